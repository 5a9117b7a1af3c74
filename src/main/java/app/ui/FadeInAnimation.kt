/*
 * Animates the given alpha value down to zero with a spring of damping ratio 0.8 and stiffness
 * 400, as a suspend function value.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope

class FadeInAnimation(private val alpha: Animatable<Float, AnimationVector1D>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        alpha.animateTo(0f, spring(dampingRatio = 0.8f, stiffness = 400f))
    }
}
