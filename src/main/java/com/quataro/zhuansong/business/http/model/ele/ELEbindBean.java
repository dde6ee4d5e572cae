/*
 * Carries one integer access_token through a plain getter and setter.
 */
package com.quataro.zhuansong.business.http.model.ele;

/**
 * 更新饿百的绑定状态Bean
 */
public class ELEbindBean {

    private int access_token;

    public int getAccess_token() {
        return access_token;
    }

    public void setAccess_token(int access_token) {
        this.access_token = access_token;
    }
}
