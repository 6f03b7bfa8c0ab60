package net.jalvovia;

/**
 * The response that a Callback, a SocketListener or an Authenticator receives.
 */
public final class Response {
}
