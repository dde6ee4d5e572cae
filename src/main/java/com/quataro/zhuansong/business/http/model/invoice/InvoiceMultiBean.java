/*
 * Represents one billable record in a mixed list and picks its row layout from the data itself.
 * getItemType returns the order type when express_order is present and the recharge type
 * otherwise. The checked flag is the only value callers can change, which supports marking several
 * records.
 */
package com.quataro.zhuansong.business.http.model.invoice;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quataro.zhuansong.business.ui.adapter.InvoiceListMultiIAdapter;

import java.util.List;

/**
 * 可开票的一项：配送订单（101，带 express_order）或充值（102）
 */
public class InvoiceMultiBean implements MultiItemEntity {
    private String id;
    private String pay_money;
    private String created_at;
    private boolean checked;
    /**
     * Its presence alone decides the row type, and null means a recharge row.
     */
    private ExpressOrderBean express_order;

    @Override
    public int getItemType() {
        // Example: an item whose express_order is null yields Multi_Type_Recharge, even if its
        // other fields look like an order.
        return express_order != null ? InvoiceListMultiIAdapter.Multi_Type_Order : InvoiceListMultiIAdapter.Multi_Type_Recharge;
    }

    public String getId() {
        return id;
    }

    public String getPay_money() {
        return pay_money;
    }

    public String getCreated_at() {
        return created_at;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public ExpressOrderBean getExpress_order() {
        return express_order;
    }

    /**
     * shipping may be null or empty, and the list is returned as it is without copying.
     */
    public static class ExpressOrderBean {
        private List<ShippingBean> shipping;

        public List<ShippingBean> getShipping() {
            return shipping;
        }

        public static class ShippingBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
