/*
 * Read-only row for points gained or spent: amount and time as strings, and target_type as an int
 * that reads 0 when unset.
 */
package com.quataro.zhuansong.business.http.model.pointmall;

/**
 * 积分收支：target_type 1 为订单完成获得，其他为兑换商品
 */
public class PointMallIncomeBean {
    private String amount;
    private String created_at;
    private int target_type;

    public String getAmount() {
        return amount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getTarget_type() {
        return target_type;
    }
}
