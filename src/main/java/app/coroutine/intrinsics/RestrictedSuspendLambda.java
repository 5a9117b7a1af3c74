/*
 * Same pass-through resume step as the context-carrying continuation, but built on the restricted
 * base, so a non-null completion must have the empty context.
 */
package app.coroutine.intrinsics;

import app.coroutine.impl.RestrictedCoroutine;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

public final class RestrictedSuspendLambda extends RestrictedCoroutine {

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }

    public RestrictedSuspendLambda(Continuation continuation) {
        super(continuation);
    }
}
