/*
 * Read-only row model for the delivery order list. It holds order id, type, creation time, status,
 * pay mode, a facilitator name, a list of shipping points and a nested pay-money/status pair.
 * getItemType returns one constant, so every instance of this class is drawn with the same adapter
 * layout.
 */
package com.quataro.zhuansong.business.http.model.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quataro.zhuansong.business.ui.adapter.OrderListFragmentMultiAdapter;

import java.util.List;

/**
 * 配送订单列表的一行（类型 3）：shipping 为取件点、收件点
 */
public class OrderListItemBean_ZS implements MultiItemEntity {
    private String order_id;
    private int type;
    private String created_at;
    /**
     * This status and to_order.status are separate fields, and nothing here keeps them in step.
     */
    private int status;
    private int pay_mode;
    private FacilitatorBean facilitator;
    /**
     * Entries keep the order they were given in, and nothing here checks how many there are, so
     * code that reads the first and second point must check the size first.
     */
    private List<ShippingBean> shipping;
    private ToOrderBean to_order;

    @Override
    public int getItemType() {
        return OrderListFragmentMultiAdapter.Multi_Type_ZS;
    }

    public String getOrder_id() {
        return order_id;
    }

    public int getType() {
        return type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getStatus() {
        return status;
    }

    public int getPay_mode() {
        return pay_mode;
    }

    public FacilitatorBean getFacilitator() {
        return facilitator;
    }

    public List<ShippingBean> getShipping() {
        return shipping;
    }

    public ToOrderBean getTo_order() {
        return to_order;
    }

    public static class FacilitatorBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class ShippingBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class ToOrderBean {
        private String pay_money;
        private int status;

        public String getPay_money() {
            return pay_money;
        }

        public int getStatus() {
            return status;
        }
    }
}
