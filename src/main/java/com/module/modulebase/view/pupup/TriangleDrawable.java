/*
 * Fills an isosceles triangle across the drawable's bounds in one color. With TOP, the base lies
 * on the bottom edge and the tip at the top centre. With any other direction value, the base is
 * the top edge and the tip sits at the bottom centre.
 */
package com.module.modulebase.view.pupup;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 弹窗的小三角：TOP 尖朝上，其余朝下
 */
public class TriangleDrawable extends Drawable {
    public static final int TOP = 12;
    private final int arrowDirection;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TriangleDrawable(int arrowDirection, int bgColor) {
        this.arrowDirection = arrowDirection;
        paint.setColor(bgColor);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        Path path = new Path();
        // Only the exact value TOP selects the upward shape.
        if (arrowDirection == TOP) {
            path.moveTo(bounds.left, bounds.bottom);
            path.lineTo(bounds.centerX(), bounds.top);
            path.lineTo(bounds.right, bounds.bottom);
        } else {
            path.moveTo(bounds.left, bounds.top);
            path.lineTo(bounds.centerX(), bounds.bottom);
            path.lineTo(bounds.right, bounds.top);
        }
        // Closes the outline back to the first corner so the base edge is part of the filled
        // shape.
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the color filter go onto the paint, so they take effect on the next draw.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the corners outside the triangle stay transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
