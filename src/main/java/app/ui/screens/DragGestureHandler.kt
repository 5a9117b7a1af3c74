/*
 * Runs one of two drag detectors, chosen by the mode value. The constructor takes untyped
 * arguments, and their meaning depends on the mode, so they are cast at use time. Mode 0 expects a
 * MutableFloatState as the state, a no-argument callback as first, and a CoroutineScope as second.
 * Any other mode expects first and second to be State objects. If an argument has the wrong type
 * for the mode, a ClassCastException is thrown when the gesture detector starts.
 */
package app.ui.screens

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.reminder.ActionDispatcher
import app.ui.GraphicsLayerBlock
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
private class DragGestureHandler(
    private val mode: Int,
    private val first: Any,
    private val second: Any,
    private val state: State<*>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // In the long-press branch, the drag callback is read from first's value once, when
        // detection starts, so later changes to that value are not seen.
        when (mode) {
            // The same float state is shared by the drag-end dispatcher (code 7) and the per-delta
            // vertical drag action.
            0 -> (state as MutableFloatState).let { s ->
                detectVerticalDragGestures(
                    onDragEnd = ActionDispatcher(first as () -> Unit, second as CoroutineScope, s, 7),
                    onVerticalDrag = AnimationFrameAction(s)
                )
            }
            else -> detectDragGesturesAfterLongPress(
                onDragStart = GraphicsLayerBlock(9, second as State<*>),
                onDragEnd = StateInvoker(state, 0),
                onDragCancel = StateInvoker(state, 1),
                onDrag = (first as State<*>).value as (PointerInputChange, Offset) -> Unit
            )
        }
    }
}
