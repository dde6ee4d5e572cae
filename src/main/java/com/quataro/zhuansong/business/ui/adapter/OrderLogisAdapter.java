/*
 * Draws an order's tracking history as a vertical timeline, one row per track entry showing its
 * status label and update time. The connector above the first row and the connector below the last
 * row are hidden, so the line starts and ends at a dot. The last row gets the done-style dot.
 */
package com.quataro.zhuansong.business.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.model.order.OrderDetailBean;

public class OrderLogisAdapter extends BaseQuickAdapter<OrderDetailBean.OrderTrack, BaseViewHolder> {

    public OrderLogisAdapter() {
        super(R.layout.item_order_logis);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.OrderTrack item) {
        // Both branches set visibility because recycled rows keep the previous state. With a
        // single entry, both connectors hide and that row gets the done dot.
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.v_divider_top, false);
        } else {
            helper.setVisible(R.id.v_divider_top, true);
        }

        if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.setVisible(R.id.v_divider_bottom, false);
            helper.setBackgroundRes(R.id.v_dot, R.drawable.dot_order_logis_done);
        } else {
            helper.setBackgroundRes(R.id.v_dot, R.drawable.dot_order_logis);
            helper.setVisible(R.id.v_divider_bottom, true);
        }

        helper.setText(R.id.tv_title, item.getOrder_status_label());
        helper.setText(R.id.tv_time, item.getUpdate_time_label());
    }
}
