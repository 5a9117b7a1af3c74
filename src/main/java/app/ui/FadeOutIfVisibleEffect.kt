/*
 * Animates the value to 0 over 200 ms, but skips the animation completely when the value is
 * already exactly 0.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

private suspend fun FadeOutIfVisibleEffect(animatable: Animatable<Float, AnimationVector1D>) {
    if (animatable.value != 0.0f) {
        animatable.animateTo(targetValue = 0.0f, animationSpec = tween(durationMillis = 200))
    }
}
