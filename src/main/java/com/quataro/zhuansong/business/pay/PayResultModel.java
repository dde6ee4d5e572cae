/*
 * Holds the signed payment parameters a server returns for one order. Gson fills it field by
 * field, and PayLogic reads it to build a payment request.
 */
package com.quataro.zhuansong.business.pay;

import com.google.gson.annotations.SerializedName;

public class PayResultModel {

    public String result;
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    /**
     * package is a Java keyword, so the JSON key is mapped onto packageStr.
     */
    @SerializedName("package")
    public String packageStr;
    public String sign;
    public String order_str;

    private String order_sn;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

}
