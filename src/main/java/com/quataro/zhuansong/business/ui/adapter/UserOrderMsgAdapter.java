/*
 * Binds each order message's time, title and content straight to the row's text views as plain
 * strings, with no formatting or click handling.
 */
package com.quataro.zhuansong.business.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.model.UserOrderMsgModel;

import java.util.List;

public class UserOrderMsgAdapter extends BaseQuickAdapter<UserOrderMsgModel, BaseViewHolder> {
    public UserOrderMsgAdapter(int layoutResId, List<UserOrderMsgModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserOrderMsgModel item) {
        helper.setText(R.id.tv_time, item.at);
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_content, item.content);
    }
}
