/*
 * Animates the given value to 0 with a 200 ms tween and suspends until the animation ends.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

private suspend fun FadeInEffect(animatable: Animatable<Float, AnimationVector1D>) {
    animatable.animateTo(targetValue = 0.0f, animationSpec = tween(durationMillis = 200))
}
