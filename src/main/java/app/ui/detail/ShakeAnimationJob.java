/*
 * Coroutine body that either freezes or animates three values: it compares the absolute x offset
 * with 15% of $size. Past that threshold it copies x, y and rotation into their MutableStates and
 * turns $shaking off; otherwise it launches one animation per Animatable in the received scope.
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
import androidx.compose.runtime.MutableState;

public final class ShakeAnimationJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Scope passed to create; used only for the three launches in the else branch.
     */
    public Object scopeArg;
    public final int $size;
    public final Animatable $xOffset;
    public final Animatable $yOffset;
    public final Animatable $rotation;
    /**
     * $xState, $yState and $rotationState receive snapshots of the three Animatables when the
     * threshold is passed; they are not touched otherwise.
     */
    public final MutableState $xState;
    public final MutableState $yState;
    public final MutableState $rotationState;
    public final MutableState $shaking;

    public ShakeAnimationJob(int i, Animatable animatable, Animatable animatable2, Animatable animatable3, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, Continuation continuation) {
        super(2, continuation);
        this.$size = i;
        this.$xOffset = animatable;
        this.$yOffset = animatable2;
        this.$rotation = animatable3;
        this.$xState = mutableState;
        this.$yState = mutableState2;
        this.$rotationState = mutableState3;
        this.$shaking = mutableState4;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies every captured value, so the instance that launch runs shares the same
        // Animatables and states as this one.
        ShakeAnimationJob shakeAnimationJob = new ShakeAnimationJob(this.$size, this.$xOffset, this.$yOffset, this.$rotation, this.$xState, this.$yState, this.$rotationState, this.$shaking, continuation);
        shakeAnimationJob.scopeArg = obj;
        return shakeAnimationJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShakeAnimationJob shakeAnimationJob = (ShakeAnimationJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        shakeAnimationJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        CoroutineScope scope = (CoroutineScope) this.scopeArg;
        // Example: a $size of 400 gives 60. An x offset of -75 has absolute value 75, which
        // exceeds 60 and takes the snapshot branch, while 40 or exactly 60 take the animation
        // branch. Only x is tested; y and rotation never affect the choice.
        float shakeDistance = this.$size * 0.15f;
        Animatable xOffset = this.$xOffset;
        float currentX = Math.abs(((Number) xOffset.getValue()).floatValue());
        Animatable yOffset = this.$yOffset;
        Animatable animatable = this.$rotation;
        // Past the threshold the current values are stored; otherwise each value gets its own animation.
        if (currentX > shakeDistance) {
            // Each value is boxed and stored as it reads now, so the states hold the offsets and
            // rotation at the moment of the check.
            Float lastX = ((Number) xOffset.getValue()).floatValue();
            this.$xState.setValue(lastX);
            Float lastY = ((Number) yOffset.getValue()).floatValue();
            this.$yState.setValue(lastY);
            Float lastRot = ((Number) animatable.getValue()).floatValue();
            this.$rotationState.setValue(lastRot);
            this.$shaking.setValue(Boolean.FALSE);
        } else {
            // The launches run concurrently, and this body returns without waiting for them;
            // $shaking keeps its value on this path.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> FadeOutAnimationKt.fadeOutAnimation(xOffset, c));
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> FadeInAnimationKt.fadeInAnimation(yOffset, c));
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> FadeInAnimationAltKt.fadeInAnimationAlt(animatable, c));
        }
        return Unit.INSTANCE;
    }
}
