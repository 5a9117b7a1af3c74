/*
 * Coroutine body that starts three LiquidTabsState animations at the same time: an
 * AnimateGlowCoroutine, a PressAlphaAnimation and a ReleaseAlphaAnimation. GlassBarValueCollector
 * launches it in the state's scope. create binds a fresh instance to the incoming CoroutineScope.
 * invoke builds it and runs invokeSuspend directly. invokeSuspend launches all three as children
 * of that scope and returns Unit without waiting for them.
 */
package ui.glass;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class GlassBarViewModelLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create and cast to a CoroutineScope in invokeSuspend. The body cannot run correctly
     * on an instance made by the constructor alone.
     */
    public Object scope;
    public final LiquidTabsState viewModel;

    public GlassBarViewModelLauncher(LiquidTabsState viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        GlassBarViewModelLauncher launcher = new GlassBarViewModelLauncher(viewModel, completion);
        launcher.scope = value;
        return launcher;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        GlassBarViewModelLauncher launcher = (GlassBarViewModelLauncher) create(
                (CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        launcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result first, so none of the three animations starts after an error.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) scope;

        LiquidTabsState state = viewModel;
        AnimateGlowCoroutine glowAnimation = new AnimateGlowCoroutine(state, null);
        // Glow, press alpha and release alpha each get their own launch, so they run side by side
        // rather than one after another.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, glowAnimation);

        PressAlphaAnimation pressAlpha = new PressAlphaAnimation(state, null);
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, pressAlpha);

        ReleaseAlphaAnimation releaseAlpha = new ReleaseAlphaAnimation(state, null);
        // The release animation is launched in the same scope as the press animation. Both are
        // cancelled if the scope ends before they finish.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, releaseAlpha);

        return Unit.INSTANCE;
    }
}
