/*
 * Binds account security entries to list rows, filling two text views from each bean and
 * registering the row container for child clicks that the host screen handles.
 */
package com.quataro.zhuansong.business.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.model.setting.AccountSecuryBean;

import java.util.List;

public class AccountSecuryAdapter extends BaseQuickAdapter<AccountSecuryBean, BaseViewHolder> {

    public AccountSecuryAdapter(int layoutResId, List<AccountSecuryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountSecuryBean item) {

        // setGone shows iv_more only while isOpen() is true and hides it otherwise.
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_sec_title, item.getSecName())
                .setGone(R.id.iv_more, item.isOpen())
                .addOnClickListener(R.id.ll_secury_item);
    }
}
