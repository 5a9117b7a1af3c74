package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope

/**
 * Kind 1 of AnimatedToggleAction: springs the swipe offset back to 0 as SwipeSettleAction does
 * once a swipe has run its action.
 */
class AnimateToZeroAction(private val offset: Animatable<Float, AnimationVector1D>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        offset.animateTo(0f, spring(dampingRatio = 0.8f, stiffness = 400f))
    }
}
