/*
 * Handles each drag event by consuming the pointer change and launching a coroutine that applies
 * the delta through bounceBackAnimation.
 */
package app.ui.detail

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 手势回调
 *
 * 消费拖动事件，并在协程中按拖动量更新动画值
 */
class GestureCallback(
    private val scope: CoroutineScope,
    private val offsetY: Animatable<Float, AnimationVector1D>,
    private val scale: Animatable<Float, AnimationVector1D>,
    private val alpha: Animatable<Float, AnimationVector1D>,
) : (PointerInputChange, Offset) -> Unit {
    override operator fun invoke(change: PointerInputChange, dragAmount: Offset) {
        // Consuming lets other pointer handlers see this movement as already used.
        change.consume()
        // A launch is needed because snapTo suspends and this callback is not a suspend function.
        scope.launch {
            bounceBackAnimation(offsetY, dragAmount, scale, alpha)
        }
    }
}
