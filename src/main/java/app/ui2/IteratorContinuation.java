/*
 * Holds the locals that SuspendBlock.invoke needs across a suspension, an iterator and a
 * ProntoApp. On resume, invokeSuspend stores the result and re-enters invoke with a null first
 * argument and this object, so the body continues from the saved state.
 */
package app.ui2;

import app.suspend.SuspendBlock;
import com.mt.pronto.ProntoApp;

import java.util.Iterator;

// Continuation state of SuspendBlock.invoke; the sign bit of resumeFlags marks a resumed call.
public final class IteratorContinuation extends U2.c_2 {
    public final SuspendBlock block;
    public Object result;
    public int resumeFlags;
    public ProntoApp proxyApp;
    public Iterator iterator;

    public IteratorContinuation(SuspendBlock block, S2.c_2 completion) {
        super(completion);
        this.block = block;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.block.invoke(null, this);
    }
}
