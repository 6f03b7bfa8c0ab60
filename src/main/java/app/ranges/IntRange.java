/*
 * Closed int range with step 1, built on IntProgression. Every range with first greater than last
 * counts as empty, and all empty ranges are equal to one another and share one hash, so equals and
 * hashCode stay consistent.
 */
package app.ranges;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IntRange extends IntProgression {
    public static final Companion Companion = new Companion(null);
    /**
     * Shared empty range: 1 is greater than 0, so isEmpty is true.
     */
    private static final app.ranges.IntRange EMPTY = new app.ranges.IntRange(1, 0);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    public boolean contains(int value) {
        return getFirst() <= value && value <= getLast();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof app.ranges.IntRange) {
            // Bounds are compared only when at least one side is non-empty, so 5..2 equals 1..0.
            if (!isEmpty() || !((app.ranges.IntRange) obj).isEmpty()) {
                app.ranges.IntRange intRange = (app.ranges.IntRange) obj;
                if (getFirst() != intRange.getFirst() || getLast() != intRange.getLast()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            // Every empty range hashes to -1 because empty ranges are all equal.
            return -1;
        }
        // Example: 2..5 hashes to 2*31+5 = 67.
        return (getFirst() * 31) + getLast();
    }

    @Override
    public boolean isEmpty() {
        return getFirst() > getLast();
    }

    public String toString() {
        return getFirst() + ".." + getLast();
    }
}
