/*
 * Follows one pointer from its press to its end and reports the gesture through four callbacks.
 * After the two down waits it calls onDown and a zero-offset onMove, then loops over pointer
 * events, passing each unconsumed position change of the tracked pointer to onMove. When that
 * pointer lifts, tracking passes to another pressed pointer if there is one; otherwise an
 * unconsumed lift ends in onRelease. A consumed move or lift, or the tracked pointer missing from
 * an event, ends in onCancel.
 */
package ui.glass

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.positionChange

internal suspend fun AwaitPointerEventScope.dragTracking(
    onDown: (PointerInputChange) -> Any?,
    onMove: (PointerInputChange, Offset) -> Any?,
    onCancel: () -> Any?,
    onRelease: (PointerInputChange) -> Any?,
) {
    val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
    val secondDown = awaitFirstDown(requireUnconsumed = false)
    onDown(secondDown)
    onMove.invoke(down, Offset.Zero)

    val pointerId = down.id
    fun currentChange() = currentEvent.changes.firstOrNull { it.id == pointerId }

    // If the first down's pointer is absent or released in the latest event, the gesture ends in
    // onCancel without looping.
    if (currentChange()?.pressed != true) {
        onCancel()
        return
    }

    var trackedId = pointerId
    var result: PointerInputChange? = null
    while (true) {
        val event = awaitPointerEvent()
        val change = event.changes.firstOrNull { it.id == trackedId }
        if (change == null) {
            result = null
            break
        }
        if (change.changedToUpIgnoreConsumed()) {
            // Keep tracking another pointer that is still down, if any
            val alternative = event.changes.firstOrNull { it.pressed }
            if (alternative != null) {
                trackedId = alternative.id
            } else if (change.isConsumed) {
                result = null
                break
            } else {
                result = change
                break
            }
        } else if (change.previousPosition == change.position) {
            // Events where the tracked pointer stays put are skipped without calling onMove.
            continue
        } else if (change.isConsumed) {
            result = null
            break
        } else if (change.changedToUpIgnoreConsumed()) {
            result = change
            break
        } else {
            onMove.invoke(change, change.positionChange())
            trackedId = change.id
        }
    }
    if (result == null) onCancel() else onRelease(result)
}
