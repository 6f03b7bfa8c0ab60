/*
 * Delegates to Throwable.addSuppressed so secondary failures are attached in one place.
 */
package lang;

public final class ThrowableUtils {
    /**
     * Attaches t to e as a suppressed exception, so e stays the primary error.
     */
    public static void addSuppressed(Throwable e, Throwable t) {
        e.addSuppressed(t);
    }
}
