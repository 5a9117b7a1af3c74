/*
 * Suspend block that passes its stored string to the NavigationCallback once and completes with
 * the unit value without suspending. create copies both the callback and the string into a new
 * instance, and invoke runs invokeSuspend on that copy.
 */
package app.ui2;

import app.common.UnitValue;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.navgraph.NavigationCallback;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

public final class InvokeCallbackEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NavigationCallback callback;
    public final String value;

    public InvokeCallbackEffect(NavigationCallback navigationCallback, String str, Continuation continuation) {
        super(2, continuation);
        this.callback = navigationCallback;
        this.value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InvokeCallbackEffect(this.callback, this.value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InvokeCallbackEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.instance);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The same string captured at construction is passed on every run, so a different value
        // needs a new block.
        this.callback.invoke(this.value);
        return UnitValue.instance;
    }
}
