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
 * Suspend block that starts the scale and offset reset animations in the scope it receives.
 */
public final class GlassBarControllerRecorder extends SuspendLambda implements ComposeFunction2 {
    public Object scope;
    public final PressEffectState controller;

    public GlassBarControllerRecorder(PressEffectState controller, Continuation completion) {
        super(2, completion);
        this.controller = controller;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        GlassBarControllerRecorder recorder = new GlassBarControllerRecorder(controller, completion);
        // The scope arrives as the first argument and is kept for invokeSuspend.
        recorder.scope = value;
        return recorder;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        GlassBarControllerRecorder recorder = (GlassBarControllerRecorder) create(
                (CoroutineScope) value, (Continuation) completion);
        UnitValue unit = UnitValue.INSTANCE;
        // invokeSuspend never suspends, so its result is dropped and Unit returned.
        recorder.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) scope;

        PressEffectState state = controller;
        ScaleDownResetAnimation scaleReset = new ScaleDownResetAnimation(state, null);
        // Neither launch is awaited, so both animations run concurrently and this block returns at
        // once.
        CoroutineLauncher.launch(coroutineScope, null, null, scaleReset, 3);

        AnimateOffsetToOriginReset offsetReset = new AnimateOffsetToOriginReset(state, null);
        CoroutineLauncher.launch(coroutineScope, null, null, offsetReset, 3);

        return UnitValue.INSTANCE;
    }
}
