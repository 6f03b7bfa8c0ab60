/*
 * Checks how LinkedMap and HashIndexedMap behave through put, remove, lookups and two kinds of
 * iterator. The helper map fills a map in key order, and keys joins the keys an iterator yields
 * into one string for comparison.
 */
package linkedmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;
import java.util.Map;

import org.junit.Test;

public class LinkedMapTest {

    private static LinkedMap<String, Integer> map(LinkedMap<String, Integer> map, String... keys) {
        for (int i = 0; i < keys.length; i++) {
            // Values start at 1, so each value is the key's insertion position: keys c, a, b give
            // c=1, a=2, b=3.
            map.put(keys[i], i + 1);
        }
        return map;
    }

    private static String keys(Iterator<Map.Entry<String, Integer>> iterator) {
        StringBuilder keys = new StringBuilder();
        while (iterator.hasNext()) {
            keys.append(iterator.next().getKey());
        }
        return keys.toString();
    }

    @Test
    public void keepsInsertionOrderAndNeverReplaces() {
        LinkedMap<String, Integer> map = map(new LinkedMap<>(), "c", "a", "b");
        // put on an existing key returns the stored value and keeps it. a stays 2, not 9, and
        // keeps its place.
        assertEquals(Integer.valueOf(2), map.put("a", 9));
        assertEquals("[c=1, a=2, b=3]", map.toString());
        // descendingIterator walks from last to first: b, a, c.
        assertEquals("bac", keys(map.descendingIterator()));
        assertEquals("c", map.first().getKey());
        assertEquals("b", map.last().getKey());
    }

    @Test
    public void removalRelinksAndMovesOpenIterators() {
        LinkedMap<String, Integer> map = map(new LinkedMap<>(), "a", "b", "c", "d");
        // Both iterators are opened before the removals, so the test sees how each one follows
        // them.
        Iterator<Map.Entry<String, Integer>> iterator = map.iterator();
        Iterator<Map.Entry<String, Integer>> cursor = map.cursor();
        assertEquals("a", iterator.next().getKey());
        assertEquals("a", cursor.next().getKey());
        assertEquals("b", cursor.next().getKey());

        // iterator stands on a and cursor stands on b when b and the tail d are removed. Both must
        // then yield only c.
        assertEquals(Integer.valueOf(2), map.remove("b"));
        assertEquals(Integer.valueOf(4), map.remove("d"));
        // Removing an absent key returns null and changes nothing.
        assertNull(map.remove("x"));

        assertEquals("c", keys(iterator));
        assertEquals("c", cursor.next().getKey());
        assertFalse(cursor.hasNext());
        assertEquals("[a=1, c=3]", map.toString());
        assertEquals(2, map.size());

        // Once the map is empty, first and last are null.
        map.remove("a");
        map.remove("c");
        assertNull(map.first());
        assertNull(map.last());
        assertFalse(map.iterator().hasNext());
    }

    @Test
    public void cursorRestartsFromTheNewHeadWhenItsHeadIsRemoved() {
        LinkedMap<String, Integer> map = map(new LinkedMap<>(), "a", "b");
        Iterator<Map.Entry<String, Integer>> cursor = map.cursor();
        assertEquals("a", cursor.next().getKey());
        // Removes the head that the cursor stands on; its next call must still reach b.
        map.remove("a");
        assertTrue(cursor.hasNext());
        assertEquals("b", cursor.next().getKey());
    }

    @Test
    public void equalityFollowsOrder() {
        LinkedMap<String, Integer> ab = map(new LinkedMap<>(), "a", "b");
        LinkedMap<String, Integer> ba = new LinkedMap<>();
        ba.put("b", 2);
        ba.put("a", 1);
        // A HashIndexedMap with the same entries in the same order is equal, so equality works
        // across both classes.
        assertEquals(ab, map(new HashIndexedMap<>(), "a", "b"));
        assertNotEquals(ab, ba);
        // The same entries in another order are not equal, yet their hash codes match, so hashCode
        // does not depend on order.
        assertEquals(ab.hashCode(), ba.hashCode());
    }

    @Test
    public void hashIndexedMapLooksUpThroughItsIndex() {
        // The cast is needed because the helper returns the LinkedMap type.
        HashIndexedMap<String, Integer> map = (HashIndexedMap<String, Integer>) map(new HashIndexedMap<>(), "a", "b", "c");
        // As in LinkedMap, put on an existing key keeps the first value, 1.
        assertEquals(Integer.valueOf(1), map.put("a", 7));
        assertEquals("b", map.getEntry("b").getKey());
        assertEquals(Integer.valueOf(1), map.getEntry("a").getValue());
        assertEquals(Integer.valueOf(2), map.remove("b"));
        assertFalse(map.contains("b"));
        // After the remove, the index no longer finds b.
        assertNull(map.getEntry("b"));
        assertEquals(Integer.valueOf(3), map.getEntry("c").getValue());
        assertEquals("[a=1, c=3]", map.toString());
    }
}
