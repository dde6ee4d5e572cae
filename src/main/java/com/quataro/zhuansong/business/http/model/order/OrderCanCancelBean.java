/*
 * Holds the cancel-check result as an int accept flag plus a nested message object.
 */
package com.quataro.zhuansong.business.http.model.order;

/**
 * 订单能否取消：accept 为 1 可取消，否则 msg 说明原因
 */
public class OrderCanCancelBean {
    private int accept;
    /**
     * May be null, so read getMsg().getMsg() only after a null check.
     */
    private MsgBean msg;

    public int getAccept() {
        return accept;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public static class MsgBean {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
