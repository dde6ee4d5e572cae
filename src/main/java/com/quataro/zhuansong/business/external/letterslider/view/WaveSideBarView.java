/*
 * Draws A to Z plus # in equal slots down the view and maps each touch to a slot. The listener is
 * called whenever the touched slot changes during a gesture.
 */
package com.quataro.zhuansong.business.external.letterslider.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 侧边字母索引：触摸或滑过字母时通知当前字母
 */
public class WaveSideBarView extends View {
    /**
     * 27 entries, and the slot height is the view height divided by this count.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterChangeListener listener;
    /**
     * -1 means no gesture is in progress, so the first touch of a gesture always reports a letter.
     */
    private int current = -1;

    public WaveSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The text baseline sits 0.7 of the way down each slot.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 0.7f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: a height of 540 gives 20 px slots. y = 45 maps to 45 / 540 * 27 = 2.25, which
        // is index 2, letter C.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Clamped so a drag above or below the view reports A or #.
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Up and cancel only reset the state, so touching the same letter in a new gesture
            // reports it again.
            current = -1;
        } else if (index != current) {
            current = index;
            if (listener != null) {
                listener.onLetterChange(LETTERS[index]);
            }
        }
        // Returning true keeps move events arriving for the whole gesture.
        return true;
    }
}
