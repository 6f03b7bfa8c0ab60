package net.jalvovia;

/**
 * A request that a Call or a WebSocket is made for.
 */
public final class Request {
}
