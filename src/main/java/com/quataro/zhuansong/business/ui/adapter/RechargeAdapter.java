/*
 * Binds recharge options to list rows and keeps a single checked option. convert prefixes each
 * option's money with ¥ and picks the discount label and background by the option's type (1, 2 or
 * 3). setRechageItemChecked writes the checked flag across all beans and redraws. getSelectedModel
 * reads that same flag back, so row backgrounds and the selection query share the beans' checked
 * state.
 */
package com.quataro.zhuansong.business.ui.adapter;

import android.text.SpannableString;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.modulebase.utils.StringsUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.model.RechargeTypeListBean;

public class RechargeAdapter extends BaseQuickAdapter<RechargeTypeListBean, BaseViewHolder> {

    public RechargeAdapter() {
        super(R.layout.item_user_recharge);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeTypeListBean model) {
        // The ¥-prefixed amount is built once per row and reused by every case below.
        SpannableString Symbol = StringsUtils.genalSpanableString("¥" + model.getMoney(), "#C79B51", 0.65f, 1, "#C79B51", 1.0f);

        // Types other than 1, 2 and 3 match no case, so such a row keeps whatever a recycled
        // holder showed before.
        switch (model.getType()) {
            // Type 1 never shows a discount label. In every case a money value of 0 hides tv_money
            // and shows tv_other in its place.
            case 1:
                (helper.setVisible(R.id.iv_recommennd, model.isRecommennd())
                        .setText(R.id.tv_money, Symbol))
                        .setVisible(R.id.tv_other, model.getMoney() == 0)
                        .setVisible(R.id.tv_money, (model.getMoney() != 0))

                        .setText(R.id.tv_label_discount_amount_unit_type_label, "")
                        .setBackgroundRes(R.id.ll_recharge_item_container,
                                model.isChecked() ? R.drawable.shape_rechagre_item_bg_checked : R.drawable.shape_rechagre_item_bg_nomal);
                break;

            // Type 2 parses the discount as a double, so both "0" and "0.00" blank the label.
            // Otherwise the label reads label, discount and unit, then a line break and the type
            // label; for example label L, discount "5" and unit U give "L5U" over the type label.
            case 2:
                (helper.setVisible(R.id.iv_recommennd, model.isRecommennd())
                        .setText(R.id.tv_money, Symbol))
                        .setVisible(R.id.tv_other, model.getMoney() == 0)
                        .setVisible(R.id.tv_money, (model.getMoney() != 0))

                        .setText(R.id.tv_label_discount_amount_unit_type_label, (TextUtils.isEmpty(model.getDiscount_amount()) || Double.valueOf(model.getDiscount_amount()) == 0.0) ? "" : (model.getLabel() + model.getDiscount_amount() + model.getUnit() + "\n" + model.getType_label()))
                        .setBackgroundRes(R.id.ll_recharge_item_container,
                                model.isChecked() ? R.drawable.shape_rechagre_item_bg_checked : R.drawable.shape_rechagre_item_bg_nomal);
                break;
            // Type 3 blanks the label only for an empty discount or the exact string "0", so
            // "0.00" still shows. Its background also checks stock: money 5 with stock 0 is gray
            // even when checked, money 5 with stock 2 follows checked, and money 0 is always
            // normal.
            case 3:
                (helper.setVisible(R.id.iv_recommennd, model.isRecommennd())
                        .setText(R.id.tv_money, Symbol))
                        .setVisible(R.id.tv_other, model.getMoney() == 0)
                        .setVisible(R.id.tv_money, (model.getMoney() != 0))
                        .setText(R.id.tv_label_discount_amount_unit_type_label, (TextUtils.isEmpty(model.getDiscount_amount()) || model.getDiscount_amount().equals("0")) ? "" : (model.getLabel() + model.getDiscount_amount() + model.getUnit() + "\n" + model.getType_label()))
                        .setBackgroundRes(R.id.ll_recharge_item_container,
                                model.getMoney() != 0 ? (model.getStock() == 0 ? R.drawable.shape_rechagre_item_bg_gray : model.isChecked() ? R.drawable.shape_rechagre_item_bg_checked : R.drawable.shape_rechagre_item_bg_nomal) : R.drawable.shape_rechagre_item_bg_nomal);
                break;
        }

    }

    /**
     * 子项设置选中
     */
    public void setRechageItemChecked(RechargeTypeListBean model) {
        // Checks every item whose id equals the given model's id and clears all others, giving
        // single selection in one pass; items sharing that id would all end up checked.
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setChecked(model.getId() == getData().get(i).getId());
        }
        // Full refresh, because any row's background may have changed.
        notifyDataSetChanged();
    }

    /**
     * 获取选中数据
     */
    public RechargeTypeListBean getSelectedModel() {
        // Returns the first checked bean, or null when nothing is checked or the list is empty.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isChecked()) {
                return getData().get(i);
            }
        }
        return null;
    }

}
