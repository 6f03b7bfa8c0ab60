/*
 * Package-private static helpers: int and long max and min, and downTo, which builds a descending
 * progression from `from` to `to` with step -1 through IntProgression's fromClosedRange.
 */
package app.ranges;

class IntRangeMath extends ListenerRegistry {

    public static int maxInt(int first, int second) {
        return first < second ? second : first;
    }

    public static long maxLong(long first, long second) {
        return first < second ? second : first;
    }

    public static int minInt(int first, int second) {
        return first > second ? second : first;
    }

    public static long minLong(long first, long second) {
        return first > second ? second : first;
    }

    public static IntProgression downTo(int from, int to) {
        return IntProgression.Companion.fromClosedRange(from, to, -1);
    }
}
