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
 * Suspend block that launches the scale-up and press-offset snap jobs side by side in the scope it
 * receives.
 */
public final class GlassBarControllerBinder extends SuspendLambda implements ComposeFunction2 {
    public Object scopedValue;
    public final PressEffectState controller;

    public GlassBarControllerBinder(PressEffectState controller, Continuation completion) {
        super(2, completion);
        this.controller = controller;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        GlassBarControllerBinder binder = new GlassBarControllerBinder(controller, completion);
        // The scope arrives as the first argument and is kept for invokeSuspend.
        binder.scopedValue = value;
        return binder;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        GlassBarControllerBinder binder = (GlassBarControllerBinder) create(
                (CoroutineScope) value, (Continuation) completion);
        UnitValue unit = UnitValue.INSTANCE;
        // invokeSuspend never suspends, so its result is dropped and Unit returned.
        binder.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) scopedValue;

        PressEffectState state = controller;
        ScaleUpAnimation scaleAnimation = new ScaleUpAnimation(state, null);
        // Neither launch is awaited, so both jobs run concurrently and this block returns at once.
        CoroutineLauncher.launch(scope, null, null, scaleAnimation, 3);

        SnapOffsetToPress offsetSnap = new SnapOffsetToPress(state, null);
        CoroutineLauncher.launch(scope, null, null, offsetSnap, 3);

        return UnitValue.INSTANCE;
    }
}
