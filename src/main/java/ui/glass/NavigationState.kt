package ui.glass

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * The sliding indicator of LiquidBottomTabsContent: [value] is its position in tabs within
 * [valueRange]. A press on it lifts it ([pressProgress] goes to 1 and [scale] to [pressedScale]),
 * a horizontal drag moves it by the indicator's width per tab, and the release settles it on the
 * nearest tab. [onDragStarted] runs on the press, [onDrag] with the distance dragged so far in
 * pixels, [onDragStopped] with the value at the release; [onTap], when given, runs on a release
 * that did not drag. While [isEnabled] is false the indicator takes no touches.
 */
class NavigationState(
    private val animationScope: CoroutineScope,
    initialValue: Float,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val pressedScale: Float,
    private val isEnabled: Boolean,
    private val onDragStarted: () -> Unit,
    private val onDragStopped: (Float) -> Unit,
    private val onDrag: (Float) -> Unit,
    private val onTap: (() -> Unit)?,
) {
    // The same springs as LiquidTabsState: the slide overshoots a little, the press does not.
    private val selectSpring = spring<Float>(0.6f, 250f, 0.001f)
    private val pressSpring = spring<Float>(1f, 1000f, 0.001f)

    private val valueAnimatable = Animatable(initialValue, 0.001f)
    private val pressAnimatable = Animatable(0f, 0.001f)
    private val scaleAnimatable = Animatable(1f, 0.001f)

    val value: Float get() = valueAnimatable.value
    val pressProgress: Float get() = pressAnimatable.value
    val scale: Float get() = scaleAnimatable.value

    /** Slides the indicator to [target], kept within the range. */
    suspend fun animateToValue(target: Float) {
        valueAnimatable.animateTo(target.coerceIn(valueRange), selectSpring)
    }

    private fun press(pressed: Boolean) {
        animationScope.launch { pressAnimatable.animateTo(if (pressed) 1f else 0f, pressSpring) }
        animationScope.launch { scaleAnimatable.animateTo(if (pressed) pressedScale else 1f, pressSpring) }
    }

    val dragModifier: Modifier = Modifier.pointerInput(isEnabled) {
        if (!isEnabled) return@pointerInput
        awaitEachGesture {
            val down = awaitFirstDown(requireUnconsumed = false)
            press(true)
            onDragStarted()
            var position = value
            var dragged = 0f
            while (true) {
                val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id } ?: break
                if (change.changedToUpIgnoreConsumed()) break
                val dx = change.positionChange().x
                if (dx != 0f) {
                    change.consume()
                    dragged += dx
                    // one indicator width per tab
                    position = (position + dx / size.width).coerceIn(valueRange)
                    val target = position
                    animationScope.launch { valueAnimatable.snapTo(target) }
                    onDrag(dragged)
                }
            }
            press(false)
            onDragStopped(position)
            if (abs(dragged) < viewConfiguration.touchSlop) onTap?.invoke()
            animationScope.launch { animateToValue(position.roundToInt().toFloat()) }
        }
    }
}
