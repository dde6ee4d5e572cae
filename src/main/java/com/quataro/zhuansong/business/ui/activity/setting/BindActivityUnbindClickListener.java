/*
 * Confirm-button listener of the unbind dialog; it reaches BindActivity through the item listener
 * that created it and starts the WeChat unbind request.
 */
package com.quataro.zhuansong.business.ui.activity.setting;

import android.view.View;

import com.quataro.zhuansong.business.external.aspect.DoubleClickAuth;

class BindActivityUnbindClickListener implements View.OnClickListener {
    BindActivityUnbindClickListener(BindActivityItemClickListener parent) {
        this.parent = parent;
    }

    final BindActivityItemClickListener parent;

    @Override
    @DoubleClickAuth
    public void onClick(View v) {//解除绑定
        parent.activity.toUnBindWeChat();
    }
}
