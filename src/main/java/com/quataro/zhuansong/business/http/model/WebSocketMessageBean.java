package com.quataro.zhuansong.business.http.model;

/**
 * socket 推送消息 {"cmd": "order_status" | "not_pay_close"}
 */
public class WebSocketMessageBean {
    /**
     * May be null. Compare it with a literal such as "order_status".equals(cmd) to avoid a null
     * pointer.
     */
    private String cmd;

    public String getCmd() {
        return cmd;
    }
}
