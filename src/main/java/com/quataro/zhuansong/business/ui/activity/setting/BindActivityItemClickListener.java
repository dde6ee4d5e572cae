/*
 * Handles taps on child views of the binding list's rows. For the WeChat row, id 0, it reads the
 * cached user from UserManager. A bound user gets a confirmation dialog whose confirm button
 * starts the unbind, and anyone else goes straight to BindActivity.wechatLogin for authorization.
 */
package com.quataro.zhuansong.business.ui.activity.setting;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.module.modulebase.http.model.UserInfo;
import com.module.modulebase.manager.UserManager;
import com.module.modulebase.view.PopupDialog;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.external.aspect.DoubleClickAuth;
import com.quataro.zhuansong.business.http.model.setting.BindBean;

class BindActivityItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    @DoubleClickAuth
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //微信绑定
        BindBean bindBean = activity.bindAdapter.getItem(position);

        // Cached copy kept up to date by BindActivity.loadUserInfo.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();

        if (bindBean.getiID() == 0) {

            // A value of 1 means already bound; any other value starts binding.
            if (userInfo.getIs_band_wechat() == 1) {
                //确认解除微信绑定
                PopupDialog.create(activity.mContext, "友情提示", "是否解除绑定？解绑后将不能使用微信快捷登录", "解除绑定", ContextCompat.getColor(activity.mContext, R.color.app_blue_color_1),
                        new BindActivityUnbindClickListener(BindActivityItemClickListener.this), activity.getResources().getString(R.string.cancel), ContextCompat.getColor(activity.mContext, R.color.app_content_color_18), null, true, true)
                        .show();
            } else {
                //跳转微信绑定授权页面
                activity.wechatLogin();
            }

        }
    }

    BindActivityItemClickListener(BindActivity activity) {
        this.activity = activity;
    }

    /**
     * Also read by BindActivityUnbindClickListener through its parent reference.
     */
    final BindActivity activity;
}
