/*
 * Tracks one press from down to up or cancel, reporting movement to callbacks and optionally
 * detecting a double tap. After the down it calls onDown and a zero onDrag, then follows one
 * pointer id, switching to another pressed pointer if the tracked one lifts. The loop ends in
 * onTap on an up, or onCancel otherwise, and double-tap time and position persist in Defaults
 * across gestures.
 */
package ui.glass

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.positionChange
import kotlin.math.abs

internal class PressDragHandler(
    private val onDown: (PointerInputChange) -> Any?,
    private val onDrag: (PointerInputChange, Offset) -> Any?,
    private val onCancel: () -> Unit,
    private val onTap: (PointerInputChange) -> Any?,
    private val onDoubleTap: (() -> Unit)?,
) {
    suspend fun AwaitPointerEventScope.invoke() {
        awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
        val down = awaitFirstDown(requireUnconsumed = false)

        var completedUp: PointerInputChange? = null
        var isClick = true
        var accumulatedOffset = Offset.Zero

        onDown(down)
        onDrag(down, Offset.Zero)

        var tracked = down.id
        val initial = currentEvent.changes.firstOrNull { it.id == tracked }
        // a pointer that is already gone at start ends as a cancel
        if (initial != null && initial.pressed) {
            while (true) {
                val event = awaitPointerEvent()
                val change = event.changes.firstOrNull { it.id == tracked }

                if (change != null) {
                    if (change.changedToUpIgnoreConsumed()) {
                        // hand tracking over to another pointer that is still pressed
                        val replacement = event.changes.firstOrNull { it.pressed }
                        if (replacement != null) {
                            tracked = replacement.id
                            continue
                        }
                    } else if (change.previousPosition == change.position) {
                        // no movement; keep waiting
                        continue
                    }
                }

                // A missing or already consumed change ends the loop with no up, which leads to
                // onCancel.
                if (change == null || change.isConsumed) {
                    break
                }

                if (change.changedToUpIgnoreConsumed()) {
                    completedUp = change
                    break
                }

                val delta = change.positionChange()
                // The 50 limit applies to each event's delta, not the total: two moves of 30 px
                // keep isClick true.
                if (abs(delta.x) > 50f || abs(delta.y) > 50f) {
                    isClick = false
                }
                accumulatedOffset += delta
                onDrag(change, delta)

                tracked = change.id
            }
        }

        val upChange = completedUp
        if (upChange == null) {
            onCancel()
        } else {
            onTap(upChange)
        }

        val cb = onDoubleTap
        // Only a click-like gesture that ended in an up is checked as a double tap, and only when
        // a callback exists.
        if (isClick && upChange != null && cb != null) {
            val now = System.currentTimeMillis()
            val pos = down.position
            val lastTime = Defaults.lastOffset
            // A second tap counts when it comes within 300 ms of the stored time and its down lies
            // within 50 px on each axis of the stored position: taps at 1000 ms and 1200 ms, 20 px
            // apart, call cb.
            if (now - lastTime < 300 &&
                abs(pos.x - Offset(Defaults.initialOffset).x) < 50f &&
                abs(pos.y - Offset(Defaults.initialOffset).y) < 50f
            ) {
                cb()
                // Clearing the stored tap stops a third quick tap from pairing with the second.
                Defaults.lastOffset = 0L
                Defaults.initialOffset = Offset.Zero.packedValue
            } else {
                Defaults.lastOffset = now
                Defaults.initialOffset = pos.packedValue
            }
        }
    }
}
