/*
 * Coroutine body that starts two reset animations on a PressEffectState at the same time: a
 * ScaleDownResetAnimation and an AnimateOffsetToOriginReset. GlassBarGestureHandler launches it
 * from its cancel callback. create binds a fresh instance to the incoming CoroutineScope. invoke
 * builds it and runs invokeSuspend directly. invokeSuspend launches both jobs and returns Unit
 * without waiting for them.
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

public final class GlassBarControllerRecorder extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the CoroutineScope given to create. invokeSuspend casts it, so it must be set before
     * the body runs.
     */
    public Object scope;
    public final PressEffectState controller;

    public GlassBarControllerRecorder(PressEffectState controller, Continuation completion) {
        super(2, completion);
        this.controller = controller;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        GlassBarControllerRecorder recorder = new GlassBarControllerRecorder(controller, completion);
        recorder.scope = value;
        return recorder;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        GlassBarControllerRecorder recorder = (GlassBarControllerRecorder) create(
                (CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        recorder.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, so neither reset is launched after an error.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) scope;

        PressEffectState state = controller;
        ScaleDownResetAnimation scaleReset = new ScaleDownResetAnimation(state, null);
        // Both resets are launched as siblings in the same scope, so they run together and are
        // cancelled together with it.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, scaleReset);

        AnimateOffsetToOriginReset offsetReset = new AnimateOffsetToOriginReset(state, null);
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, offsetReset);

        return Unit.INSTANCE;
    }
}
