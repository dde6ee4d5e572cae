/*
 * Stand-in for the RxWebSocket library (com.dhh.websocket), which no registry serves: a WebSocket
 * connection on OkHttp as an Observable, shared per url, reconnecting after the configured interval
 * when the connection fails or closes, and closed when its last subscriber is disposed.
 */
package com.dhh.websocket;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public class RxWebSocket {
    private static Config config = new Config.Builder().build();
    private static final Map<String, Observable<WebSocketInfo>> connections = new HashMap<>();

    public static void setConfig(Config config) {
        RxWebSocket.config = config;
    }

    public static synchronized Observable<WebSocketInfo> get(final String url) {
        Observable<WebSocketInfo> connection = connections.get(url);
        if (connection == null) {
            connection = Observable.<WebSocketInfo>create(emitter -> new Connection(url, emitter.serialize()).open())
                    .doFinally(() -> remove(url))
                    .observeOn(AndroidSchedulers.mainThread())
                    .share();
            connections.put(url, connection);
        }
        return connection;
    }

    private static synchronized void remove(String url) {
        connections.remove(url);
    }

    private static void log(String text) {
        if (config.showLog) {
            Log.d(config.logTag, text);
        }
    }

    private static class Connection extends WebSocketListener {
        private final String url;
        private final ObservableEmitter<WebSocketInfo> emitter;
        private WebSocket webSocket;

        Connection(String url, ObservableEmitter<WebSocketInfo> emitter) {
            this.url = url;
            this.emitter = emitter;
            emitter.setCancellable(() -> {
                if (webSocket != null) {
                    webSocket.close(1000, null);
                }
            });
        }

        void open() {
            if (!emitter.isDisposed()) {
                webSocket = config.client.newWebSocket(new Request.Builder().url(url).build(), this);
            }
        }

        private void reconnect() {
            if (!emitter.isDisposed()) {
                emitter.onNext(new WebSocketInfo(null, null, null, false, true));
                Schedulers.io().scheduleDirect(this::open, config.reconnectMillis, TimeUnit.MILLISECONDS);
            }
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            log("open " + url);
            emitter.onNext(new WebSocketInfo(webSocket, null, null, true, false));
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            log("message " + text);
            emitter.onNext(new WebSocketInfo(webSocket, text, null, false, false));
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            emitter.onNext(new WebSocketInfo(webSocket, null, bytes, false, false));
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(code, reason);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            log("closed " + url);
            reconnect();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            log("failure " + url + ": " + t);
            reconnect();
        }
    }
}
