/*
 * Walks a LinkedEntryMap's nodes from head onward by following next links. While atStart is true
 * it has not yet moved, so a head added later is still seen. onRemoved keeps its position valid
 * when the current node is removed.
 */
package linkedmap;

import java.util.Iterator;
import java.util.Map;

public final class ForwardEntryIterator extends IteratorBase implements Iterator<Map.Entry<Object, Object>> {
    public final LinkedEntryMap map;
    public boolean atStart;
    public Node current;

    public ForwardEntryIterator(LinkedEntryMap map) {
        this.map = map;
        this.atStart = true;
    }

    @Override
    public void onRemoved(Node removed) {
        if (removed == current) {
            // Stepping back to the predecessor makes the next next() read that node's next link.
            // Removing the head sets current to null and atStart to true, so iteration restarts
            // from map.head.
            atStart = (current = current.prev) == null;
        }
    }

    @Override
    public boolean hasNext() {
        if (atStart) {
            return map.head != null;
        }
        // After the start, more entries exist only if the current node has a successor.
        return current != null && current.next != null;
    }

    @Override
    public Map.Entry<Object, Object> next() {
        if (atStart) {
            atStart = false;
            current = map.head;
        } else {
            current = current == null ? null : current.next;
        }
        return current;
    }
}
