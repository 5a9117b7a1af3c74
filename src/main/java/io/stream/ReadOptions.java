/*
 * Immutable reading options, with a shared DEFAULT of non-streaming and a zero limit.
 */
package io.stream;

public final class ReadOptions {
    public static final ReadOptions DEFAULT = new ReadOptions(false, 0);
    public final boolean streaming;
    public final int limit;

    public ReadOptions(boolean streaming, int limit) {
        this.streaming = streaming;
        this.limit = limit;
    }
}
