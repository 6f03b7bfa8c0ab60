package net.jalvovia;

/**
 * The route to a server that an Authenticator is asked about.
 */
public final class Route {
}
