/*
 * Stand-in for the RxWebSocket library (com.dhh.websocket), which no registry serves: the global
 * settings of the socket connections. Only the members the app calls.
 */
package com.dhh.websocket;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public final class Config {
    final OkHttpClient client;
    final long reconnectMillis;
    final boolean showLog;
    final String logTag;

    private Config(Builder builder) {
        OkHttpClient.Builder client = builder.client.newBuilder();
        if (builder.sslSocketFactory != null) {
            client.sslSocketFactory(builder.sslSocketFactory, builder.trustManager);
        }
        this.client = client.build();
        this.reconnectMillis = builder.reconnectMillis;
        this.showLog = builder.showLog;
        this.logTag = builder.logTag;
    }

    public static class Builder {
        private OkHttpClient client = new OkHttpClient();
        private long reconnectMillis = 1000;
        private boolean showLog;
        private String logTag = "RxWebSocket";
        private SSLSocketFactory sslSocketFactory;
        private X509TrustManager trustManager;

        public Builder setClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Builder setReconnectInterval(long interval, TimeUnit unit) {
            this.reconnectMillis = unit.toMillis(interval);
            return this;
        }

        public Builder setShowLog(boolean showLog) {
            this.showLog = showLog;
            return this;
        }

        public Builder setShowLog(boolean showLog, String logTag) {
            this.showLog = showLog;
            this.logTag = logTag;
            return this;
        }

        public Builder setSSLSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
            this.sslSocketFactory = sslSocketFactory;
            this.trustManager = trustManager;
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}
