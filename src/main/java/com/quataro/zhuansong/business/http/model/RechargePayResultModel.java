/*
 * Bean that pairs a payment result object with an order serial string, exposed through plain
 * getters and setters.
 */
package com.quataro.zhuansong.business.http.model;

import com.quataro.zhuansong.business.pay.PayResultModel;

public class RechargePayResultModel{



    /**
     * Stays null until setData is called.
     */
    private PayResultModel data;
    private String order_sn;

    public PayResultModel getData() {
        return data;
    }

    public void setData(PayResultModel data) {
        this.data = data;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }
}
