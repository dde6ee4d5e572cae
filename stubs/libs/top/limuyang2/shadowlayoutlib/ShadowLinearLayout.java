/*
 * Small replacement for the shadow layout library (not served): a LinearLayout; the shadow is
 * drawn by the layout's own background here.
 */
package top.limuyang2.shadowlayoutlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Draws no shadow.
 */
public class ShadowLinearLayout extends LinearLayout {

    public ShadowLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
