/*
 * Order message with type, status, order identifiers, title, content and a time string, all stored
 * as public strings.
 */
package com.quataro.zhuansong.business.http.model;

public class UserOrderMsgModel {
    public String type;
    public String status;
    public String order_id;
    public String order_sn;
    public String title;
    public String content;
    public String at;
}
