/*
 * Stand-in for the RxWebSocket library (com.dhh.websocket): an Observer that hands each socket event
 * to its own callback.
 */
package com.dhh.websocket;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.WebSocket;
import okio.ByteString;

public abstract class WebSocketSubscriber implements Observer<WebSocketInfo> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(WebSocketInfo info) {
        if (info.open) {
            onOpen(info.webSocket);
        } else if (info.reconnect) {
            onReconnect();
        } else if (info.string != null) {
            onMessage(info.string);
        } else if (info.byteString != null) {
            onMessage(info.byteString);
        }
    }

    public void onOpen(WebSocket webSocket) {
    }

    public void onMessage(String text) {
    }

    public void onMessage(ByteString bytes) {
    }

    protected void onReconnect() {
    }

    protected void onClose() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
        onClose();
    }
}
