/*
 * Springs an Animatable back to zero with critical damping, so it does not overshoot, and settles
 * once within 0.5 of the target.
 */
package ui.glass

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

private class ResetSpringAnimation(private val animatable: Animatable<Float, AnimationVector1D>) {
    suspend operator fun invoke() {
        animatable.animateTo(
            targetValue = 0.0f,
            animationSpec = spring(dampingRatio = 1.0f, stiffness = 300.0f, visibilityThreshold = 0.5f)
        )
    }
}
