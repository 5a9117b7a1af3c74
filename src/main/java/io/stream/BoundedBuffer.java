/*
 * A final DatabaseUtils subclass that only forwards its capacity to super.
 */
package io.stream;

import data.DatabaseUtils;

public final class BoundedBuffer extends DatabaseUtils {
    public BoundedBuffer(int capacity) {
        super(capacity);
    }
}
