/*
 * Snaps alpha to zero when isEmpty turns true while showEmptyState is still false, otherwise to
 * the current onAlphaChange value, then stores isEmpty.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

suspend fun AlphaAnimationEffect(
    isEmpty: Boolean,
    alpha: Animatable<Float, AnimationVector1D>,
    showEmptyState: MutableState<Boolean>,
    onAlphaChange: State<Float>,
) {
    if (isEmpty && !showEmptyState.value) {
        alpha.snapTo(0.0f)
    } else {
        alpha.snapTo(onAlphaChange.value)
    }
    showEmptyState.value = isEmpty
}
