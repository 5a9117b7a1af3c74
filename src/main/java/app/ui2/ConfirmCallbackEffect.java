/*
 * Suspend block that runs the stored StateResetAction once and completes with the unit value
 * without suspending. Each invoke builds a new copy through create, bound to the given
 * continuation, and runs invokeSuspend on that copy.
 */
package app.ui2;

import app.common.UnitValue;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.ui.screens.StateResetAction;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

public final class ConfirmCallbackEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StateResetAction action;

    public ConfirmCallbackEffect(StateResetAction stateResetAction, Continuation continuation) {
        super(2, continuation);
        this.action = stateResetAction;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConfirmCallbackEffect(this.action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConfirmCallbackEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.instance);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before the action, so the action runs only on a normal
        // resume.
        ResultKt.throwOnFailure(obj);
        this.action.invoke();
        return UnitValue.instance;
    }
}
