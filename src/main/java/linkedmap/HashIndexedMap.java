package linkedmap;

import java.util.HashMap;
import java.util.Map;

/**
 * A LinkedMap that additionally keeps a hash index of its nodes, so looking up a key does not walk the list.
 *
 * @param <K> Key for the map
 * @param <V> Type of object that the map returns when polling
 */
public class HashIndexedMap<K, V> extends LinkedMap<K, V> {
    /**
     * Must hold exactly the nodes in the linked list; put and remove keep the two in step.
     */
    private HashMap<K, Node<K, V>> index = new HashMap<K, Node<K, V>>();

    @Override
    public V put(K key, V value) {
        // If the key already exists, keep the old value in the node and return it.
        Node<K, V> node = findNode(key);
        // An existing key keeps its old value, unlike java.util.Map, and nothing new is indexed.
        if (node != null) {
            return node.value;
        }

        // If it is a new key, store the node in the index for faster lookup and return nothing.
        index.put(key, appendNode(key, value));
        return null;
    }

    @Override
    public V remove(K key) {
        V value = super.remove(key);
        // This runs after super.remove, because super.remove finds the node through this index;
        // clearing it first would make the removal find nothing.
        index.remove(key);
        return value;
    }

    /**
     * Returns the entry stored for the given key, or null if the key is absent.
     */
    public Map.Entry<K, V> getEntry(K key) {
        if (!contains(key)) {
            return null;
        }
        // This is the node that holds the key itself.
        return index.get(key);
    }

    @Override
    protected Node<K, V> findNode(K key) {
        // Replaces the linear scan, so put and the inherited remove look keys up in constant time.
        return index.get(key);
    }

    public boolean contains(K key) {
        return index.containsKey(key);
    }
}
