/*
 * Closes a resource after work that may have failed; with no pending error a close failure is
 * thrown, otherwise it goes to ThrowableUtils.addSuppressed with that error.
 */
package app.io;

import java.io.Closeable;
import java.io.IOException;

import lang.ThrowableUtils;

public final class IoUtils {
    public static final void closeQuietly(Closeable closeable, Throwable e) throws IOException {
        if (closeable == null)
            return;

        if (e == null) {
            closeable.close();
        } else {
            try {
                closeable.close();
            } catch (Throwable t) {
                ThrowableUtils.addSuppressed(e, t);
            }
        }
    }
}
