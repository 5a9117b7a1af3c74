/*
 * Coroutine body that moves the tab state to the captured index: it calls settle with that int
 * converted to float, once, without suspending.
 */
package ui.glass;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

public final class FloatCallbackEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LiquidTabsState callback;
    public final int value;

    public FloatCallbackEffect(LiquidTabsState callback, int value, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Each run gets its own instance with the same captured state and index but a fresh
        // continuation.
        return new FloatCallbackEffect(this.callback, this.value, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        FloatCallbackEffect effect = (FloatCallbackEffect) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend never suspends here, so its return value is ignored and Unit is returned.
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resume value before any settle happens.
        ResultKt.throwOnFailure(result);
        this.callback.settle((float) this.value);
        return Unit.INSTANCE;
    }
}
