/*
 * Carries one coupon as a read-only list item, since every field has only a getter. getItemType
 * always reports the same coupon row type, so the adapter treats all coupons alike and must branch
 * on type and active by itself.
 */
package com.quataro.zhuansong.business.http.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quataro.zhuansong.business.ui.adapter.CouponListMultiAdapter;

import java.util.List;

/**
 * 优惠券：type 1 满减、2 折扣、3 立减；active 为 0 时当前订单不可用（reason 为原因）
 */
public class CouponListMultiBean implements MultiItemEntity {
    private String id;
    private int type;
    /**
     * The amount is kept as a string, unlike discount, which is a double, and nothing in this
     * class parses it.
     */
    private String reduce_monecy;
    private double discount;
    private int active;
    private String reason;
    /**
     * Nothing here assigns it, so it may be null. getNote returns this same list object, so a
     * caller's changes to it are seen here.
     */
    private List<String> note;
    private String name;
    private String type_label;
    private String expired_at;

    /**
     * Returns the same constant for every instance, whatever the type or active values are.
     */
    @Override
    public int getItemType() {
        return CouponListMultiAdapter.COUPON_TYPE_ITEM;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getReduce_monecy() {
        return reduce_monecy;
    }

    public double getDiscount() {
        return discount;
    }

    public int getActive() {
        return active;
    }

    public String getReason() {
        return reason;
    }

    public List<String> getNote() {
        return note;
    }

    public String getName() {
        return name;
    }

    public String getType_label() {
        return type_label;
    }

    public String getExpired_at() {
        return expired_at;
    }
}
