/*
 * Exercises IntRange, IntRangeUtils.downTo and IntProgression as a for-each caller sees them. It
 * covers closed ranges, empty ranges whose start exceeds the end, descending ranges, and steps
 * that stop short of the bound.
 */
package app.ranges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class IntRangeTest {

    /**
     * Collects through the Iterable interface, so the tests check what a loop yields rather than
     * the stored bounds.
     */
    private static List<Integer> elements(Iterable<Integer> progression) {
        List<Integer> list = new ArrayList<>();
        for (int value : progression) {
            list.add(value);
        }
        return list;
    }

    @Test
    public void rangeIteratesAndContainsBothEnds() {
        IntRange range = new IntRange(2, 5);
        assertEquals(Arrays.asList(2, 3, 4, 5), elements(range));
        assertTrue(range.contains(2) && range.contains(5));
        assertFalse(range.contains(1) || range.contains(6));
        assertEquals("2..5", range.toString());
    }

    @Test
    public void emptyRangesHaveNoElementsAndAreEqual() {
        IntRange empty = new IntRange(5, 2);
        assertTrue(empty.isEmpty());
        assertEquals(new ArrayList<Integer>(), elements(empty));
        assertFalse(empty.contains(3));
        // Empty ranges compare equal and hash alike whatever their bounds: 5..2 equals 1..0.
        assertEquals(new IntRange(1, 0), empty);
        assertEquals(new IntRange(1, 0).hashCode(), empty.hashCode());
    }

    @Test
    public void downToCountsDown() {
        IntProgression down = IntRangeUtils.downTo(5, 1);
        assertEquals(Arrays.asList(5, 4, 3, 2, 1), elements(down));
        assertTrue(IntRangeUtils.downTo(1, 5).isEmpty());
    }

    @Test
    public void progressionStopsAtTheLastElementTheStepReaches() {
        IntProgression up = IntProgression.Companion.fromClosedRange(1, 10, 4);
        // From 1 with step 4 the values are 1, 5, 9; 13 would pass 10, so the last element is 9,
        // not the bound.
        assertEquals(9, up.getLast());
        assertEquals(Arrays.asList(1, 5, 9), elements(up));
        // Downwards with step -5 the run is 10, 5, 0; -5 would pass -3.
        IntProgression down = IntProgression.Companion.fromClosedRange(10, -3, -5);
        assertEquals(Arrays.asList(10, 5, 0), elements(down));
    }
}
