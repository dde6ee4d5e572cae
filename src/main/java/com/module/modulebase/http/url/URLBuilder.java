/*
 * Eagerly created singleton that holds a mutable host address. It starts empty, so setHostUrl must
 * be called before getHostUrl can return a real host.
 */
package com.module.modulebase.http.url;

/**
 * 接口地址
 */
public class URLBuilder {
    private static final URLBuilder ourInstance = new URLBuilder();
    private String hostUrl = "";

    public static URLBuilder ins() {
        return ourInstance;
    }

    private URLBuilder() {
    }

    public String getHostUrl() {
        return hostUrl;
    }

    public void setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl;
    }
}
