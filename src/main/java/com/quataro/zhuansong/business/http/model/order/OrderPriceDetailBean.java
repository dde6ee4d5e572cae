/*
 * Holds one order's price breakdown: total, weight, tip, weight charge, payable amount and
 * discount. Every field is a String returned exactly as set, so amounts need parsing before any
 * arithmetic, and unset fields come back null.
 */
package com.quataro.zhuansong.business.http.model.order;

/**
 * 订单详情-订单价格详情
 */
public class OrderPriceDetailBean {

    /**
     * Money values are text, so their format and number of decimal places are whatever the sender
     * supplied.
     */
    private String total_money;
    private String weight;
    private String tip;
    private String weight_money;
    private String pay_money;
    private String discount_money;

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getWeight_money() {
        return weight_money;
    }

    public void setWeight_money(String weight_money) {
        this.weight_money = weight_money;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getDiscount_money() {
        return discount_money;
    }

    public void setDiscount_money(String discount_money) {
        this.discount_money = discount_money;
    }
}
