/*
 * Read-only row model for an order in delivery. It holds the order id, a list of shipping points
 * and a nested ToOrderBean with the source order's time, extra text, money, serial, property code
 * and status. getItemType pins the layout the multi-type adapter picks for it.
 */
package com.quataro.zhuansong.business.http.model.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quataro.zhuansong.business.ui.adapter.OrderListFragmentMultiAdapter;

import java.util.List;

/**
 * 由外卖订单转成、正在配送的订单（类型 2）；to_order.property 1 饿了么、2 专送、3 美团
 */
public class OrderListItemBean_ELE_InHand implements MultiItemEntity {
    private String order_id;
    /**
     * Reuses OrderListItemBean_ZS.ShippingBean, so a change to that type also changes how this row
     * is read.
     */
    private List<OrderListItemBean_ZS.ShippingBean> shipping;
    private ToOrderBean to_order;

    @Override
    public int getItemType() {
        return OrderListFragmentMultiAdapter.Multi_Type_ELE_InHand;
    }

    public String getOrder_id() {
        return order_id;
    }

    public List<OrderListItemBean_ZS.ShippingBean> getShipping() {
        return shipping;
    }

    public ToOrderBean getTo_order() {
        return to_order;
    }

    public static class ToOrderBean {
        private String origin_at;
        private String origin_extra;
        private String origin_money;
        private String origin_sn;
        /**
         * property and status are plain ints, so they read as 0 when no value was set.
         */
        private int property;
        private int status;

        public String getOrigin_at() {
            return origin_at;
        }

        public String getOrigin_extra() {
            return origin_extra;
        }

        public String getOrigin_money() {
            return origin_money;
        }

        public String getOrigin_sn() {
            return origin_sn;
        }

        public int getProperty() {
            return property;
        }

        public int getStatus() {
            return status;
        }
    }
}
