/*
 * Callback that starts the shake-or-reset animation: it captures a coroutine scope, a size, three
 * Animatables and four MutableStates, and on each call launches a fresh ShakeAnimationJob with
 * them in that scope.
 */
package app.ui.detail;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;
import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableState;

public final class AnimationLauncher implements Function0<Unit> {
    public final CoroutineScope $this_with;
    /**
     * Size that ShakeAnimationJob multiplies by 0.15 to get its threshold.
     */
    public final int $size;
    public final Animatable $xOffset;
    public final Animatable $yOffset;
    public final Animatable $rotation;
    public final MutableState $xState;
    public final MutableState $yState;
    public final MutableState $rotationState;
    /**
     * Handed on so the job can switch it off when it keeps the current position.
     */
    public final MutableState $shaking;

    public AnimationLauncher(CoroutineScope coroutineScope, int i, Animatable animatable, Animatable animatable2, Animatable animatable3, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.$this_with = coroutineScope;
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
    public final Unit invoke() {
        Animatable rotation = this.$rotation;
        MutableState mutableState = this.$shaking;
        int i = this.$size;
        Animatable animatable = this.$xOffset;
        Animatable animatable2 = this.$yOffset;
        MutableState mutableState2 = this.$xState;
        MutableState mutableState3 = this.$yState;
        MutableState mutableState4 = this.$rotationState;
        // The job is built with a null continuation; launch calls its create with the real one,
        // and that new instance is the one that runs. Each invoke launches a new job, so quick
        // repeated calls can run several at once.
        BuildersKt.launch(this.$this_with, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShakeAnimationJob(i, animatable, animatable2, rotation, mutableState2, mutableState3, mutableState4, mutableState, null));
        return Unit.INSTANCE;
    }
}
