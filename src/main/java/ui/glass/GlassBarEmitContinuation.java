/*
 * Suspension frame for ThresholdFlowCollector.emit. It keeps the value it was resumed with and a
 * label. When the frame is resumed, it calls emit again and passes itself, so the suspended emit
 * picks up where it stopped.
 */
package ui.glass;

import app.coroutine.Continuation;
import app.coroutine.impl.ContinuationImpl;

public final class GlassBarEmitContinuation extends ContinuationImpl {
    /**
     * Holds the value the frame was resumed with, for emit to read when it continues.
     */
    public Object result;
    public int labelIndex;
    public final ThresholdFlowCollector collector;

    public GlassBarEmitContinuation(ThresholdFlowCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks this call as a resumption of the suspended emit
        labelIndex |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
