/*
 * Public final class that makes the helpers of the package-private IntRangeMath available outside
 * this package. Each method passes its arguments unchanged to the matching IntRangeMath method and
 * returns its result.
 */
package app.ranges;

public final class IntRangeUtils extends app.ranges.IntRangeMath {
    public static int maxInt(int first, int second) {
        return app.ranges.IntRangeMath.maxInt(first, second);
    }

    public static long maxLong(long first, long second) {
        return app.ranges.IntRangeMath.maxLong(first, second);
    }

    public static int minInt(int first, int second) {
        return app.ranges.IntRangeMath.minInt(first, second);
    }

    public static long minLong(long first, long second) {
        return app.ranges.IntRangeMath.minLong(first, second);
    }

    public static IntProgression downTo(int from, int to) {
        return app.ranges.IntRangeMath.downTo(from, to);
    }
}
