package app.ui.screens;

import app.common.UnitValue;
import app.coroutine.SuspendContinuation;
import app.coroutine.impl.SuspendBlock;
import app.coroutine.intrinsics.SuspendMarker;
import app.functions.ComposeFunction2;
import app.functions.ValueCallback;
import app.result.ResultChecks;
import app.scope.TaskScope;

/**
 * Coroutine body that passes a captured boolean to an optional callback, once, without suspending.
 */
public final class InvokeCallbackCoroutine extends SuspendBlock implements ComposeFunction2 {
    public final ValueCallback $callback;
    public final boolean $value;

    public InvokeCallbackCoroutine(ValueCallback valueCallback, boolean z, SuspendContinuation continuation) {
        super(2, continuation);
        this.$callback = valueCallback;
        this.$value = z;
    }

    @Override
    public final SuspendContinuation create(Object obj, SuspendContinuation continuation) {
        return new InvokeCallbackCoroutine(this.$callback, this.$value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call creates a new instance for the continuation and runs it straight through,
        // returning Unit.
        InvokeCallbackCoroutine create = (InvokeCallbackCoroutine) create((TaskScope) obj, (SuspendContinuation) obj2);
        UnitValue unitValue = UnitValue.instance;
        create.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(result);
        ValueCallback valueCallback = this.$callback;
        // With a null callback the run does nothing. The value is boxed only when there is a
        // callback.
        if (valueCallback != null) {
            valueCallback.invoke(Boolean.valueOf(this.$value));
        }
        return UnitValue.instance;
    }
}
