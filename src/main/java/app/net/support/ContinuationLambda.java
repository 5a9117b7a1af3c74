/*
 * Suspend lambda whose body only passes the resumed value to q2.d_2.K and then finishes with Unit.
 * invoke casts its first argument to JsonRpcEmptyMarker, builds a new instance through create, and
 * runs it straight away, so each call starts from new state; a value of another type fails the
 * cast.
 */
package app.net.support;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import serial.json.JsonRpcEmptyMarker;

public final class ContinuationLambda extends SuspendLambda implements Function2 {

    public ContinuationLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ContinuationLambda(2, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ContinuationLambda) create((JsonRpcEmptyMarker) value, (Continuation) completion))
            .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        q2.d_2.K(result);
        return Unit.INSTANCE;
    }
}
