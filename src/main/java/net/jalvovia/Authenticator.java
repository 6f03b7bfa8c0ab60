/*
 * Produces a follow-up request from a response; NONE is an instance that declines every time by
 * returning null.
 */
package net.jalvovia;

import javax.annotation.Nullable;

public interface Authenticator {

    @Nullable
    Request authenticate(@Nullable Route route, Response response);

    Authenticator NONE = new Authenticator() {
        @Override
        public Request authenticate(@Nullable Route route, Response response) {
            return null;
        }
    };

}
