/*
 * Turns horizontal drags into immediate snaps of a shared Animatable. Motion past the resistance
 * range is damped and the value is clamped to ±restDistance. Release is handled by a
 * LaunchAnimationAction built from the same scope, Animatable, thresholds and callbacks, so drag
 * tracking and settling share one animated value.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class DragGestureHandler(
    private val scope: CoroutineScope,
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val dragThreshold: Float,
    private val resistanceRange: Float,
    private val useFirstAction: Boolean,
    private val firstAction: (() -> Unit)?,
    private val secondAction: () -> Unit,
    private val useLeftAction: Boolean,
    private val leftAction: (() -> Unit)?,
    private val rightAction: () -> Unit,
    private val maxDragOffset: Float,
    private val restDistance: Float
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        val onDragEnd = LaunchAnimationAction(this@DragGestureHandler.scope, animatable, dragThreshold, resistanceRange, useFirstAction, firstAction, secondAction, useLeftAction, leftAction, rightAction) as () -> Unit
        detectHorizontalDragGestures(
            onDragEnd = onDragEnd,
            onHorizontalDrag = { change, dragAmount ->
                change.consume()
                val currentValue = animatable.value
                // Drag beyond the resistance range is damped progressively
                val factor = if (currentValue + dragAmount > resistanceRange) {
                    // With resistanceRange 100, maxDragOffset 200, value 150 and drag 10, the
                    // overshoot is 60, giving a factor of 1/(1+0.5·0.3) ≈ 0.87, so the value moves
                    // about 8.7 px.
                    1f / (1f + 0.5f * ((currentValue + dragAmount - resistanceRange) / maxDragOffset))
                } else if (currentValue + dragAmount < -resistanceRange) {
                    // This is the mirror image for dragging past the negative range, with the
                    // overshoot negated so the factor stays at or below 1.
                    1f / (1f + 0.5f * (-(currentValue + dragAmount + resistanceRange) / maxDragOffset))
                } else 1f
                val targetValue = (currentValue + dragAmount * factor).coerceIn(-restDistance, restDistance)
                this@DragGestureHandler.scope.launch { animatable.snapTo(targetValue) }
            }
        )
    }
}
