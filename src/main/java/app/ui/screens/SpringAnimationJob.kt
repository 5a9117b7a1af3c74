/*
 * Animates a shared float offset from its current value back to zero with an underdamped spring
 * (damping 0.5), writing each frame's value into the state.
 */
package app.ui.screens

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableFloatState

class SpringAnimationJob(
    private val offsetState: MutableFloatState,
) {
    suspend fun run() {
        val startOffset = offsetState.floatValue
        animate(
            initialValue = startOffset,
            targetValue = 0f,
            animationSpec = spring(
                dampingRatio = 0.5f,
                stiffness = 200f,
            ),
        ) { value, _ ->
            offsetState.floatValue = value
        }
    }
}
