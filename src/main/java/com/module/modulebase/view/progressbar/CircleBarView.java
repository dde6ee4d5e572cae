/*
 * Draws a progress ring: a grey full circle as the track, and over it a blue round-capped arc
 * whose sweep is progressNum as a fraction of maxNum, starting at the top and running clockwise.
 * setProgressNum animates progressNum up from zero and invalidates on each frame, so onDraw
 * repaints with the new value.
 */
package com.module.modulebase.view.progressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度：灰色底环上画出 progress / max 的弧，可带动画
 */
public class CircleBarView extends View {
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float maxNum = 100;
    private float progressNum;

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 6 dp converted to pixels, and the track and the arc share it.
        float stroke = 6 * getResources().getDisplayMetrics().density;
        background.setStyle(Paint.Style.STROKE);
        background.setStrokeWidth(stroke);
        background.setColor(Color.parseColor("#E0E0E0"));
        bar.setStyle(Paint.Style.STROKE);
        bar.setStrokeWidth(stroke);
        bar.setStrokeCap(Paint.Cap.ROUND);
        bar.setColor(Color.parseColor("#3D7EFF"));
    }

    public void setMaxNum(float maxNum) {
        this.maxNum = maxNum;
    }

    public void setProgressNum(float progress, int animMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, progress);
        animator.setDuration(animMillis);
        animator.addUpdateListener(a -> {
            progressNum = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by half the stroke so the outer edge of the stroke stays inside the view bounds.
        float inset = bar.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, 0, 360, false, background);
        // Example: maxNum 100 and progressNum 25 give 360 * 0.25 = 90 degrees, drawn from -90
        // (top) to 0. Progress above max is clamped to a full circle, and a max of zero or less
        // draws no arc.
        canvas.drawArc(oval, -90, maxNum <= 0 ? 0 : 360 * Math.min(1f, progressNum / maxNum), false, bar);
    }
}
