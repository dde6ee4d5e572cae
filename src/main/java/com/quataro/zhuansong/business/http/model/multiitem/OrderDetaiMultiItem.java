/*
 * Each row carries an id and an item type, and both can change after construction. getItemType
 * reports the stored type, which the multi-item adapter reads.
 */
package com.quataro.zhuansong.business.http.model.multiitem;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * List row for order details; the TYPE constants tell the adapter which layout to use.
 */
public class OrderDetaiMultiItem implements MultiItemEntity {
    /**
     * The three row types are consecutive values, 911 to 913, and must match what the adapter
     * registers.
     */
    public static final int TYPE_ORDER_INFO = 911;
    public static final int TYPE_PAY_MONEY = 912;
    public static final int TYPE_TEXT = 913;
    private int iID;
    private int itemType;

    public OrderDetaiMultiItem(int iID, int itemType) {
        this.iID = iID;
        this.itemType = itemType;
    }

    public int getiID() {
        return iID;
    }

    public void setiID(int iID) {
        this.iID = iID;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
