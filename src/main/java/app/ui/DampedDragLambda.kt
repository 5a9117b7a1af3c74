/*
 * Applies one drag event to the tab state. The untyped owner and progress fields are cast
 * differently per mode: a Boolean MutableState and a MutableFloatState, or a CoroutineScope and an
 * Animatable. A mismatched pair throws ClassCastException, and forward sets the sign of each
 * delta.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.glass.LiquidTabsState
import ui.glass.OffsetSnapAnimation

class DampedDragLambda(
    private val scale: Float,
    private val forward: Boolean,
    private val owner: Any,
    private val progress: Any,
    private val mode: Int
) : (LiquidTabsState, IntSize, Offset) -> Unit {

    override fun invoke(
        state: LiquidTabsState,
        size: IntSize,
        offset: Offset
    ) {
        // Mode 0 updates a progress value in [0, 1]; other modes drag the tab offset in [0, 2] and launch the snap animation.
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val dragging = owner as MutableState<Boolean>
                if (!dragging.value) {
                    // The flag only flips from false to true here; a zero-x event leaves it false,
                    // and nothing in this method resets it.
                    dragging.value = offset.x != 0f
                }
                // Dividing by scale turns pixels into progress units; e.g. offset.x 50 with scale
                // 200 adds 0.25 forward or subtracts 0.25 backward.
                val delta = offset.x / scale

                val progressState = progress as MutableFloatState
                progressState.floatValue = (if (forward) {
                    progressState.floatValue + delta
                } else {
                    progressState.floatValue - delta
                }).coerceIn(0f, 1f)
            }

            else -> {
                val base = state.offset.targetValue
                val sign = if (forward) 1f else -1f
                val rawDelta = offset.x / scale
                // Starts from targetValue, not the current value; e.g. target 1.5, offset.x 100,
                // scale 100, forward gives 2.5, which is clamped to 2.
                val accumulated = base + rawDelta * sign

                val coerced = accumulated.coerceIn(0f, 2f)

                state.drag(coerced)

                (owner as CoroutineScope).launch(
                    block = OffsetSnapAnimation(
                        progress as Animatable<Float, AnimationVector1D>,
                        offset
                    )
                )
            }
        }
    }
}
