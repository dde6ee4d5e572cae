/*
 * Small replacement for MagicIndicator (net.lucode.hackware.magicindicator, not served): tab titles
 * over a pager with a line under the selected one; only the members the app calls.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /*the line is exactly lineWidth wide, centred under the title*/
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lineWidth;
    private float lineHeight;
    private float yOffset;
    private int left;
    private int right;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    /**
     * Ignored: the line always takes lineWidth, as MODE_EXACTLY does in MagicIndicator.
     */
    public void setMode(int mode) {
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setColors(Integer... colors) {
        paint.setColor(colors[0]);
    }

    @Override
    public void onPageSelected(int left, int right) {
        this.left = left;
        this.right = right;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = (left + right) / 2f;
        float bottom = getHeight() - yOffset;
        canvas.drawRect(centre - lineWidth / 2, bottom - lineHeight, centre + lineWidth / 2, bottom, paint);
    }
}
