/*
 * Iterates ints from first toward last by step, which may be negative. The next value is stored in
 * next, and nextPending stays true until last itself has been returned. last must be reachable
 * from first in whole steps, because iteration stops only when next equals last.
 */
package app.ranges;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntRangeIterator extends IntIterator {
    private final int step;
    private final int last;
    private boolean nextPending;
    private int next;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean hasElements = true;
        if (step > 0) {
            if (first > last) {
                hasElements = false;
            }
        } else {
            if (first < last) {
                hasElements = false;
            }
        }
        this.nextPending = hasElements;
        // For an empty progression, next is set to last and nextPending to false, so hasNext is
        // false from the start.
        this.next = hasElements ? first : last;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        // Example: first 1, last 3, step 1 returns 1, then 2, then 3; returning 3 clears
        // nextPending, and a further call throws.
        if (value != this.last) {
            this.next = this.step + value;
        } else {
            if (!this.nextPending) {
                throw new NoSuchElementException();
            }
            this.nextPending = false;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return this.nextPending;
    }
}
