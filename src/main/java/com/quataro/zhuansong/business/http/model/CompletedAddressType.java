/*
 * Int codes for the address-selection contexts, plus an immutable holder whose constructor takes
 * one code.
 */
package com.quataro.zhuansong.business.http.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CompletedAddressType {
    public static final int Completed_TYPE_CHOOSE_SEND = 100; //选择发货地址
    public static final int Completed_TYPE_CHOOSE_END = 101; //选择收货地址
    public static final int Completed_TYPE_MODIFY = 102; //修改地址
    public static final int Completed_TYPE_APPLY = 103;//申请中心 地址选择

    /**
     * Stored exactly as passed and fixed after construction; the constructor accepts any int.
     */
    public final int cType;

    public CompletedAddressType(@CompleteAddressTypeDef int type) {
        this.cType = type;
    }

    /**
     * Marker kept only in source, so it is dropped at compile time and is absent at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface CompleteAddressTypeDef {
    }
}
