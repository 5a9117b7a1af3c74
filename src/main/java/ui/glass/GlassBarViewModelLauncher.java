package ui.glass;

import app.common.UnitValue;
import app.coroutine.Continuation;
import app.coroutine.impl.SuspendLambda;
import app.coroutine.intrinsics.CoroutineSingletons;
import concurrency.CoroutineLauncher;
import concurrency.CoroutineScope;
import functions.ComposeFunction2;
import result.ResultKt;

/**
 * Suspend block that starts the glow, press-alpha and release-alpha animations for the tab state
 * in the scope it receives.
 */
public final class GlassBarViewModelLauncher extends SuspendLambda implements ComposeFunction2 {
    public Object scope;
    public final LiquidTabsState viewModel;

    public GlassBarViewModelLauncher(LiquidTabsState viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        GlassBarViewModelLauncher launcher = new GlassBarViewModelLauncher(viewModel, completion);
        // The scope arrives as the first argument and is kept for invokeSuspend.
        launcher.scope = value;
        return launcher;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        GlassBarViewModelLauncher launcher = (GlassBarViewModelLauncher) create(
                (CoroutineScope) value, (Continuation) completion);
        UnitValue unit = UnitValue.INSTANCE;
        // invokeSuspend never suspends, so its result is dropped and Unit returned.
        launcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) scope;

        LiquidTabsState state = viewModel;
        AnimateGlowCoroutine glowAnimation = new AnimateGlowCoroutine(state, null);
        // The three launches are not awaited, so the animations run concurrently and this block
        // returns at once.
        CoroutineLauncher.launch(coroutineScope, null, null, glowAnimation, 3);

        PressAlphaAnimation pressAlpha = new PressAlphaAnimation(state, null);
        CoroutineLauncher.launch(coroutineScope, null, null, pressAlpha, 3);

        ReleaseAlphaAnimation releaseAlpha = new ReleaseAlphaAnimation(state, null);
        CoroutineLauncher.launch(coroutineScope, null, null, releaseAlpha, 3);

        return UnitValue.INSTANCE;
    }
}
