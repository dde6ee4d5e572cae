/*
 * Displays an order that is still waiting to be taken: the title shows the order's status text,
 * and a multi-item adapter fills the list below with detail rows. setPoints supplies the order and
 * must run before any tap on the title or cancel button, since onClick reads the stored
 * detailBean. Taps on the center button, the title and the cancel button share one listener and
 * are told apart by view id.
 */
package com.quataro.zhuansong.business.ui.view.order;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.model.ExpressType;
import com.quataro.zhuansong.business.http.model.multiitem.OrderDetaiMultiItem;
import com.quataro.zhuansong.business.http.model.order.OrderDetailBean;
import com.quataro.zhuansong.business.ui.adapter.OrderDetailMultiItemAdapter;

import java.util.ArrayList;
import java.util.List;

/*****
 * <p>
 * 待接单状态：订单详情、订单跟踪、取消订单
 *****/
public class OrderPenddingView extends OrderBaseView implements View.OnClickListener {

    private TextView tv_title;
    private OrderDetailMultiItemAdapter detailMultiItemAdapter;
    /**
     * Set by setPoints; onClick uses it for the trace dialog and for the cancel route.
     */
    private OrderDetailBean detailBean;

    public OrderPenddingView(Context context) {
        super(context);
    }

    @Override
    protected int getView() {
        return R.layout.layout_order_pendding;
    }

    @Override
    protected void initViews() {
        tv_title = findViewById(R.id.tv_title);
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        detailMultiItemAdapter = new OrderDetailMultiItemAdapter(new ArrayList<>());
        recyclerview.setAdapter(detailMultiItemAdapter);
        for (int id : new int[]{R.id.ib_location_tocenter, R.id.tv_title, R.id.tv_cancel}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setPoints(OrderDetailBean detailBean, int express_type) {
        this.detailBean = detailBean;
        tv_title.setText(detailBean.getOrderStatusStr());
        List<OrderDetaiMultiItem> items = new ArrayList<>();
        // The order-info row always comes first. Only the SONG express type adds a text row, a
        // pay-money row and another text row, in that order, so other types show a single row.
        items.add(new OrderDetaiMultiItem(0, OrderDetaiMultiItem.TYPE_ORDER_INFO));
        if (express_type == ExpressType.Express_TYPE_SONG) {
            items.add(new OrderDetaiMultiItem(2, OrderDetaiMultiItem.TYPE_TEXT));
            items.add(new OrderDetaiMultiItem(1, OrderDetaiMultiItem.TYPE_PAY_MONEY));
            items.add(new OrderDetaiMultiItem(4, OrderDetaiMultiItem.TYPE_TEXT));
        }
        detailMultiItemAdapter.setNewData(items);
        detailMultiItemAdapter.setDetailBean(detailBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_location_tocenter:
                iOrderViewListener.onClickAmapToCenter();
                break;
            case R.id.tv_title:
                // The trace dialog opens only when there is at least one trace entry; a null or
                // empty list makes the tap do nothing.
                if (detailBean.getOrder_trace() != null && detailBean.getOrder_trace().size() > 0) {
                    orderLogisDialog().setData(detailBean.getOrder_trace());
                    orderLogisDialog().show();
                }
                break;
            case R.id.tv_cancel:
                // Opens the cancel screen by route path, passing the order id as its only extra.
                ARouter.getInstance().build("/app/user_cancel_order")
                        .withString("order_id", detailBean.getOrder_id())
                        .navigation(mContext);
                break;
        }
    }
}
