/*
 * Coroutine body that starts the indicator offset animation as a child coroutine of the scope it
 * runs in and returns at once. The scope is stored by create and read by invokeSuspend, so create
 * must run first, as invoke does.
 */
package ui.glass;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

public final class IndicatorAnimationEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only in create; it stays null on an instance that create did not build.
     */
    public Object scope;
    public final LiquidTabsState tabState;
    public final float padding;

    public IndicatorAnimationEffect(LiquidTabsState tabState, float padding, Continuation continuation) {
        super(2, continuation);
        this.tabState = tabState;
        this.padding = padding;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        IndicatorAnimationEffect effect = new IndicatorAnimationEffect(this.tabState, this.padding, continuation);
        // Keeping the scope lets invokeSuspend launch the animation as a child of the calling
        // coroutine.
        effect.scope = scope;
        return effect;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        IndicatorAnimationEffect effect = (IndicatorAnimationEffect) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        // launch returns without waiting, so this body finishes while animateOffsetContinuation
        // keeps running in the child job.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> AnimateOffsetContinuationKt.animateOffsetContinuation(s, this.tabState, this.padding, c));
        return Unit.INSTANCE;
    }
}
