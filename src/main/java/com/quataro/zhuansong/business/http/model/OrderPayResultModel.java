package com.quataro.zhuansong.business.http.model;

/**
 * 订单支付结果：status 为 true 表示已支付
 */
public class OrderPayResultModel {
    /**
     * Defaults to false, so a response without this field reads as unpaid.
     */
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
