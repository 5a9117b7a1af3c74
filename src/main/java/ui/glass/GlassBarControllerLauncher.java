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
 * Suspend block that starts the scale-down and return-to-origin offset animations in the scope it
 * receives.
 */
public final class GlassBarControllerLauncher extends SuspendLambda implements ComposeFunction2 {
    public Object scope;
    public final PressEffectState controller;

    public GlassBarControllerLauncher(PressEffectState controller, Continuation completion) {
        super(2, completion);
        this.controller = controller;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        GlassBarControllerLauncher launcher = new GlassBarControllerLauncher(controller, completion);
        // The scope arrives as the first argument and is kept for invokeSuspend.
        launcher.scope = value;
        return launcher;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        GlassBarControllerLauncher launcher = (GlassBarControllerLauncher) create(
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

        PressEffectState state = controller;
        ScaleDownAnimation scaleDown = new ScaleDownAnimation(state, null);
        // Neither launch is awaited, so both animations run concurrently and this block returns at
        // once.
        CoroutineLauncher.launch(coroutineScope, null, null, scaleDown, 3);

        AnimateOffsetToOrigin animateOffset = new AnimateOffsetToOrigin(state, null);
        CoroutineLauncher.launch(coroutineScope, null, null, animateOffset, 3);

        return UnitValue.INSTANCE;
    }
}
