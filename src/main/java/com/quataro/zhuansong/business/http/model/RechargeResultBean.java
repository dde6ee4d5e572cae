/*
 * Holds one int status with no range check, which defaults to 0 when unset.
 */
package com.quataro.zhuansong.business.http.model;

/**
 * 充值结果：status 2 及以上为已到账
 */
public class RechargeResultBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
