package app.gesture

import androidx.compose.foundation.gestures.awaitVerticalTouchSlopOrCancellation
import androidx.compose.foundation.gestures.verticalDrag
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange
import app.backup2.waitForPointerRelease
import kotlin.math.abs
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.TimeSource

suspend fun AwaitPointerEventScope.detectDoubleTapDrag(
    onPress: (Offset) -> Unit,
    inputScope: PointerInputScope,
    onDragEvent: (Any) -> Unit,
    onDoubleTap: (Offset) -> Unit,
) {
    // Wait to get a downed pointer before we start checking
    val down1 = awaitFirstDown()
    down1.consume()
    val start = down1.position
    onPress(start)

    // Wait for it to go into the up state
    val up1 =
        try {
            // Half of Long.MAX_VALUE milliseconds, so this wait has no practical limit;
            // awaitSecondTapUp returning null ends the gesture.
            withTimeout(Long.MAX_VALUE / 2) {
                // Run until we find the up event
                awaitSecondTapUp()
            }
        } catch (e: PointerEventTimeoutCancellationException) {
            // On timeout, wait until the pointer is lifted before returning.
            waitForPointerRelease()
            return
        } ?: return
    up1.consume()

    // See if pointer #1 goes down again
    val down2 =
        withTimeoutOrNull(viewConfiguration.doubleTapTimeoutMillis) {
            // If no second down comes within doubleTapTimeoutMillis, the gesture ends after
            // onPress only.
            awaitSecondDown(up1)
        } ?: return

    val startMark = TimeSource.Monotonic.markNow()
    down2.consume()

    // Ensure that the second down lies within the hit target around the first up
    val minimumTouchTargetSize: Size = with(inputScope) { viewConfiguration.minimumTouchTargetSize.toSize() }
    // The second down must lie within one minimum touch target of the first up on both axes. For
    // example, a 48x48 target accepts a down 30px away but not one 50px away.
    up1.position.let { initial ->
        if (!(abs(down2.position.x - initial.x) < minimumTouchTargetSize.width &&
                abs(down2.position.y - initial.y) < minimumTouchTargetSize.height)
        ) {
            return
        }
    }

    // Wait for a vertical drag; null means the pointer went up before the touch slop was passed
    val up2Consumed = awaitVerticalTouchSlopOrCancellation(down2.id) { change, overSlop ->
        change.consume()
        // Every delta carries down2's position as its offset, not the pointer's current position.
        onDragEvent(DragDelta(offset = down2.position, amount = overSlop))
    }
    if (up2Consumed == null) {
        // They have let go, and hence this is considered a double tap
        if (startMark.elapsedNow() < viewConfiguration.doubleTapTimeoutMillis.milliseconds) {
            onDoubleTap(down2.position)
        }
        return
    }

    // We have found a drag event. Close it off.
    verticalDrag(down2.id) { change ->
        change.consume()
        onDragEvent(DragDelta(offset = down2.position, amount = change.positionChange().y))
    }
    // Sent whether verticalDrag ended by release or by cancellation.
    onDragEvent(DragEnd)
}
