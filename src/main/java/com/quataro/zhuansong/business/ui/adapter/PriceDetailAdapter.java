/*
 * Fills a fixed-position price breakdown from one OrderPriceDetailBean supplied through
 * setModelResp. The String items only set how many rows exist, and each row's title and value come
 * from the bean according to its layout position. Position 9 is the total, in the main text color.
 * Position 10 is the discount row, in blue with its background shown. All other rows use the
 * content color. Until a bean is set, convert returns at once, and rows bound then stay untouched
 * until they are rebound.
 */
package com.quataro.zhuansong.business.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.modulebase.utils.Arith;
import com.module.modulebase.utils.CalculateUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.model.order.OrderPriceDetailBean;

public class PriceDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The only source of every displayed value; it is null until setModelResp is called.
     */
    private OrderPriceDetailBean modelResp;

    public PriceDetailAdapter() {
        super(R.layout.item_price_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (modelResp == null) return;
        // Row meaning depends only on this index, so the data list must be long enough to reach
        // position 10 for the total and discount rows to appear.
        int position = helper.getLayoutPosition();

        // Colors and the discount background are set on every row, so a recycled row loses the
        // styling of its previous position.
        helper.setVisible(R.id.fl_coupon_item_bg, position == 10)
                .setTextColor(R.id.tv_title, position == 9 ? ContextCompat.getColor(mContext, R.color.app_text_main_color_1) : position == 10 ? ContextCompat.getColor(mContext, R.color.app_blue_color_1) : ContextCompat.getColor(mContext, R.color.app_text_content_color_2))
                .setTextColor(R.id.tv_value, position == 9 ? ContextCompat.getColor(mContext, R.color.app_text_main_color_1) : position == 10 ? ContextCompat.getColor(mContext, R.color.app_blue_color_1) : ContextCompat.getColor(mContext, R.color.app_text_content_color_2));

        // Only positions 2, 4, 8, 9 and 10 are filled here; other rows are left blank.
        switch (position) {
            // The weight is shown as returned, with only the unit appended.
            case 2:
                helper
                        .setText(R.id.tv_title, "总重量")
                        .setText(R.id.tv_value, modelResp.getWeight() + "公斤");
                break;
            case 4:
                helper
                        .setText(R.id.tv_title, "超重费")
                        .setText(R.id.tv_value, CalculateUtils.div2(modelResp.getWeight_money(), "1", 2) + "元");
                break;
            case 8:
                helper.setText(R.id.tv_title, "小费")
                        .setText(R.id.tv_value, TextUtils.isEmpty(modelResp.getTip()) ? "0.00元" : CalculateUtils.div2(modelResp.getTip(), "1", 2) + "元");
                break;
            case 9:
                // When tip is non-empty, it is added to total_money. For example, "20" and "3"
                // give 23.0, which is passed on as "23.0" for two-decimal formatting. Both strings
                // must parse as numbers, or Double.parseDouble throws NumberFormatException.
                if (!TextUtils.isEmpty(modelResp.getTip())) {
                    double allPrice = Arith.add(Double.parseDouble(modelResp.getTotal_money()), Double.parseDouble(modelResp.getTip()));
                    helper.setText(R.id.tv_title, "总计")
                            .setText(R.id.tv_value, CalculateUtils.div2("" + allPrice, "1", 2) + "元");
                } else {
                    helper.setText(R.id.tv_title, "总计")
                            .setText(R.id.tv_value, CalculateUtils.div2(modelResp.getTotal_money(), "1", 2) + "元");
                }
                break;
            case 10:
                // The discount is shown as a negative amount only when discount_money is non-empty
                // and not exactly the string "0"; otherwise the row is blanked.
                if (!TextUtils.isEmpty(modelResp.getDiscount_money()) && !"0".equals(modelResp.getDiscount_money())) {
                    helper.setText(R.id.tv_title, "优惠金额")
                            .setText(R.id.tv_value, "-" + CalculateUtils.div2(modelResp.getDiscount_money(), "1", 2) + "元");
                } else {
                    helper.setText(R.id.tv_title, "")
                            .setText(R.id.tv_value, "");
                }
                break;
            // Every other position, including 0, 1, 3 and 5 to 7, is blanked so recycled rows show
            // no stale text.
            default:
                helper.setText(R.id.tv_title, "")
                        .setText(R.id.tv_value, "");
                break;
        }
    }

    /**
     * Only stores the reference and triggers no redraw; the caller must notify the adapter for
     * rows already bound to update.
     */
    public void setModelResp(OrderPriceDetailBean modelResp) {
        this.modelResp = modelResp;
    }
}
