package app.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.Closeable;
import java.io.IOException;

import org.junit.Test;

/**
 * Checks IoUtils.closeQuietly with a Closeable whose close always throws the same IOException:
 * with no pending error that exception must be thrown to the caller unchanged, and with a pending
 * error it must be added to that error's suppressed list instead.
 */
public class IoUtilsTest {

    /**
     * One instance, so assertSame can tell that the exception was rethrown and not wrapped or
     * copied.
     */
    private final IOException closeFailure = new IOException("close failed");
    private final Closeable failingCloseable = () -> {
        throw closeFailure;
    };

    @Test
    public void closeFailureWithoutPendingErrorPropagates() {
        try {
            // Null as the second argument stands for no pending error.
            IoUtils.closeQuietly(failingCloseable, null);
            fail("the close failure was swallowed");
        } catch (IOException e) {
            assertSame(closeFailure, e);
        }
    }

    @Test
    public void closeFailureIsSuppressedByThePendingError() throws IOException {
        IllegalStateException pending = new IllegalStateException("primary");
        IoUtils.closeQuietly(failingCloseable, pending);
        // The close failure must be the only suppressed entry.
        assertArrayEquals(new Throwable[]{closeFailure}, pending.getSuppressed());
    }
}
