package app.ui2;

import app.common.UnitValue;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

public final class ReloadCallbackEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TodoButtons callback;

    public ReloadCallbackEffect(TodoButtons todoButtons, Continuation continuation) {
        super(2, continuation);
        this.callback = todoButtons;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReloadCallbackEffect(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReloadCallbackEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.instance);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the result is rethrown before the callback.
        ResultKt.throwOnFailure(obj);
        this.callback.invoke();
        return UnitValue.instance;
    }
}
