/*
 * Turns the activity's toolbar arrow back when the platform popup closes. It calls rotateArrow
 * with true, the reverse of the false call made on open.
 */
package com.quataro.zhuansong.business.ui.activity;

import android.widget.PopupWindow;

import com.module.modulebase.utils.RotateUtils;

class WaimaiPopDismissListener implements PopupWindow.OnDismissListener{
    final  OrderListWaiMaiActivity activity;

    WaimaiPopDismissListener(OrderListWaiMaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        RotateUtils.rotateArrow(activity.toolbar_top_imageview, true);
    }
}
