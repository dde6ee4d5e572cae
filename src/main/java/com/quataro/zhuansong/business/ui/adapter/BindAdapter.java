/*
 * Binds account binding options to rows showing each option's logo and name, with a secondary
 * label that depends on the user passed to setUserInfo.
 */
package com.quataro.zhuansong.business.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.modulebase.http.model.UserInfo;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.model.setting.BindBean;

import java.util.List;

/**
 * <p>
 * 账号绑定的适配器
 */

public class BindAdapter extends BaseQuickAdapter<BindBean, BaseViewHolder> {

    private UserInfo userInfo;

    public BindAdapter(int layoutResId, List<BindBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BindBean item) {
        // Until a user is set, the label is hidden and empty. After that, every row shows 去解绑 when
        // is_band_wechat is 1 and 去绑定 otherwise, whatever the row's item.
        helper.setImageResource(R.id.iv_logo, item.getImg())
                .setText(R.id.tv_title, item.getName())
                .setGone(R.id.tv_sec_title, userInfo != null)
                .setText(R.id.tv_sec_title, userInfo != null ? (userInfo.getIs_band_wechat() == 1 ? "去解绑" : "去绑定") : "")
                .addOnClickListener(R.id.ll_item);
    }


    /**
     * Does not refresh the list, so rows bound earlier keep their old label until they are bound
     * again.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;

    }
}
