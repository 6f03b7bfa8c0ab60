/*
 * Receives a web socket's lifecycle and message events, text or binary; subclasses override only
 * the ones they need.
 */
package net.jalvovia;

import javax.annotation.Nullable;

import okio.ByteString;

/*
 *     Web socket event callbacks; every callback does nothing by default.
 */

public abstract class SocketListener {

    public void onClosed(WebSocket webSocket, int code, String reason) {
    }

    public void onClosing(WebSocket webSocket, int code, String reason) {
    }

    /**
     * The response may be null.
     */
    public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
    }

    public void onMessage(WebSocket webSocket, String text) {
    }

    public void onMessage(WebSocket webSocket, ByteString bytes) {
    }

    public void onOpen(WebSocket webSocket, Response response) {
    }
}
