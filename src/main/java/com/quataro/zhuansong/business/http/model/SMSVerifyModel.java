/*
 * Exposes one key string through a getter, and the class never assigns it itself.
 */
package com.quataro.zhuansong.business.http.model;

/**
 * 短信验证码校验通过后的一次性凭证
 */
public class SMSVerifyModel {
    private String key;

    public String getKey() {
        return key;
    }
}
