/*
 * Sending and closing side of a web socket, where each operation returns a boolean, plus a factory
 * that pairs sockets with listeners.
 */
package net.jalvovia;

import javax.annotation.Nullable;

import okio.ByteString;

public interface WebSocket {

    boolean sendText(String text);

    boolean close(int code, @Nullable String reason);

    boolean sendBytes(ByteString bytes);

    interface WebSocketFactory {
        WebSocket newWebSocket(Request request, SocketListener listener);
    }
}
