/*
 * Map entry with a fixed key and value plus prev and next links for the list. It compares and
 * hashes by key and value. setValue always throws.
 */
package linkedmap;

import java.util.Map;

public final class Node implements Map.Entry<Object, Object> {
    public Node prev;
    public Node next;
    public final Object key;
    public final Object value;

    public Node(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    public boolean equals(Object o) {
        // Only another Node can be equal. A null key or value in this node makes the comparison
        // throw.
        return o == this || (o instanceof Node && key.equals(((Node) o).getKey()) && value.equals(((Node) o).getValue()));
    }

    public Object getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public int hashCode() {
        // Key XOR value: for Integer key 3 and value 5, this gives 6.
        return key.hashCode() ^ value.hashCode();
    }

    public Object setValue(Object value) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    public String toString() {
        return key + "=" + value;
    }
}
