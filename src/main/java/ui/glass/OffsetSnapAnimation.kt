/*
 * Moves an Animatable instantly by the horizontal part of an offset, ignoring y; for example value
 * 10 with delta (4, 7) snaps to 14.
 */
package ui.glass

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

class OffsetSnapAnimation(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val delta: Offset
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val current = animatable.value
        animatable.snapTo(current + delta.x)
    }
}
