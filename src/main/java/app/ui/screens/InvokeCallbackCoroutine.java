/*
 * Coroutine body that hands a fixed boolean to an optional callback. create copies the callback
 * and value into a new instance for the given continuation; invoke creates that instance and runs
 * its body once without suspending, returning Unit.
 */
package app.ui.screens;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.common.UnitValue;

public final class InvokeCallbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $callback;
    /**
     * Captured at construction, so every run passes this same value.
     */
    public final boolean $value;

    public InvokeCallbackCoroutine(Function1 valueCallback, boolean z, Continuation continuation) {
        super(2, continuation);
        this.$callback = valueCallback;
        this.$value = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InvokeCallbackCoroutine(this.$callback, this.$value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InvokeCallbackCoroutine create = (InvokeCallbackCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.instance;
        create.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Function1 valueCallback = this.$callback;
        // A null callback makes the body a no-op; the value is boxed with Boolean.valueOf.
        if (valueCallback != null) {
            valueCallback.invoke(Boolean.valueOf(this.$value));
        }
        return UnitValue.instance;
    }
}
