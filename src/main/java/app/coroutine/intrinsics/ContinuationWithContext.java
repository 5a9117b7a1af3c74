/*
 * Continuation that carries the given context; its resume step rethrows a failed result and
 * otherwise hands the result back unchanged.
 */
package app.coroutine.intrinsics;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWithContext extends ContinuationImpl {

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        // throwOnFailure throws the exception held in a failure result, so only success values
        // reach the return.
        ResultKt.throwOnFailure(result);
        return result;
    }

    public ContinuationWithContext(Continuation continuation, CoroutineContext context) {
        super(continuation, context);
    }
}
