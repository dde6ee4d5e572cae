/*
 * Lists system notices: publish time and title are shown as plain text, while the content is
 * parsed as HTML.
 */
package com.quataro.zhuansong.business.ui.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.model.UserSysModel;

import java.util.List;

public class UserSysAdapter extends BaseQuickAdapter<UserSysModel, BaseViewHolder> {
    public UserSysAdapter(int layoutResId, List<UserSysModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserSysModel item) {
        helper.setText(R.id.tv_time, item.pub_at);
        helper.setText(R.id.tv_title, item.title);
        // Html.fromHtml turns tags in the content into styled spans, so markup is rendered rather
        // than printed.
        helper.setText(R.id.tv_content, Html.fromHtml(item.content));
    }
}
