/*
 * Draws 500 values from nextInt(3, 7) and checks each lies in the half-open range 3 to 6, and that
 * all four values turn up.
 */
package app.random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class ThreadLocalRandomSourceTest {

    @Test
    public void drawsStayInTheAskedRange() {
        ThreadLocalRandomSource random = new ThreadLocalRandomSource();
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 500; i++) {
            int value = random.nextInt(3, 7);
            assertTrue(value >= 3 && value < 7);
            seen.add(value);
        }
        assertEquals(4, seen.size());
    }
}
