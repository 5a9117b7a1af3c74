/*
 * DatabaseUtils subclass that always passes 10 to super and keeps its own size.
 */
package io.stream;

import data.DatabaseUtils;

public final class SizedEntry extends DatabaseUtils {
    public final int size;

    public SizedEntry(int size) {
        super(10);
        this.size = size;
    }
}
