/*
 * Coroutine body that starts two animations on a PressEffectState at the same time: a
 * ScaleUpAnimation and a SnapOffsetToPress. create makes a fresh instance and stores the
 * CoroutineScope argument on it. invoke builds that instance and runs invokeSuspend directly.
 * invokeSuspend launches both jobs without waiting for them, so it returns Unit at once while they
 * run.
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

public final class GlassBarControllerBinder extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create, and cast back to a CoroutineScope in invokeSuspend, so create must run
     * first.
     */
    public Object scopedValue;
    public final PressEffectState controller;

    public GlassBarControllerBinder(PressEffectState controller, Continuation completion) {
        super(2, completion);
        this.controller = controller;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        GlassBarControllerBinder binder = new GlassBarControllerBinder(controller, completion);
        binder.scopedValue = value;
        return binder;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        GlassBarControllerBinder binder = (GlassBarControllerBinder) create(
                (CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        binder.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, before either animation is launched.
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) scopedValue;

        PressEffectState state = controller;
        ScaleUpAnimation scaleAnimation = new ScaleUpAnimation(state, null);
        // Each animation gets its own launch, so scaling and offset snapping run side by side.
        // Both are children of the given scope and are cancelled with it.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, scaleAnimation);

        SnapOffsetToPress offsetSnap = new SnapOffsetToPress(state, null);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, offsetSnap);

        return Unit.INSTANCE;
    }
}
