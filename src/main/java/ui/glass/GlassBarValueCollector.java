/*
 * Suspending one-argument block that starts a LiquidTabsState's press sequence. invokeSuspend
 * first resets the velocity tracker. It then launches a GlassBarViewModelLauncher and a
 * PressTrackingJob in the state's own scope. In the scope given to the constructor it launches an
 * AnimateToTargetAlpha with the stored value after convertToPx, plus a ResetAlphaAnimation when
 * progress is not zero. No launch is awaited, so it returns Unit right after starting them.
 */
package ui.glass;

import app.common.UnitValue;
import app.coroutine.Continuation;
import app.coroutine.impl.SuspendLambda;
import app.coroutine.intrinsics.CoroutineSingletons;
import concurrency.CoroutineLauncher;
import concurrency.CoroutineScope;
import functions.ValueCallback;
import result.ResultKt;
import utils.DatabaseUtils;

public final class GlassBarValueCollector extends SuspendLambda implements ValueCallback {
    public final LiquidTabsState viewModel;
    /**
     * Stored before conversion. invokeSuspend converts it with the state's density each time it
     * runs.
     */
    public final float value;
    /**
     * The scope for the alpha animations. It is separate from the state's own scope used for the
     * launcher and press tracking.
     */
    public final CoroutineScope scope;

    public GlassBarValueCollector(LiquidTabsState viewModel, float value, CoroutineScope scope,
                           Continuation completion) {
        super(1, completion);
        this.viewModel = viewModel;
        this.value = value;
        this.scope = scope;
    }

    @Override
    public final Continuation create(Continuation completion) {
        float localValue = this.value;
        CoroutineScope localScope = this.scope;
        return new GlassBarValueCollector(viewModel, localValue, localScope, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        GlassBarValueCollector collector = (GlassBarValueCollector) create((Continuation) completion);
        UnitValue unit = UnitValue.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        LiquidTabsState liquidTabsState = viewModel;
        // The reset comes first, before any of the jobs below is started.
        liquidTabsState.velocityTracker.resetTracking();

        GlassBarViewModelLauncher launcher = new GlassBarViewModelLauncher(liquidTabsState, null);
        CoroutineScope tabsScope = liquidTabsState.scope;
        CoroutineLauncher.launch(tabsScope, null, null, launcher, 3);

        // The value is boxed because convertToPx takes and returns objects, and the result is read
        // back through Number.
        float floatValue = ((Number) DatabaseUtils.convertToPx(
                new Float(value), liquidTabsState.density)).floatValue();
        AnimateToTargetAlpha animator = new AnimateToTargetAlpha(liquidTabsState, floatValue, null);
        CoroutineScope s = this.scope;
        CoroutineLauncher.launch(s, null, null, animator, 3);

        // Progress of exactly 0.0 skips the reset. For example, progress 0.4 launches
        // ResetAlphaAnimation and 0.0 does not.
        if (((Number) liquidTabsState.progress.getValue()).floatValue() != 0.0F) {
            ResetAlphaAnimation resetAlpha = new ResetAlphaAnimation(liquidTabsState, null);
            CoroutineLauncher.launch(s, null, null, resetAlpha, 3);
        }

        PressTrackingJob pressJob = new PressTrackingJob(liquidTabsState, null);
        // Press tracking runs in the state's scope, not in the alpha scope. If the two scopes
        // differ, cancelling one leaves the other's jobs running.
        CoroutineLauncher.launch(tabsScope, null, null, pressJob, 3);

        return UnitValue.INSTANCE;
    }
}
