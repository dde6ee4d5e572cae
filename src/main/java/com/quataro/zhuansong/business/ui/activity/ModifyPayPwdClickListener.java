/*
 * Handles the confirm button of the "no pay password set" dialog in OrderPayTypeActivity by
 * routing to "/app/modifypaypwd" through ARouter, with setPayPwdFromWhere set to 1, launched from
 * the activity's mContext.
 */
package com.quataro.zhuansong.business.ui.activity;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quataro.zhuansong.business.external.aspect.DoubleClickAuth;

class ModifyPayPwdClickListener implements View.OnClickListener{

    final OrderPayTypeActivity activity;
    ModifyPayPwdClickListener(OrderPayTypeActivity activity){
        this.activity = activity;
    }
    @DoubleClickAuth
    @Override public void onClick(View v) {
        ARouter.getInstance().build("/app/modifypaypwd").withInt("setPayPwdFromWhere",1).navigation(activity.mContext);
    }
}
