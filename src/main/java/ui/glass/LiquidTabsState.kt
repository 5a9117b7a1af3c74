package ui.glass

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.MutatorMutex
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LiquidTabsState(
    val animationScope: CoroutineScope,
    offset: Float,
    val density: ClosedFloatingPointRange<Float>,
    val dragThreshold: Float,
    val isEnabled: Boolean,
    val onSettle: LiquidTabsState.(Offset) -> Unit,
    @JvmField val onOffsetChanged: LiquidTabsState.() -> Unit,
    val onGesture: LiquidTabsState.(IntSize, Offset) -> Unit,
    @JvmField val gestureHandler: (() -> Unit)?,
) {
    /**
     * Damping 1 means no overshoot; bounceSpring, selectSpring and releaseSpring, below 1,
     * overshoot.
     */
    val fastSpring = spring<Float>(1f, 1000f, 0.001f)
    val bounceSpring = spring<Float>(0.5f, 300f, 0.010000001f)
    val resetSpring = spring<Float>(1f, 1000f, 0.001f)
    val selectSpring = spring<Float>(0.6f, 250f, 0.001f)
    val releaseSpring = spring<Float>(0.7f, 250f, 0.001f)

    @JvmField val offset = Animatable(offset, 0.001f)
    val progress = Animatable(0f, 5f)
    val tiltAnimation = Animatable(0f, 0.001f)
    val scaleX = Animatable(1f, 0.001f)
    val scaleY = Animatable(1f, 0.001f)
    val mutator = MutatorMutex()
    val velocityTracker = VelocityTracker()

    /**
     * Changing isEnabled or gestureHandler restarts the pointer-input block, cancelling any
     * gesture in progress.
     */
    val modifier: Modifier = Modifier.pointerInput(isEnabled, gestureHandler, GlassBarGestureHandler(this, 0))

    fun settle(target: Float) {
        // Returns at once; the animation runs in animationScope and the caller does not wait for
        // it.
        animationScope.launch { mutateToTargetValue(target, this) }
    }

    fun currentTilt(): Float = tiltAnimation.value

    fun currentOffset(): Float = offset.value

    fun drag(dragAmount: Float) {
        // coerceIn throws on an empty density range; with 0..3, 4.2 becomes 3.
        val target = dragAmount.coerceIn(density)
        animationScope.launch { indicatorAnimationEffect(target) }
    }

    /** The callers' names: the scope the animations run in, the press spring, the value and its range. */
    @JvmField val scope: CoroutineScope = animationScope
    val reset get() = resetSpring
    val currentValue: Float get() = offset.value
    val valueRange get() = density

    /** The press progress (0 at rest, 1 pressed), animated by tiltAnimation. */
    val tilt: Float get() = tiltAnimation.value

    fun getOffset(): Float = offset.value

    /** The indicator's stretch follows scaleX, scaleY and the velocity in progress. */
    val animatedScaleX get() = scaleX
    val animatedScaleY get() = scaleY
    val animatedVelocity get() = progress

    /** The gesture callbacks by what runs them: the press, the release or cancel, the drag. */
    val onPress get() = onSettle
    val onRelease get() = onOffsetChanged
    val onDrag get() = onGesture

    /**
     * LiquidBottomTabsContent's names: the indicator's position in tabs, its press progress, the
     * pointer loop, and the slide to a tab (settle).
     */
    val value: Float get() = offset.value
    val pressProgress: Float get() = tilt
    val dragModifier get() = modifier
    fun animateToValue(target: Float) = settle(target)
}

/**
 * The drag's slide: IndicatorAnimationEffect's body, which launches the offset animation in the
 * effect's scope and returns.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun LiquidTabsState.indicatorAnimationEffect(target: Float) = coroutineScope {
    (IndicatorAnimationEffect(this@indicatorAnimationEffect, target, null) as suspend CoroutineScope.() -> Unit)(this)
}
