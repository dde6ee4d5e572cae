/*
 * Renders the order detail list from a single OrderDetailBean held by the adapter; each list item
 * chooses only the layout and, for text rows, which field to show. Until setDetailBean supplies
 * the bean, convert binds nothing, and every setDetailBean call rebinds all rows. The order-info
 * row composes the sender and receiver lines from the order's property code and wires
 * copy-to-clipboard for the order number. The pay row shows the amount, and text rows pick a title
 * and field by item id.
 */
package com.quataro.zhuansong.business.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.modulebase.utils.AppUtils;
import com.module.modulebase.utils.CalculateUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.external.aspect.DoubleClickAuth;
import com.quataro.zhuansong.business.http.model.multiitem.OrderDetaiMultiItem;
import com.quataro.zhuansong.business.http.model.order.OrderDetailBean;

import java.util.List;

/**
 * Order detail adapter. The three OrderDetaiMultiItem types map to detail layouts 1, 2 and 3. All
 * binding depends on detailBean.
 */
public class OrderDetailMultiItemAdapter extends BaseMultiItemQuickAdapter<OrderDetaiMultiItem, BaseViewHolder> {
    /**
     * Package-private and null until setDetailBean; every binding reads from this one shared
     * object.
     */
    OrderDetailBean detailBean;

    public OrderDetailMultiItemAdapter(List<OrderDetaiMultiItem> data) {
        super(data);
        addItemType(OrderDetaiMultiItem.TYPE_ORDER_INFO, R.layout.item_layout_order_detail_1);
        addItemType(OrderDetaiMultiItem.TYPE_PAY_MONEY, R.layout.item_layout_order_detail_2);
        addItemType(OrderDetaiMultiItem.TYPE_TEXT, R.layout.item_layout_order_detail_3);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetaiMultiItem item) {
        // With no bean yet, rows keep whatever their inflated or recycled views already show.
        if (detailBean == null) return;
        switch (helper.getItemViewType()) {
            case OrderDetaiMultiItem.TYPE_ORDER_INFO:
                // A fresh listener is attached on every bind, replacing the old one, and it reads
                // detailBean at click time, so it copies the order number of the bean current when
                // tapped.
                helper.getView(R.id.tv_copy_order_sn).setOnClickListener(new View.OnClickListener() {
                    @DoubleClickAuth
                    @Override
                    public void onClick(View v) {
                        if (detailBean != null) {
                            AppUtils.clipboardString(mContext, detailBean.getTo_order().getOrder_sn());
                        }
                    }
                });

                String orderType = "";
                // Property codes 1, 2 and 3 each map to a fixed label; any other code leaves the
                // label empty.
                switch (detailBean.getTo_order().getProperty()) {
                    case 1:
                        orderType = "饿了么";
                        break;
                    case 2:
                        orderType = "专送订单";
                        break;
                    case 3:
                        orderType = "美团订单";
                        break;
                }

                // Base sender line is shipper name, a space, then shipper address.
                String sendNameTem = detailBean.getShipper().getName() + " " + detailBean.getShipper().getAddress();

                // For properties 1 and 3 a non-empty origin_extra is appended after " #", e.g.
                // name "Shop", address "Main St", extra "12" gives "Shop Main St #12"; property 2
                // and any other code keep the base line.
                switch (detailBean.getTo_order().getProperty()) {
                    case 1:
                        if (detailBean != null && detailBean.getTo_order() != null && !TextUtils.isEmpty(detailBean.getTo_order().getOrigin_extra())) {
                            sendNameTem = sendNameTem + " " + "#" + detailBean.getTo_order().getOrigin_extra();
                        }
                        break;
                    case 2:
                        break;
                    case 3:
                        if (detailBean != null && detailBean.getTo_order() != null && !TextUtils.isEmpty(detailBean.getTo_order().getOrigin_extra())) {
                            sendNameTem = sendNameTem + " " + "#" + detailBean.getTo_order().getOrigin_extra();
                        }
                        break;
                }
                final String sendName = sendNameTem;

                helper.setText(R.id.tv_send_address_title, "发件信息：")
                        .setText(R.id.tv_property, orderType)
                        .setText(R.id.tv_receive_address_title, "收件信息：")
                        .setGone(R.id.tv_send_name, true)
                        .setText(R.id.tv_created_at, detailBean.getCreated_at())
                        .setText(R.id.tv_order_sn, detailBean.getTo_order().getOrder_sn())
                        .setText(R.id.tv_send_address, sendName)
                        .setText(R.id.tv_send_name, detailBean.getShipper().getPerson() + " " +
                                detailBean.getShipper().getTel())
                        .setText(R.id.tv_receive_address, detailBean.getTo_order().getProperty() == 2 ?
                                detailBean.getConsignee().getName() + " " +
                                        detailBean.getConsignee().getAddress() :
                                detailBean.getConsignee().getName())
                        .setText(R.id.tv_receive_name, detailBean.getConsignee().getPerson() + " " +
                                detailBean.getConsignee().getTel());
                break;
            case OrderDetaiMultiItem.TYPE_PAY_MONEY:
                // The raw pay_money value is passed through CalculateUtils.div2 with "1" and 2
                // before display.
                helper.setText(R.id.tv_pay_money, CalculateUtils.div2(detailBean.getTo_order().getPay_money(), "1", 2));
                break;
            case OrderDetaiMultiItem.TYPE_TEXT:
                // TYPE_TEXT rows are told apart by item id. Ids with no case keep whatever text the
                // recycled view held before.
                switch (item.getiID()) {
                    // Id 2 shows goods type, id 4 the remark with "暂无" when empty, id 5 the
                    // estimated fee, and id 6 the remark again under the "购买物品" title with no
                    // empty fallback.
                    case 2:
                        helper.setText(R.id.tv_text_title, "物品类型：")
                                .setText(R.id.tv_text_content, detailBean.getGoods_type());
                        break;
                    case 4:
                        String remark = TextUtils.isEmpty(detailBean.getRemark()) ? "暂无" : detailBean.getRemark();
                        helper.setText(R.id.tv_text_title, "备注信息：")
                                .setText(R.id.tv_text_content, remark);
                        break;
                    case 5:
                        helper.setText(R.id.tv_text_title, "商品估价：")
                                .setText(R.id.tv_text_content, detailBean.getEstimate_fee());
                        break;
                    case 6:
                        helper.setText(R.id.tv_text_title, "购买物品：")
                                .setText(R.id.tv_text_content, detailBean.getRemark());
                        break;
                }
                break;
        }
    }

    /**
     * Triggers a full rebind, which is the only way rows leave the unbound state guarded at the
     * top of convert.
     */
    public void setDetailBean(OrderDetailBean detailBean) {
        this.detailBean = detailBean;
        notifyDataSetChanged();
    }
}
