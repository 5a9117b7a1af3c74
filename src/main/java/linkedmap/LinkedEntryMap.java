/*
 * Keeps Node entries in a doubly linked list in insertion order and works as a small map with
 * linear key lookup. Every iterator it creates starts at head and stops at the node that was tail
 * at creation. Each iterator is recorded in a weak map so it can be reached without keeping it
 * alive. equals, hashCode and toString all walk the entries through iterator().
 */
package linkedmap;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class LinkedEntryMap implements Iterable<Map.Entry<Object, Object>> {
    /**
     * Weak keys drop an iterator once nothing else refers to it. The Boolean value is only a
     * placeholder.
     */
    public final WeakHashMap<BoundedEntryIterator, Boolean> iterators = new WeakHashMap<>();
    public Node head;
    public Node tail;
    /**
     * Counts entries, and only put changes it.
     */
    public int size = 0;

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LinkedEntryMap)) return false;
        // A size mismatch returns early. With equal sizes, both lists are walked pairwise in
        // order, so [a=1, b=2] and [b=2, a=1] are unequal.
        if (this.size != ((LinkedEntryMap) o).size) return false;
        Iterator<Map.Entry<Object, Object>> i1 = iterator();
        Iterator<Map.Entry<Object, Object>> i2 = ((LinkedEntryMap) o).iterator();
        while (i1.hasNext() && i2.hasNext()) {
            Map.Entry<Object, Object> e1 = i1.next();
            Map.Entry<Object, Object> e2 = i2.next();
            if (e1 == null && e2 != null ||
                    e1 != null && !e1.equals(e2)) {
                return false;
            }
        }
        // Equal only if both walks run out together.
        return !i1.hasNext() && !i2.hasNext();
    }

    // Returns the existing value without replacing it; appends a new entry otherwise.
    public Object put(Object k, Object v) {
        Node current = head;
        // Linear scan comparing each stored key with equals, so lookup cost grows with size.
        while (current != null && !current.getKey().equals(k)) {
            current = current.next;
        }
        if (current != null) {
            return current.getValue();
        }
        Node node = new Node(k, v);
        size += 1;
        // An empty list gets the node as both head and tail; otherwise it is linked after the
        // current tail.
        if (tail != null) {
            tail.next = node;
            node.prev = tail;
            tail = node;
        } else {
            head = node;
            tail = node;
        }
        return null;
    }

    @Override
    public int hashCode() {
        int result = 0;
        Iterator<Map.Entry<Object, Object>> i = iterator();
        while (i.hasNext()) {
            // A sum does not depend on order, so maps that are equal by the ordered equals still
            // hash alike.
            result += i.next().hashCode();
        }
        return result;
    }

    @Override
    public Iterator<Map.Entry<Object, Object>> iterator() {
        BoundedEntryIterator it = new BoundedEntryIterator();
        it.last = tail;
        it.next = head;
        // Every iterator created here is recorded, including the internal ones made by equals,
        // hashCode and toString.
        iterators.put(it, Boolean.FALSE);
        return it;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder("[");
        Iterator<Map.Entry<Object, Object>> i = iterator();
        while (i.hasNext()) {
            Map.Entry<Object, Object> entry = i.next();
            result.append(entry.toString());
            // The separator goes only between entries, giving for example [a=1, b=2].
            if (i.hasNext()) {
                result.append(", ");
            }
        }
        return result.append("]").toString();
    }
}
