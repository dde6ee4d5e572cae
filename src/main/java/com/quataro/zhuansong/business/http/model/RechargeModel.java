/*
 * One recharge amount option with a selection flag; both fields stay public and mutable after
 * construction.
 */
package com.quataro.zhuansong.business.http.model;

public class RechargeModel {

    public boolean isChecked;
    public int rechargeValue;

    public RechargeModel(int rechargeValue, boolean isChecked) {
        this.rechargeValue = rechargeValue;
        this.isChecked = isChecked;
    }
}
