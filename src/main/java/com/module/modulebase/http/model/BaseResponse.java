package com.module.modulebase.http.model;

/**
 * 接口返回的统一外层结构 {code, msg, error, data}
 * code：10000 成功，20000 失败，20001 登录失效，50002 账号被锁定
 */
public class BaseResponse<T> {
    /**
     * There are no setters, so these fields are filled from the response JSON by field name.
     */
    private int code;
    private String msg;
    private String error;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getError() {
        return error;
    }

    public T getData() {
        return data;
    }
}
