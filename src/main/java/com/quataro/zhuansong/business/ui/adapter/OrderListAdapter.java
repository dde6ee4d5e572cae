/*
 * Binds each order list row from an OrderListItemBean_ZS, filling in creation time, delivery
 * provider, status label, action buttons, start and end names, and the amount. The row layout
 * comes from the constructor argument. All three action buttons are hidden first, and then only
 * those the status allows are shown. Their clicks are only registered here and reach the caller
 * through the child click listener.
 */
package com.quataro.zhuansong.business.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.model.order.OrderListItemBean_ZS;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListItemBean_ZS, BaseViewHolder> {
    public OrderListAdapter(int layoutResId, List<OrderListItemBean_ZS> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListItemBean_ZS item) {
        // A missing facilitator shows "配送：--".
        helper.setText(R.id.tv_time, item.getCreated_at())
                .setText(R.id.tv_peisong_type, item.getFacilitator() != null ? "配送：" + item.getFacilitator().getName() : "配送：--")
                .addOnClickListener(R.id.tv_op_cancel)
                .addOnClickListener(R.id.tv_op_again)
                .addOnClickListener(R.id.tv_op_pay)
                .setGone(R.id.tv_op_cancel, false)
                .setGone(R.id.tv_op_again, false)
                .setGone(R.id.tv_op_pay, false);

        int status = item.getStatus();
        int acceptStatus = item.getTo_order().getStatus();
        int pay_mode = item.getPay_mode();

        // Status 1 splits on pay_mode and the inner order status: pay_mode 2 shows "待接单" with
        // cancel; pay_mode 1 with inner status 1 shows "待支付" with cancel and pay; pay_mode 1 with
        // inner status 2 shows "待接单" with cancel; other combinations set no label.
        if (status == 1) {
            if (pay_mode == 2) {
                helper.setText(R.id.tv_order_statu, "待接单")
                        .setGone(R.id.tv_op_cancel, true);
            } else if (pay_mode == 1 && acceptStatus == 1) {
                helper.setText(R.id.tv_order_statu, "待支付")
                        .setGone(R.id.tv_op_cancel, true)
                        .setGone(R.id.tv_op_pay, true);
            } else if (pay_mode == 1 && acceptStatus == 2) {
                helper.setText(R.id.tv_order_statu, "待接单")
                        .setGone(R.id.tv_op_cancel, true);
            }

        } else if (status == 2) {
            helper.setText(R.id.tv_order_statu, "进行中")
                    .setGone(R.id.tv_op_cancel, true);
        } else if (status == 3) {
            helper.setText(R.id.tv_order_statu, "进行中")
                    .setGone(R.id.tv_op_cancel, true);
        } else if (status == 4) {
            helper.setText(R.id.tv_order_statu, "进行中")
                    .setGone(R.id.tv_op_cancel, true);
        } else if (status == 5) {
            helper.setText(R.id.tv_order_statu, "已完成")
                    .setGone(R.id.tv_op_again, true);
        } else if (status < 0) {
            helper.setText(R.id.tv_order_statu, "已取消")
                    .setGone(R.id.tv_op_again, true);
        }


        // The first shipping entry supplies the start name and the second the end name.
        if (item.getShipping() != null) {
            OrderListItemBean_ZS.ShippingBean shippingBean = item.getShipping().get(0);
            OrderListItemBean_ZS.ShippingBean shippingBean2 = item.getShipping().get(1);

            helper.setText(R.id.tv_start_address, shippingBean.getName());
            helper.setText(R.id.tv_end_address, shippingBean2.getName());
        }

        // The amount is shown as "金额：¥" followed by pay_money as given, or empty text when
        // to_order is null.
        helper.setText(R.id.tv_price, item.getTo_order() != null ? "金额：\u00a5" + item.getTo_order().getPay_money() : "");
    }
}
