/*
 * Holds the login token and the unbound-phone flag, and both are read-only in this class.
 */
package com.quataro.zhuansong.business.http.model;

/**
 * 登录返回的 token；微信登录时 unBindPhone 表示账号还未绑定手机号
 */
public class TokenRetModel {
    private String token;
    /**
     * Defaults to false when it is never set.
     */
    private boolean unBindPhone;

    public String getToken() {
        return token;
    }

    public boolean isUnBindPhone() {
        return unBindPhone;
    }
}
