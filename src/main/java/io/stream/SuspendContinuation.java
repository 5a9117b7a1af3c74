/*
 * Continuation that, on resume, stores the input, sets the top bit of state and calls
 * engine.acquire again with itself, so the engine continues from its saved buffer and result.
 */
package io.stream;

import app.coroutine.impl.Continuation;
import semaphore.SemaphoreSegmentPointer;

public final class SuspendContinuation extends Continuation {
    public final SemaphoreAcquirer engine;
    public SemaphoreSegmentPointer buffer;
    public Object result;
    public int state;
    public Object lastInput;

    public SuspendContinuation(SemaphoreAcquirer engine, Continuation completion) {
        super(completion);
        this.engine = engine;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.lastInput = input;
        // The bit is set with OR, so the lower bits of state are kept.
        this.state |= 0x80000000;
        return this.engine.acquire(this);
    }
}
