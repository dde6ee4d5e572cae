/*
 * Small replacement for the wheel view library (not served): shows the chosen item in the middle
 * row with its neighbours above and below; a tap on the upper row steps back one item, on the
 * lower row forward one, and reports the new item as a settled scroll does.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int currentItem;
    private boolean cyclic;
    private int textXOffset;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setTextSize(float sp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    /**
     * The multiplier is ignored here, and each row is always a third of the view's height, whereas
     * the library's WheelView uses it to set the spacing between rows.
     */
    public void setLineSpacingMultiplier(float multiplier) {
    }

    public void setTextXOffset(int textXOffset) {
        this.textXOffset = textXOffset;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int step(int index) {
        if (cyclic && count() > 0) {
            return (index + count()) % count();
        }
        return index;
    }

    /**
     * Only a tap moves this wheel, one item toward the tapped upper or lower row; dragging or
     * flinging does not scroll it, unlike the library's WheelView, which follows the finger and
     * flings.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && count() > 0) {
            int row = (int) (event.getY() * 3 / Math.max(1, getHeight()));
            int next = step(currentItem + (row == 0 ? -1 : row == 2 ? 1 : 0));
            if (next >= 0 && next < count() && next != currentItem) {
                currentItem = next;
                invalidate();
                if (listener != null) {
                    listener.onItemSelected(currentItem);
                }
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = getHeight() / 3f;
        for (int row = 0; row < 3; row++) {
            int index = step(currentItem + row - 1);
            if (index < 0 || index >= count()) {
                continue;
            }
            paint.setColor(row == 1 ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f + textXOffset,
                    rowHeight * row + rowHeight / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
