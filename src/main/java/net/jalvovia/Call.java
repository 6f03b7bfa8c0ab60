/*
 * A request handle offering a timeout, callback-based enqueue and cancel, plus a factory building
 * calls.
 */
package net.jalvovia;

import okio.Timeout;

public interface Call extends Cloneable {

    Timeout timeout();

    void enqueue(Callback responseCallback);

    void cancel();


    interface CallFactory {
        Call newCall(Request request);
    }
}
