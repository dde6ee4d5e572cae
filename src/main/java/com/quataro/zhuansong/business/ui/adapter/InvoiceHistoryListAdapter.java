/*
 * Binds past invoice requests to rows showing the request date, the invoice content and the
 * amount, plus a status label. The amount is passed through the private helper, which appends 元
 * and sizes that suffix separately. The status code picks both the label text and its colour.
 */
package com.quataro.zhuansong.business.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.text.SpannableString;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.modulebase.utils.StringsUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.model.invoice.InvoiceHistoryListBean;

import java.util.List;

/**
 * <p>
 * 开票历史的列表
 */

public class InvoiceHistoryListAdapter extends BaseQuickAdapter<InvoiceHistoryListBean, BaseViewHolder> {


    public InvoiceHistoryListAdapter(int layoutResId, List<InvoiceHistoryListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceHistoryListBean item) {
        helper.setText(R.id.tv_created_at, item.getCreated_at())
                .setText(R.id.tv_invoice_content, item.getInvoice_content())
                .setText(R.id.tv_invoice_amount, getPayMoneyString(item.getInvoice_amount()));
        // Status 0 and unknown values show no status, also in a recycled view.
        int status = item.getStatus();
        //开票状态:1=开票中,2=已开票,3=开票失败
        switch (status) {
            case 0:
            default:
                helper.setText(R.id.tv_status, "");
                break;
            // Statuses 1, 2 and 3 each set both the text and a colour from the app palette,
            // resolved through mContext.
            case 1:
                helper.setText(R.id.tv_status, "开票中")
                        .setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.app_text_content_color_3));
                break;
            case 2:
                helper.setText(R.id.tv_status, "已开票")
                        .setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.app_text_main_color_1));
                break;
            case 3:
                helper.setText(R.id.tv_status, "开票失败")
                        .setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.app_red_color_2));
                break;
        }
    }

    /**
     * 获取改变后的金额
     */
    private SpannableString getPayMoneyString(String money) {
        // Appends 元 and passes its index to genalSpanableString with the same colour and scales
        // 1.0f and 0.5f. For example, "12.50" becomes "12.50元", which has length 6, so the index
        // is 5.
        money = money + "元";
        return StringsUtils.genalSpanableString(
                money,
                "#292929",
                1.0f,
                money.length() - 1,
                "#292929",
                0.5f);
    }
}
