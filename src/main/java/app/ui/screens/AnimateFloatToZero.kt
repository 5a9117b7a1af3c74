/*
 * Springs the float in offsetState from its current value back to 0, writing each frame into the
 * state; medium-bouncy damping lets it overshoot 0 before settling, and the call suspends until
 * done.
 */
package app.ui.screens

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableFloatState

internal suspend fun animateFloatToZero(offsetState: MutableFloatState) {
    animate(
        initialValue = offsetState.floatValue,
        targetValue = 0f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessLow,
        ),
    ) { value, _ ->
        offsetState.floatValue = value
    }
}
