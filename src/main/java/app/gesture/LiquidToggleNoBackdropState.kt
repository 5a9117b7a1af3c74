package app.gesture

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The damped press-and-drag state of LiquidToggleNoBackdrop's thumb.
 *
 * [value] is the toggle's drawn position in [valueRange]; it follows [lerpToProgress]. A press
 * calls [checkedStateProvider] and swells the thumb to [elasticFactor]; each move calls
 * [gestureModifierProvider] with the thumb's size and the move; lifting the finger (or a cancelled
 * gesture) calls [onCheckedChange] after [isDragging] is cleared, and the thumb shrinks back.
 */
class LiquidToggleNoBackdropState(
    val scope: CoroutineScope,
    initialProgress: Float,
    val valueRange: ClosedFloatingPointRange<Float>,
    val elasticFactor: Float,
    val enabled: Boolean,
    val checkedStateProvider: (LiquidToggleNoBackdropState, Offset) -> Unit,
    val onCheckedChange: (LiquidToggleNoBackdropState) -> Unit,
    val gestureModifierProvider: (LiquidToggleNoBackdropState, IntSize, Offset) -> Unit,
) {
    /** An animated progress that moves to a target with the toggle's spring. */
    class Progress(initial: Float) {
        private val animatable = Animatable(initial, 0.001f)
        val value: Float get() = animatable.value
        val isRunning: Boolean get() = animatable.isRunning
        val targetValue: Float get() = animatable.targetValue

        suspend fun animateToValue(target: Float) {
            animatable.animateTo(target, spring(1f, 1000f, 0.001f))
        }
    }

    val lerpToProgress = Progress(initialProgress)
    val lerpFromProgress = Progress(initialProgress)

    /** 0 at rest, 1 while pressed. */
    val pressProgress = Progress(0f)

    /** The thumb's scale: 1 at rest, [elasticFactor] while pressed. */
    val scale = Progress(1f)

    var isDragging by mutableStateOf(false)
        private set

    val value: Float get() = lerpToProgress.value

    /** True while the drawn position is still moving toward a target other than [target]. */
    fun hasContentionWith(target: Float): Boolean =
        lerpToProgress.isRunning && lerpToProgress.targetValue != target

    suspend fun animateToValue(target: Float) {
        lerpToProgress.animateToValue(target.coerceIn(valueRange))
    }

    val modifier: Modifier =
        if (!enabled) Modifier
        else Modifier.pointerInput(Unit) {
            awaitEachGesture {
                val down = awaitFirstDown()
                checkedStateProvider(this@LiquidToggleNoBackdropState, down.position)
                scope.launch { pressProgress.animateToValue(1f) }
                scope.launch { scale.animateToValue(elasticFactor) }
                while (true) {
                    val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id } ?: break
                    if (change.changedToUp()) break
                    val move = change.positionChange()
                    if (move != Offset.Zero) {
                        isDragging = true
                        gestureModifierProvider(this@LiquidToggleNoBackdropState, size, move)
                        change.consume()
                    }
                }
                isDragging = false
                onCheckedChange(this@LiquidToggleNoBackdropState)
                scope.launch { pressProgress.animateToValue(0f) }
                scope.launch { scale.animateToValue(1f) }
            }
        }
}
