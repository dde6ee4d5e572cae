/*
 * Read-only row model for one kind of order list entry: six string fields behind getters, plus a
 * fixed item type that tells the multi-type list adapter which layout to use.
 */
package com.quataro.zhuansong.business.http.model.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quataro.zhuansong.business.ui.adapter.OrderListFragmentMultiAdapter;

/**
 * 外卖平台上还未发单的订单（类型 1）
 */
public class OrderListItemBean_ELE_Delivered implements MultiItemEntity {
    private String id;
    private String daySn;
    private String createdAt;
    private String shopName;
    private String deliveryPoiAddress;
    private String totalPrice;

    /**
     * Always returns the same constant, so every instance gets the Multi_Type_ELE_Delivered layout
     * whatever its field values are.
     */
    @Override
    public int getItemType() {
        return OrderListFragmentMultiAdapter.Multi_Type_ELE_Delivered;
    }

    public String getId() {
        return id;
    }

    public String getDaySn() {
        return daySn;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getShopName() {
        return shopName;
    }

    public String getDeliveryPoiAddress() {
        return deliveryPoiAddress;
    }

    public String getTotalPrice() {
        return totalPrice;
    }
}
