/*
 * Stores an integer progression as first, step and a normalised last. Last is computed once in the
 * constructor, so isEmpty and the iterator compare against an element the step actually reaches.
 * The Companion object, built through a constructor that takes a DefaultConstructorMarker and
 * delegates to the private one, only forwards fromClosedRange to the constructor.
 */
package app.ranges;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The integers from first to last in steps of step; last is the last element the step reaches
 * without passing the given end.
 */
public class IntProgression implements Iterable<Integer> {
    public static final Companion Companion = new Companion(null);
    private final int first;
    private final int last;
    private final int step;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public IntProgression fromClosedRange(int rangeStart, int rangeEnd, int step) {
            return new IntProgression(rangeStart, rangeEnd, step);
        }
    }

    public IntProgression(int start, int endInclusive, int step) {
        this.first = start;
        this.step = step;
        this.last = lastElement(start, endInclusive, step);
    }

    // The end, moved back towards start to the nearest element that start + k * step reaches.
    private static int lastElement(int start, int end, int step) {
        if (step > 0) {
            // Positive step, for example start 1, end 10, step 4: mod(10,4)=2 and mod(1,4)=1, so
            // 10 − mod(1,4) = 9, giving the elements 1, 5, 9. When start is at or past end, end is
            // kept, which leaves one element or an empty progression.
            return start >= end ? end : end - mod(mod(end, step) - mod(start, step), step);
        }
        // Negative step mirrors this. For start 10, end 1, step −4: mod(10,4)=2 and mod(1,4)=1, so
        // 1 + mod(1,4) = 2, giving the elements 10, 6, 2.
        return start <= end ? end : end + mod(mod(start, -step) - mod(end, -step), -step);
    }

    private static int mod(int a, int b) {
        // Java's % keeps the sign of the dividend; adding b turns −3 % 4 = −3 into 1, so for a
        // positive b the result always lies in 0..b−1.
        int remainder = a % b;
        return remainder >= 0 ? remainder : remainder + b;
    }

    public int getFirst() {
        return first;
    }

    public int getLast() {
        return last;
    }

    public boolean isEmpty() {
        // Empty when first already lies past last in the step's direction, for example first 5,
        // last 3, step 1.
        return step > 0 ? first > last : first < last;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IntRangeIterator(first, last, step);
    }
}
