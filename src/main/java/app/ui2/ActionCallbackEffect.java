package app.ui2;

import app.common.UnitValue;
import app.coroutine.impl.SuspendLambda;
import app.coroutine.intrinsics.CoroutineSingletons;

import functions.ComposeFunction2;

import scope.CoroutineScope;

import continuation.Continuation;

import result.ResultKt;

public final class ActionCallbackEffect extends SuspendLambda implements ComposeFunction2 {
    public final TodoButtons callback;

    public ActionCallbackEffect(TodoButtons todoButtons, Continuation continuation) {
        super(2, continuation);
        this.callback = todoButtons;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh instance that shares the same callback.
        return new ActionCallbackEffect(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ActionCallbackEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.instance);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Nothing suspends here, so the callback runs once and the effect completes immediately.
        this.callback.invoke();
        return UnitValue.instance;
    }
}
