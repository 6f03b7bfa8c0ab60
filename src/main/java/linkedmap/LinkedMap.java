package linkedmap;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Generic implementation of an Map with a Linked list connecting everything to order the objects
 *
 * @param <K> Type of key to use
 * @param <V> Type of value that's stored on the map
 */
public class LinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {
    /**
     * The head and tail (first and last nodes) of this intrusively linked list. Mutate with care!
     */
    Node<K, V> head;
    private Node<K, V> tail;
    private int count = 0;
    /**
     * Iterators and cursors register here to hear about removals; weak keys let abandoned ones be
     * collected instead of being notified forever.
     */
    private WeakHashMap<NodeListener<K, V>, Boolean> listeners = new WeakHashMap<NodeListener<K, V>, Boolean>();

    /**
     * An ordered map iterator.
     */
    static class AscendingIterator<K, V> extends AbstractNodeIterator<K, V> {
        /**
         * Walks from head to tail.
         */
        AscendingIterator(Node<K, V> first, Node<K, V> last) {
            super(first, last);
        }

        @Override
        Node<K, V> advanceFrom(Node<K, V> node) {
            return node.next;
        }

        @Override
        Node<K, V> retreatFrom(Node<K, V> node) {
            return node.prev;
        }
    }

    /**
     * A reverse ordered map iterator.
     */
    private static class DescendingIterator<K, V> extends AbstractNodeIterator<K, V> {
        /**
         * Built with (tail, head), so it walks from tail to head.
         */
        DescendingIterator(Node<K, V> first, Node<K, V> last) {
            super(first, last);
        }

        /**
         * Advances in descending order.
         */
        @Override
        Node<K, V> advanceFrom(Node<K, V> node) {
            return node.prev;
        }

        @Override
        Node<K, V> retreatFrom(Node<K, V> node) {
            return node.next;
        }
    }

    /**
     * Implementors receive a callback before a node is removed from the map. Do not change this map in the listener, it is
     * for read-only work.
     */
    interface NodeListener<K, V> {

        void onNodeRemoved(Node<K, V> node);

    }

    protected Node<K, V> findNode(K key) {
        Node<K, V> cursor = head;
        // A linear scan from head; a node holding a null key would throw here.
        while (cursor != null && !cursor.key.equals(key)) {
            cursor = cursor.next;
        }
        return cursor;
    }

    /**
     * Returns an iterator over the contents of a LinkedMap that stays valid when its current node is removed.
     *
     * @return A new cursor positioned before the first entry
     */
    public Cursor cursor() {
        Cursor cursor = new Cursor();
        // Registered so a removal moves the cursor off a removed node.
        this.listeners.put(cursor, false);
        return cursor;
    }

    /**
     * Returns a reverse ordered map iterator over the contents of a LinkedMap.
     *
     * @return An iterator from the last entry to the first
     */
    public Iterator<Map.Entry<K, V>> descendingIterator() {
        DescendingIterator<K, V> iter = new DescendingIterator<K, V>(tail, head);
        listeners.put(iter, false);
        return iter;
    }

    /**
     * Duplicate keys are not checked here; put checks before calling.
     */
    protected Node<K, V> appendNode(K key, V value) {
        Node<K, V> node = new Node<K, V>(key, value);
        count++;
        // In an empty list, the new node becomes both head and tail.
        if (tail == null) {
            head = tail = node;
        } else {
            tail.next = node;
            node.prev = tail;
            tail = node;
        }
        return node;
    }

    /**
     * Two LinkedMaps are equal if they have the same length and all of their forwards iterated contents match as entries.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof LinkedMap)) {
            return false;
        }

        // Comparison is order-sensitive: the same entries in a different order are unequal.
        LinkedMap<K, V> other = (LinkedMap<K, V>) o;

        // Mismatched sizes
        if (this.size() != other.size()) {
            return false;
        }

        // If for any key (entry) these two lists don't match, they're unequal.
        Iterator<Map.Entry<K, V>> testCursor = this.iterator();
        Iterator<Map.Entry<K, V>> otherCursor = other.iterator();
        while (testCursor.hasNext() && otherCursor.hasNext()) {
            Map.Entry<K, V> testNode = testCursor.next(), otherCursor2 = otherCursor.next();
            // Entries compare through Node.equals, so both key and value must match.
            if (testNode == null && otherCursor2 != null || testNode != null && !testNode.equals(otherCursor2)) {
                return false;
            }
        }

        // If we're still here and the cursors are still valid, we have a problem.
        return !(testCursor.hasNext() || otherCursor.hasNext());
    }

    /**
     * Never replaces a value; to change one, remove then put, which moves the key to the end.
     */
    public V put(K key, V value) {
        // If the key already exists, keep the old value in the node and return it.
        Node<K, V> node = findNode(key);
        if (node != null) {
            return node.value;
        }

        appendNode(key, value);
        return null;
    }

