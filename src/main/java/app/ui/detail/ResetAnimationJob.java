/*
 * Coroutine body that resets three Animatables together: launch calls create with the coroutine's
 * scope, and invokeSuspend starts one child coroutine per value in that scope, so the x offset, y
 * offset and rotation animate concurrently.
 */
package app.ui.detail;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import androidx.compose.animation.core.Animatable;

public final class ResetAnimationJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Scope received by create; invokeSuspend casts it to CoroutineScope and launches into it.
     */
    public Object scopeArg;
    public final Animatable $xOffset;
    public final Animatable $yOffset;
    public final Animatable $rotation;

    public ResetAnimationJob(Animatable animatable, Animatable animatable2, Animatable animatable3, Continuation continuation) {
        super(2, continuation);
        this.$xOffset = animatable;
        this.$yOffset = animatable2;
        this.$rotation = animatable3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ResetAnimationJob resetAnimationJob = new ResetAnimationJob(this.$xOffset, this.$yOffset, this.$rotation, continuation);
        resetAnimationJob.scopeArg = obj;
        return resetAnimationJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance for the given scope and runs its body once; it returns
        // Unit rather than the body's result.
        ResetAnimationJob resetAnimationJob = (ResetAnimationJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        resetAnimationJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any child is launched.
        ResultKt.throwOnFailure($result);
        CoroutineScope scope = (CoroutineScope) this.scopeArg;
        // The three launches do not wait for each other, and this body ends right after starting
        // them; as children of that scope they keep running after it returns.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> FadeOutAnimationAltKt.fadeOutAnimationAlt(this.$xOffset, c));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> FadeInAnimationSecondKt.fadeInAnimationSecond(this.$yOffset, c));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> FadeInAnimationThirdKt.fadeInAnimationThird(this.$rotation, c));
        return Unit.INSTANCE;
    }
}
