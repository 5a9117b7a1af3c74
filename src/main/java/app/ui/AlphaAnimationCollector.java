/*
 * Turns each Boolean visibility value into a target alpha of 1 or 0, stores it in a shared
 * MutableFloatState and asks the tabs state to settle on it. It uses the suspend-lambda shape:
 * invoke builds a fresh copy through create, which stores the value in visible, then runs
 * invokeSuspend on that copy straight away. The body has no suspension point, so each call
 * finishes before invoke returns.
 */
package app.ui;

import androidx.compose.runtime.MutableFloatState;

import ui.glass.LiquidTabsState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AlphaAnimationCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean visible;
    public final LiquidTabsState tabsState;
    public final MutableFloatState alphaState;

    public AlphaAnimationCollector(LiquidTabsState tabsState, Continuation continuation, MutableFloatState mutableFloatState) {
        super(2, continuation);
        this.tabsState = tabsState;
        this.alphaState = mutableFloatState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        AlphaAnimationCollector alphaAnimationCollector = new AlphaAnimationCollector(this.tabsState, continuation, this.alphaState);
        // Each value gets its own instance, so the flag of one emission never overwrites
        // another's.
        alphaAnimationCollector.visible = ((Boolean) value).booleanValue();
        return alphaAnimationCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuationArg) {
        Boolean boolValue = ((Boolean) value).booleanValue();
        Continuation continuation = (Continuation) continuationArg;
        AlphaAnimationCollector alphaAnimationCollector = (AlphaAnimationCollector) create(boolValue, continuation);
        Unit unit = Unit.INSTANCE;
        alphaAnimationCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        float targetAlpha = this.visible ? 1.0f : 0.0f;
        MutableFloatState mutableFloatState = this.alphaState;
        // Only a change writes the state and calls settle: with alpha at 0, true sets 1 and calls
        // settle(1.0f), while a second true finds 1 already stored and does nothing.
        if (targetAlpha != mutableFloatState.getFloatValue()) {
            mutableFloatState.setFloatValue(targetAlpha);
            this.tabsState.settle(targetAlpha);
        }
        return Unit.INSTANCE;
    }
}
