/*
 * Handles the "去充值" button of the insufficient-balance dialog in OrderPayTypeActivity by routing
 * through ARouter to "/app/userrecharge", launched from the activity's mContext.
 */
package com.quataro.zhuansong.business.ui.activity;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quataro.zhuansong.business.external.aspect.DoubleClickAuth;

class RechargeClickListener implements View.OnClickListener{

    final OrderPayTypeActivity activity;

    RechargeClickListener(OrderPayTypeActivity activity){
        this.activity = activity;
    }
    @DoubleClickAuth
    @Override public void onClick(View v) {
        ARouter.getInstance().build("/app/userrecharge").navigation(activity.mContext);
    }
}
