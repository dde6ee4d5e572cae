/*
 * Shows one transaction per row. The title is picked from the transaction's target type and the
 * sign of its amount. The row also shows the creation time and a signed amount colored by sign.
 */
package com.quataro.zhuansong.business.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.model.TransModel;

import java.util.List;

public class TransAdapter extends BaseQuickAdapter<TransModel, BaseViewHolder> {
    public TransAdapter(int layoutResId, List<TransModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransModel item) {
        // Target type wins over amount: type 6 with amount -5 still reads 赠送 (gift). Only types
        // other than 4 and 6 fall through to the sign test, where zero counts as a recharge.
        if(item.target_type == 4){
            helper.setText(R.id.tv_title, "退款");
        }else  if(item.target_type == 6){
            helper.setText(R.id.tv_title, "赠送");

        } else if(item.amount >= 0){
            helper.setText(R.id.tv_title, "充值");

        } else {
            helper.setText(R.id.tv_title, "下单");
        }
        helper.setText(R.id.tv_time, item.created_at);
        helper.setText(R.id.tv_price, String.valueOf(item.amount));

        // Zero and positive amounts get a "+" and blue, so 0 shows as "+0". Negative amounts
        // already carry their minus sign and are shown in black.
        if(item.amount >= 0){
            helper.setTextColor(R.id.tv_price, Color.parseColor("#1FA2FF"));
            helper.setText(R.id.tv_price, "+" + item.amount);
        }else {
            helper.setTextColor(R.id.tv_price, Color.parseColor("#000000"));
            helper.setText(R.id.tv_price, "" + item.amount);
        }

    }
}
