/*
 * Describes one recharge option in a selectable list. The descriptive values have only getters,
 * while checked and recommennd can be changed by the caller to drive how the item is shown.
 */
package com.quataro.zhuansong.business.http.model;

/**
 * 充值选项：money 为 0 时为自定义金额；type 3 为限量（stock 为 0 时已售罄）
 */
public class RechargeTypeListBean {
    private int id;
    /**
     * Because money is a double, a test such as money == 0 for the custom-amount case compares
     * exactly.
     */
    private double money;
    private int stock;
    private int type;
    /**
     * Kept as a string, unlike money, and nothing in this class parses it.
     */
    private String discount_amount;
    private String label;
    private String unit;
    private String type_label;
    private boolean checked;
    private boolean recommennd;

    public int getId() {
        return id;
    }

    public double getMoney() {
        return money;
    }

    public int getStock() {
        return stock;
    }

    public int getType() {
        return type;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public String getLabel() {
        return label;
    }

    public String getUnit() {
        return unit;
    }

    public String getType_label() {
        return type_label;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Sets this item only, so deselecting the other options is the caller's job.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isRecommennd() {
        return recommennd;
    }

    /**
     * Unlike the other descriptive fields, this one has a setter, so callers can change the
     * recommended mark after the object is built.
     */
    public void setRecommennd(boolean recommennd) {
        this.recommennd = recommennd;
    }
}
