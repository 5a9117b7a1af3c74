package ui.glass

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.MutatorMutex
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import app.ui.TodoActionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LiquidTabsState(
    val animationScope: CoroutineScope,
    offset: Float,
    val density: ClosedFloatingPointRange<Float>,
    val dragThreshold: Float,
    val isEnabled: Boolean,
    val onSettle: (Float, Float) -> Unit,
    val onOffsetChanged: (Float) -> Unit,
    val onGesture: (Float, Float, Float) -> Unit,
    val gestureHandler: TodoActionHandler,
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

    val offset = Animatable(offset, 0.001f)
    val progress = Animatable(0f, 5f)
    val tilt = Animatable(0f, 0.001f)
    val scaleX = Animatable(1f, 0.001f)
    val scaleY = Animatable(1f, 0.001f)
    val mutator = MutatorMutex()
    val velocityTracker = VelocityTracker()

    /**
     * Changing isEnabled or gestureHandler restarts the pointer-input block, cancelling any
     * gesture in progress.
     */
    val modifier: Modifier = Modifier.pointerInput(isEnabled, gestureHandler, ArgsContentLambda(this, 0))

    fun settle(target: Float) {
        // Returns at once; the animation runs in animationScope and the caller does not wait for
        // it.
        animationScope.launch { mutateToTargetValue(target) }
    }

    fun currentTilt(): Float = tilt.value

    fun currentOffset(): Float = offset.value

    fun drag(dragAmount: Float) {
        // coerceIn throws on an empty density range; with 0..3, 4.2 becomes 3.
        val target = dragAmount.coerceIn(density)
        animationScope.launch { indicatorAnimationEffect(target) }
    }
}
