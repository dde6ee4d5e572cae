/*
 * Int codes 101 to 104 for order states, plus an immutable holder that keeps one of them as
 * orderType.
 */
package com.quataro.zhuansong.business.http.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OrderStatus {
    public static final int Order_TYPE_CREATE = 101;
    public static final int Order_TYPE_AGAIN = 102;
    public static final int Order_TYPE_DONE = 103;
    public static final int Order_TYPE_ELE_TO_ZS = 104;

    /**
     * Final, so it cannot change after construction; the constructor accepts any int.
     */
    public final int orderType;

    public OrderStatus(@OrderTypeDef int type) {
        this.orderType = type;
    }

    /**
     * Marker kept only in source, so it is absent from class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface OrderTypeDef {
    }
}
