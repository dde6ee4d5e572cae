/*
 * Binds order-list rows of three kinds: delivered takeaway orders, in-progress takeaway orders and
 * the app's own delivery orders. The constructor maps each view type to a layout, and convert
 * fills that layout. Each branch casts the item to the bean class for its view type, so the type
 * an entity reports must match its class. Taps on the registered child views go through the
 * library's child-click mechanism to whatever listener the host sets. The adapter keeps no fields
 * of its own beyond the list data.
 */
package com.quataro.zhuansong.business.ui.adapter;

import android.text.SpannableString;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.module.modulebase.utils.CalculateUtils;
import com.module.modulebase.utils.StringsUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.model.order.OrderListItemBean_ELE_Delivered;
import com.quataro.zhuansong.business.http.model.order.OrderListItemBean_ELE_InHand;
import com.quataro.zhuansong.business.http.model.order.OrderListItemBean_ZS;

import java.util.List;

public class OrderListFragmentMultiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View type ids that convert switches on; each MultiItemEntity must report one of these from
     * getItemType, or its row falls to the default branch and stays unbound.
     */
    public final static int Multi_Type_ELE_Delivered = 1;
    public final static int Multi_Type_ELE_InHand = 2;
    public final static int Multi_Type_ZS = 3;

    public OrderListFragmentMultiAdapter(List<MultiItemEntity> data) {
        super(data);
        // The two takeaway types share one layout, so each branch of convert must set every view
        // visibility it relies on; recycled rows keep the other type's state.
        addItemType(Multi_Type_ELE_Delivered, R.layout.item_layout_order_list_fragment_type_2);
        addItemType(Multi_Type_ELE_InHand, R.layout.item_layout_order_list_fragment_type_2);
        addItemType(Multi_Type_ZS, R.layout.item_layout_order_list_fragment_type_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Switches on the holder's view type rather than inspecting the item, so the cast in each
        // branch always matches the layout inflated for that holder.
        switch (helper.getItemViewType()) {
            case Multi_Type_ELE_Delivered:
                OrderListItemBean_ELE_Delivered bean1 = (OrderListItemBean_ELE_Delivered) item;
                // Delivered rows always show the fixed awaiting-dispatch status and expose the
                // create button; in this library setGone(id, true) makes a view VISIBLE. That
                // button's tap is reported through the child-click listener.
                helper.setText(R.id.tv_order_type, "饿了么 #" + bean1.getDaySn()) //订单类型：饿了么
                        .setText(R.id.tv_send_address, bean1.getShopName()) //发货点
                        .setText(R.id.tv_waimai_order_sn, "订单编号：" + bean1.getId())  //外卖单号
                        .setText(R.id.tv_waimai_created_at, "下单时间：" + bean1.getCreatedAt()) //下单时间
                        .setText(R.id.tv_waimai_price, "单      价：" + CalculateUtils.div2(bean1.getTotalPrice(), "1", 2))
                        .setText(R.id.tv_receive_address, bean1.getDeliveryPoiAddress()) //配送点
                        .setGone(R.id.cl_waimai_price, true) //价格信息
                        .setGone(R.id.view_line_2, true)
                        .setGone(R.id.tv_op_create, true)
                        .setText(R.id.tv_order_status, "待发单")
                        .addOnClickListener(R.id.tv_op_create);
                break;
            case Multi_Type_ELE_InHand:
                OrderListItemBean_ELE_InHand bean2 = (OrderListItemBean_ELE_InHand) item;
                // The type label comes from to_order.property. Property 1 gives the takeaway
                // label, extended with " #" and origin_extra when that is non-empty. Property 2
                // gives the own-delivery label, and 3 a third platform label. Any other value, or
                // a null bean or to_order, leaves the label empty.
                String orderTypStr = "";
                if (bean2 != null && bean2.getTo_order() != null) {
                    int orderType = bean2.getTo_order().getProperty();
                    if (orderType == 1) {
                        orderTypStr = "饿了么";

                        if (bean2 != null && bean2.getTo_order() != null && !TextUtils.isEmpty(bean2.getTo_order().getOrigin_extra())) {
                            orderTypStr = "饿了么 #" + bean2.getTo_order().getOrigin_extra();
                        }

                    } else if (orderType == 2) {
                        orderTypStr = "专送订单";
                    } else if (orderType == 3) {
                        orderTypStr = "美团订单";
                    }
                }


                // Status defaults to in progress; only a to_order status of exactly 1 switches it
                // to awaiting payment.
                String status = "进行中";
                if (bean2 != null && bean2.getTo_order() != null && bean2.getTo_order().getStatus() == 1) {
                    status = "待支付";
                }

                // Falls back to the "--" placeholder when to_order is null or origin_money is
                // empty.
                String textPrice = "单      价：--";
                if (bean2.getTo_order() != null && !TextUtils.isEmpty(bean2.getTo_order().getOrigin_money())) {
                    textPrice = "单      价：" + CalculateUtils.div2(bean2.getTo_order().getOrigin_money(), "1", 2);
                }

                // Send and receive addresses are read from shipping entries 0 and 1, and only when
                // the list has more than one entry; otherwise both are blank. Unlike the delivered
                // branch, the create button is GONE, view_line_2 is INVISIBLE, and the tap is
                // registered on the whole row ll_item.
                helper.setText(R.id.tv_order_type, orderTypStr) //订单类型
                        .setText(R.id.tv_send_address, bean2.getShipping() != null && bean2.getShipping().size() > 1 ? bean2.getShipping().get(0).getName() : "") //发货点
                        .setText(R.id.tv_waimai_order_sn, bean2.getTo_order() != null && !TextUtils.isEmpty(bean2.getTo_order().getOrigin_sn()) ? "订单编号：" + bean2.getTo_order().getOrigin_sn() : "订单编号：--")  //外卖单号
                        .setText(R.id.tv_waimai_created_at, "下单时间：" + (bean2.getTo_order() != null && !TextUtils.isEmpty(bean2.getTo_order().getOrigin_at()) ? bean2.getTo_order().getOrigin_at() : "--")) //下单时间
                        .setText(R.id.tv_waimai_price, textPrice)
                        .setText(R.id.tv_receive_address, bean2.getShipping() != null && bean2.getShipping().size() > 1 ? bean2.getShipping().get(1).getName() : "") //配送点
                        .setGone(R.id.cl_waimai_price, true) //价格信息
                        .setVisible(R.id.view_line_2, false)
                        .setGone(R.id.tv_op_create, false)
                        .setText(R.id.tv_order_status, status)
                        .addOnClickListener(R.id.ll_item);
                break;
            case Multi_Type_ZS:
                OrderListItemBean_ZS bean3 = (OrderListItemBean_ZS) item;
                // The courier label is shown only when a facilitator with a non-empty name exists.
                // All three action buttons are hidden first, so a recycled row starts from a known
                // state, and the status block below turns on only the ones that apply.
                helper.setText(R.id.tv_time, bean3.getCreated_at())
                        .setText(R.id.tv_peisong_type, bean3.getFacilitator() != null ? "配送：" + bean3.getFacilitator().getName() : "")
                        .setGone(R.id.tv_peisong_type, bean3.getFacilitator() != null && !TextUtils.isEmpty(bean3.getFacilitator().getName()))
                        .addOnClickListener(R.id.tv_op_cancel)
                        .addOnClickListener(R.id.tv_op_again)
                        .addOnClickListener(R.id.tv_op_pay)
                        .addOnClickListener(R.id.sll_item)
                        .setGone(R.id.tv_op_cancel, false)
                        .setGone(R.id.tv_op_again, false)
                        .setGone(R.id.tv_op_pay, false);

                int status1 = bean3.getStatus();
                int orderStatus = bean3.getTo_order().getStatus();
                int pay_type = bean3.getPay_mode();
                // Status 1 is pending. With pay_mode 2 it shows awaiting acceptance with cancel.
                // With pay_mode 1 it depends on to_order status: 1 gives awaiting payment with
                // cancel and pay, and 2 gives awaiting acceptance with cancel. Statuses 2 to 4
                // show in progress with cancel, 5 shows completed with the again button, and any
                // negative value shows cancelled with again. Other values, such as 0 or 6, leave
                // the status text as bound before and all buttons hidden. Example: status 1,
                // pay_mode 1, to_order status 1 shows cancel and pay.
                if (status1 == 1) {
                    if (pay_type == 2) {
                        helper.setText(R.id.tv_order_statu, "待接单")
                                .setGone(R.id.tv_op_cancel, true);
                    } else if (pay_type == 1) {

                        if (orderStatus == 1) {
                            helper.setText(R.id.tv_order_statu, "待支付")
                                    .setGone(R.id.tv_op_cancel, true)
                                    .setGone(R.id.tv_op_pay, true);
                        } else if (orderStatus == 2) {
                            helper.setText(R.id.tv_order_statu, "待接单")
                                    .setGone(R.id.tv_op_cancel, true);
                        }
                    }
                } else if (status1 == 2) {
                    helper.setText(R.id.tv_order_statu, "进行中")
                            .setGone(R.id.tv_op_cancel, true);
                } else if (status1 == 3) {
                    helper.setText(R.id.tv_order_statu, "进行中")
                            .setGone(R.id.tv_op_cancel, true);
                } else if (status1 == 4) {
                    helper.setText(R.id.tv_order_statu, "进行中")
                            .setGone(R.id.tv_op_cancel, true);
                } else if (status1 == 5) {
                    helper.setText(R.id.tv_order_statu, "已完成")
                            .setGone(R.id.tv_op_again, true);
                } else if (status1 < 0) {
                    helper.setText(R.id.tv_order_statu, "已取消")
                            .setGone(R.id.tv_op_again, true);
                }


                // Shipping entry 0 is the start point and entry 1 the end point; a null list
                // leaves both texts as they were.
                if (bean3.getShipping() != null) {
                    OrderListItemBean_ZS.ShippingBean ztPoiBean = bean3.getShipping().get(0);
                    OrderListItemBean_ZS.ShippingBean qsPoiBean = bean3.getShipping().get(1);
                    helper.setText(R.id.tv_start_address, ztPoiBean.getName());
                    helper.setText(R.id.tv_end_address, qsPoiBean.getName());
                }

                // The amount text exists only when pay_money is non-empty and is otherwise empty.
                // The span call receives 3, the length of the leading "金额：" label, so the label
                // and the "¥" amount can be styled apart.
                String priceSypt = bean3 != null && bean3.getTo_order() != null && !TextUtils.isEmpty(bean3.getTo_order().getPay_money()) ? "金额：¥" + CalculateUtils.div2(bean3.getTo_order().getPay_money(), "1", 2) : "";
                SpannableString showPrice = bean3 != null && bean3.getTo_order() != null && !TextUtils.isEmpty(bean3.getTo_order().getPay_money()) ? StringsUtils.genalSpanableString(priceSypt, "#474747", 1f, 3, "#1FA2FF", 1f) : null;
                // Uses the styled text when it was built, or else the plain string, which is empty
                // in that case.
                helper.setText(R.id.tv_price, showPrice != null ? showPrice : priceSypt);
                break;
            // Any other view type binds nothing.
            default:

                break;
        }
    }
}
