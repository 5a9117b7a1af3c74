package linkedmap;

import java.util.Iterator;
import java.util.Map;

// Walks from the head up to the entry that was the tail when the iterator was created.
public final class BoundedEntryIterator extends IteratorBase implements Iterator<Map.Entry<Object, Object>> {
    public Node last;
    public Node next;

    /**
     * Keeps both cursors off a removed node. The bound falls back to its predecessor, and the
     * cursor advances unless it already sat on the bound.
     */
    @Override
    public void onRemoved(Node removed) {
        if (last == removed && removed == next) {
            last = next = null;
        }
        if (last == removed) {
            last = removed.prev;
        }
        if (next == removed) {
            next = ((next == last) || (last == null)) ? null : next.next;
        }
    }

    @Override
    public boolean hasNext() {
        return next != null;
    }

    @Override
    public Map.Entry<Object, Object> next() {
        Node current = next;
        // Stops after the bound entry, so entries appended after creation are never visited.
        next = ((next == last) || (last == null)) ? null : next.next;
        return current;
    }
}
