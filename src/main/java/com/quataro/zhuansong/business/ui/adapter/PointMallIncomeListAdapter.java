/*
 * Shows point ledger rows. A target_type of 1 marks points earned from a completed order, shown
 * with a leading "+" in the blue color. Any other type is a redemption, shown as the raw amount in
 * the main text color.
 */
package com.quataro.zhuansong.business.ui.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.model.pointmall.PointMallIncomeBean;

import java.util.List;

public class PointMallIncomeListAdapter extends BaseQuickAdapter<PointMallIncomeBean, BaseViewHolder> {

    public PointMallIncomeListAdapter(int layoutResId, List<PointMallIncomeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointMallIncomeBean item) {
        // Only type 1 gets the "+" prefix; for example, an amount of "20" is shown as "+20". Other
        // types show the amount string unchanged.
        helper.setText(R.id.tv_created_at, item.getCreated_at())
                .setText(R.id.tv_target_type, item.getTarget_type() == 1 ? "订单完成" : "商品兑换")
                .setText(R.id.tv_amount, item.getTarget_type() == 1 ? "+" + item.getAmount() : item.getAmount())
                .setTextColor(R.id.tv_amount, item.getTarget_type() == 1 ? ContextCompat.getColor(mContext, R.color.app_blue_color_1) : ContextCompat.getColor(mContext, R.color.app_text_main_color_1));
    }
}
