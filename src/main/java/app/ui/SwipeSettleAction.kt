/*
 * Settles a released swipe from the current position and velocity. Passing a threshold, or a
 * smaller threshold with speed beyond 500, fires the matching callback. The value then always
 * springs back to 0, using a softer spring after an action than for a plain return.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

internal suspend fun SwipeSettleAction(animatable: Animatable<Float, AnimationVector1D>, threshold: Float, velocityThreshold: Float, useFirstAction: Boolean, firstAction: (() -> Unit)?, secondAction: () -> Unit, useLeftAction: Boolean, leftAction: (() -> Unit)?, rightAction: () -> Unit) {
    val value = animatable.value
    val velocity = animatable.velocity
    // With threshold 150, velocityThreshold 60, value 80 and velocity 700, the second test holds
    // and this side fires.
    val shouldTriggerLeftAction = value > threshold || (value > velocityThreshold && velocity > 500.0f)
    val shouldTriggerRightAction = value < -threshold || (value < -velocityThreshold && velocity < -500.0f)
    when {
        shouldTriggerLeftAction -> {
            // When the flag is set but the optional callback is null, nothing is invoked and the
            // value still springs back.
            if (useFirstAction) firstAction?.invoke() else secondAction()
            animatable.animateTo(targetValue = 0f, animationSpec = spring(dampingRatio = 0.8f, stiffness = 400f))
        }
        shouldTriggerRightAction -> {
            if (useLeftAction) leftAction?.invoke() else rightAction()
            animatable.animateTo(targetValue = 0f, animationSpec = spring(dampingRatio = 0.8f, stiffness = 400f))
        }
        else -> animatable.animateTo(targetValue = 0f, animationSpec = spring(dampingRatio = 0.75f, stiffness = 500f))
    }
}
