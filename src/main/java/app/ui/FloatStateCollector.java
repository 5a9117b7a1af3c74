/*
 * Forwards each numeric value to the drag method of a LiquidTabsState. It uses the suspend-lambda
 * shape: invoke boxes the value, and create copies the tabs state into a fresh instance that keeps
 * the value in dragAmount. invokeSuspend on that instance then runs the drag without suspending.
 */
package app.ui;

import ui.glass.LiquidTabsState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FloatStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public float dragAmount;
    public final LiquidTabsState tabsState;

    public FloatStateCollector(LiquidTabsState tabsState, Continuation continuation) {
        super(2, continuation);
        this.tabsState = tabsState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        FloatStateCollector floatStateCollector = new FloatStateCollector(this.tabsState, continuation);
        // Any Number is accepted and narrowed with floatValue, so a Double 2.9 arrives as 2.9f.
        floatStateCollector.dragAmount = ((Number) value).floatValue();
        return floatStateCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuationArg) {
        float floatValue = ((Number) value).floatValue();
        Continuation continuation = (Continuation) continuationArg;
        FloatStateCollector floatStateCollector = (FloatStateCollector) create(Float.valueOf(floatValue), continuation);
        Unit unit = Unit.INSTANCE;
        floatStateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the drag, so tabsState only sees successful
        // resumptions.
        ResultKt.throwOnFailure(result);
        this.tabsState.drag(this.dragAmount);
        return Unit.INSTANCE;
    }
}