    public V remove(K key) {
        Node<K, V> node = findNode(key);
        if (node == null) {
            return null;
        }
        count--;

        // We warn listeners before we remove (they might need the just-removed node).
        if (!listeners.isEmpty()) {
            // Listeners are told before unlinking, while node.prev and node.next still point into
            // the list, so they can step off the node.
            for (NodeListener<K, V> listener : listeners.keySet()) {
                listener.onNodeRemoved(node);
            }
        }

        Node<K, V> nodePrev = node.prev;
        if (nodePrev != null) {
            nodePrev.next = node.next;
        } else {
            head = node.next;
        }

        Node<K, V> nodeNext = node.next;
        if (nodeNext != null) {
            nodeNext.prev = nodePrev;
        } else {
            tail = nodePrev;
        }

        // A detached node no longer points into the list.
        node.prev = node.next = null;

        return node.value;
    }

    @Override
    public int hashCode() {
        // Summing the entry hashes ignores order, which still agrees with the order-sensitive
        // equals.
        int code = 0;
        for (Map.Entry<K, V> entry : this) {
            code += entry.hashCode();
        }
        return code;
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        AscendingIterator<K, V> iter = new AscendingIterator<K, V>(head, tail);
        // Every iterator registers itself, including the ones used by equals, hashCode and
        // toString.
        listeners.put(iter, false);
        return iter;
    }

    /**
     * Returns null on an empty map.
     */
    public Map.Entry<K, V> first() {
        return head;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("[");
        Iterator<Map.Entry<K, V>> iter = iterator();
        while (iter.hasNext()) {
            builder.append(iter.next().toString());
            if (iter.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    /**
     * Returns null on an empty map.
     */
    public Map.Entry<K, V> last() {
        return tail;
    }

    public int size() {
        return count;
    }

    /**
     * A convenience iterator that stays valid when its current node is removed.
     */
    private class Cursor implements Iterator<Map.Entry<K, V>>, NodeListener<K, V> {
        private Node<K, V> current;
        /**
         * This tells "before the first entry" apart from "past the end", since current is null in
         * both.
         */
        private boolean atStart = true;

        @Override
        public void onNodeRemoved(Node<K, V> node) {
            // Adjust to deletion of a node that can't be pointed to if it's the current cursor node.
            if (node == current) {
                // Stepping back to the predecessor makes the next call return the removed node's
                // successor; if the head was removed, atStart restarts from the new head.
                current = current.prev;
                atStart = current == null;
            }
        }

        @Override
        public Map.Entry<K, V> next() {
            if (atStart) {
                atStart = false;
                current = head;
            } else {
                // Past the end this returns null instead of throwing.
                current = current != null ? current.next : null;
            }

            return current;
        }

        @Override
        public boolean hasNext() {
            if (atStart) {
                return head != null;
            } else {
                return current != null && current.next != null;
            }
        }
    }

    /**
     * Key and value are final, so entries cannot change after insertion.
     */
    static class Node<K, V> implements Map.Entry<K, V> {
        /**
         * The next and previous entries.
         */
        Node<K, V> next, prev;

        final K key;

        final V value;

        Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Node)) {
                return false;
            }
            Node<K, V> other = (Node<K, V>) o;
            // Both key and value must be non-null, or this throws.
            return !(!key.equals(other.key) || !value.equals(other.value));
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            // The key hash XOR the value hash, the same formula java.util.Map.Entry uses.
            return key.hashCode() ^ value.hashCode();
        }

        @Override
        public V setValue(V v) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    /**
     * Ordered iterator helper for writing custom iteration methods here and in subclasses.
     *
     * @param <K> Type of key
     * @param <V> Type of value that's stored on the map
     */
    private abstract static class AbstractNodeIterator<K, V> implements Iterator<Map.Entry<K, V>>, NodeListener<K, V> {
        /**
         * next is the node to return next, and end is the last node to return.
         */
        Node<K, V> next, end;

        AbstractNodeIterator(Node<K, V> next, Node<K, V> end) {
            super();
            this.end = end;
            this.next = next;
        }

        abstract Node<K, V> advanceFrom(Node<K, V> node);

        private Node<K, V> advance() {
            // Once next reaches end, this returns null, which ends the iteration; a null end means
            // an empty range.
            if (next != end && end != null) {
                return advanceFrom(next);
            }
            return null;
        }

        @Override
        public boolean hasNext() {
            return next != null;
        }

        @Override
        public void onNodeRemoved(Node<K, V> node) {
            // Ensure the NEXT node in this iterator remains valid after a removal.
            if (end == node && node == next) {
                next = end = null;
            }
            // When end is removed, it moves back one, so iteration still stops before anything
            // beyond the old end.
            if (end == node) {
                end = retreatFrom(end);
            }
            // When next is removed, it moves past it, which still works because the node's links
            // are intact during the callback.
            if (next == node) {
                next = advance();
            }
        }

        @Override
        public Map.Entry<K, V> next() {
            Node<K, V> curr = next;
            next = advance();
            return curr;
        }

        // Steps back from a node, used when the end node is removed.
        abstract Node<K, V> retreatFrom(Node<K, V> node);

    }
}
