/*
 * ImageView that re-evaluates its tint on every drawable state change. While the view is pressed,
 * a translucent black color filter is set; otherwise the filter is cleared.
 */
package com.module.modulebase.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按下时变暗的 ImageView
 */
public class ColorFilterImageView extends ImageView {

    public ColorFilterImageView(Context context) {
        super(context);
    }

    public ColorFilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed()) {
            // Clearing on release also removes any color filter set from outside this class.
            setColorFilter(Color.parseColor("#33000000"));
        } else {
            clearColorFilter();
        }
    }
}
