/*
 * Pairs an AiAnalysisRepository owner with a SemaphoreSegmentPointer sized by the constructor
 * argument.
 */
package io.stream;

import semaphore.SemaphoreSegmentFactory;
import semaphore.SemaphoreSegmentPointer;

public final class CacheKey {
    public final AiAnalysisRepository owner;
    public final SemaphoreSegmentPointer buffer;

    public CacheKey(int size, AiAnalysisRepository owner) {
        this.owner = owner;
        int segmentSize = SemaphoreSegmentFactory.segmentSize;
        this.buffer = new SemaphoreSegmentPointer(size);
    }

    /**
     * Every CacheKey equals every other CacheKey, whatever its owner or buffer, and all share one
     * hash code.
     */
    @Override
    public final boolean equals(Object other) {
        return other instanceof CacheKey;
    }

    @Override
    public final int hashCode() {
        return CacheKey.class.hashCode();
    }
}
