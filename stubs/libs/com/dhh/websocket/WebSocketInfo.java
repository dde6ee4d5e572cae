/*
 * Stand-in for the RxWebSocket library (com.dhh.websocket): one event of a socket connection
 * (opened, a text or binary message, reconnecting).
 */
package com.dhh.websocket;

import okhttp3.WebSocket;
import okio.ByteString;

public class WebSocketInfo {
    final WebSocket webSocket;
    final String string;
    final ByteString byteString;
    final boolean open;
    final boolean reconnect;

    WebSocketInfo(WebSocket webSocket, String string, ByteString byteString, boolean open, boolean reconnect) {
        this.webSocket = webSocket;
        this.string = string;
        this.byteString = byteString;
        this.open = open;
        this.reconnect = reconnect;
    }
}
