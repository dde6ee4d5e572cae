/*
 * Dialog that lists an order's tracking entries in a vertical RecyclerView under a toolbar whose
 * right button closes it. initViews sets up the toolbar and creates the adapter, and setData
 * replaces the adapter's contents. setData therefore works only after initViews has run, since the
 * adapter is null before that.
 */
package com.quataro.zhuansong.business.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.module.modulebase.view.BaseDialog;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.model.order.OrderDetailBean;
import com.quataro.zhuansong.business.ui.adapter.OrderLogisAdapter;

import java.util.List;

/**
 * 订单跟踪
 */
public class OrderLogisDialog extends BaseDialog implements ToolBarView.IToolBarViewClickListener {

    /**
     * Filled by OrderLogisDialog_ViewBinding from the dialog's decor view. initViews reads both
     * fields, so they must be bound before it runs.
     */
    ToolBarView tool_bar_view;
    RecyclerView recyclerview;

    private OrderLogisAdapter adapter;

    public OrderLogisDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        tool_bar_view.setToolbarTitle("订单跟踪");
        tool_bar_view.setToolbarRightImageView(R.mipmap.icon_toolbar_image_close);
        tool_bar_view.setiToolBarViewClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(layoutManager);

        adapter = new OrderLogisAdapter();
        recyclerview.setAdapter(adapter);

    }

    @Override
    public void onClickTitleButton() {

    }

    /**
     * Only the right toolbar button has an action; clicks on the title and the left button are
     * ignored.
     */
    @Override
    public void onClickRightButton() {
        dismiss();
    }

    @Override
    public void onClickLeftButton() {

    }

    @Override
    public int getView() {
        return R.layout.dialog_order_logis;
    }

    public void setData(List<OrderDetailBean.OrderTrack> data) {
        adapter.setNewData(data);
    }
}
