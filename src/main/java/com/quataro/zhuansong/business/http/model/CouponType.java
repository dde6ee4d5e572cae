/*
 * Int codes for three coupon states, plus an immutable holder that stores one of them.
 */
package com.quataro.zhuansong.business.http.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CouponType {
    public static final int Coupon_TYPE_UNUSE = 1;
    public static final int Coupon_TYPE_USEED = 2;
    public static final int Coupon_TYPE_EXPIRED = 3;

    public final int cType;

    public CouponType(@CouponTypeDef int cType) {
        this.cType = cType;
    }

    /**
     * Marker kept only in source, so it has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface CouponTypeDef {
    }
}
