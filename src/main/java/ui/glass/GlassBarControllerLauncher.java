/*
 * Coroutine body that starts two animations on a PressEffectState at the same time: a
 * ScaleDownAnimation and an AnimateOffsetToOrigin. create makes a fresh instance bound to the
 * incoming CoroutineScope. invoke builds it and calls invokeSuspend directly. invokeSuspend
 * launches both jobs and returns Unit without waiting, so the two animations go on running after
 * it returns.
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

public final class GlassBarControllerLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Filled by create and read back as a CoroutineScope in invokeSuspend, so an instance made by
     * the constructor alone has no scope yet.
     */
    public Object scope;
    public final PressEffectState controller;

    public GlassBarControllerLauncher(PressEffectState controller, Continuation completion) {
        super(2, completion);
        this.controller = controller;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        GlassBarControllerLauncher launcher = new GlassBarControllerLauncher(controller, completion);
        launcher.scope = value;
        return launcher;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        GlassBarControllerLauncher launcher = (GlassBarControllerLauncher) create(
                (CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        launcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the result, so no animation is launched on an error.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) scope;

        PressEffectState state = controller;
        ScaleDownAnimation scaleDown = new ScaleDownAnimation(state, null);
        // Scale-down and the offset animation are separate children of one scope. Neither waits
        // for the other, and both stop when that scope is cancelled.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, scaleDown);

        AnimateOffsetToOrigin animateOffset = new AnimateOffsetToOrigin(state, null);
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, animateOffset);

        return Unit.INSTANCE;
    }
}
