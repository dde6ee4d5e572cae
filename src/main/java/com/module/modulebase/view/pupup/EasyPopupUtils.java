/*
 * Shows a popup horizontally centred on an anchor view and just below a bar view, computing both
 * coordinates on screen.
 */
package com.module.modulebase.view.pupup;

import android.view.Gravity;
import android.view.View;

/**
 * 弹窗的常用位置
 */
public class EasyPopupUtils {

    /**
     * 标题栏下方、与 anchor 水平居中
     */
    public static void showTopCenterPop(EasyPopup pop, View anchor, View bar) {
        View content = pop.getPopupWindow().getContentView();
        // Measured unconstrained so a width is available before the content has ever been laid
        // out.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Example: anchor at x 100, width 200, content width 120 gives 100 + 40 = 140.
        int x = location[0] + (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        bar.getLocationOnScreen(location);
        // y is the bar's bottom edge.
        pop.getPopupWindow().showAtLocation(bar, Gravity.NO_GRAVITY, x, location[1] + bar.getHeight());
    }
}
