/*
 * Continuation object for Y_2.emit: on resume it stores the result, sets the sign bit of label to
 * mark a resumption, and calls emit again with itself.
 */
package app.image;

import G4.Y_2;

public final class EmitContinuation extends U2.c_2 {
    public Object result;
    public int label;
    public final Y_2 collector;

    public EmitContinuation(Y_2 collector, S2.c_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
