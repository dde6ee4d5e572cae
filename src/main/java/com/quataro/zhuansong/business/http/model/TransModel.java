/*
 * Transaction record holding an amount, a creation time, and a target id and type.
 */
package com.quataro.zhuansong.business.http.model;

public class TransModel {
    public double amount;
    public String created_at;
    public String target_id;
    public int target_type;

}
