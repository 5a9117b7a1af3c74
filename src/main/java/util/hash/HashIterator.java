/*
 * Base iterator over a HashMapData whose slots array marks empty positions with negative values.
 * Subclasses call skipEmptySlots() to move nextIndex past empty slots before hasNext(), which only
 * compares nextIndex with length. Removal checks the map's modCount against expectedModCount,
 * deletes the entry at lastReturned and then resynchronizes the count; readShort instead treats
 * map as a ByteBuffer.
 */
package util.hash;

import util.maps.HashMapData;
import util.shared.DefaultInstance;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

public abstract class HashIterator {
    public int expectedModCount;
    public int nextIndex = 0;
    public Object map;
    public int lastReturned;

    public HashIterator() {
        // The no-argument constructor creates the shared DefaultInstance only when none exists
        // yet; the int constructor skips this.
        if (DefaultInstance.instance == null) {
            DefaultInstance.instance = new DefaultInstance(7);
        }
    }

    public HashIterator(int marker) {}

    // When map holds a ByteBuffer: reads a short at lastReturned + index, bounded by expectedModCount.
    public int readShort(int index) {
        if (index < expectedModCount) {
            return ((ByteBuffer) map).getShort(lastReturned + index);
        }
        return 0;
    }

    public void checkForComodification() {
        if (((HashMapData) this.map).modCount != this.expectedModCount)
            throw new ConcurrentModificationException();
    }

    public void skipEmptySlots() {
        int i;
        // Example: slots {-1, -1, 5} with nextIndex 0 advances nextIndex to 2 and stops at the
        // first non-negative slot.
        while ((i = this.nextIndex) < ((HashMapData) this.map).length && ((HashMapData) this.map).slots[i] < 0) {
            this.nextIndex = i + 1;
        }
    }

    public boolean hasNext() {
        return this.nextIndex < ((HashMapData) this.map).length;
    }

    public void remove() {
        checkForComodification();
        int i = lastReturned;
        if (i == -1)
            throw new IllegalStateException("Call next() before removing element from the iterator.");
        HashMapData entrySet = ((HashMapData) this.map);
        entrySet.checkIsMutable();
        entrySet.removeEntryAt(lastReturned);
        // Resetting to -1 makes a second remove() without a new next() throw, and the modCount
        // refresh keeps this iterator's own removal from counting as concurrent.
        lastReturned = -1;
        this.expectedModCount = entrySet.modCount;
    }
}
