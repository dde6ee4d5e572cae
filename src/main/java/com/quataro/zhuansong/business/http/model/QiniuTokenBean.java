/*
 * Exposes one token string through a getter, and the class never assigns it itself.
 */
package com.quataro.zhuansong.business.http.model;

/**
 * 七牛云上传凭证
 */
public class QiniuTokenBean {
    private String token;

    public String getToken() {
        return token;
    }
}
