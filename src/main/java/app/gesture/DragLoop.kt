/*
 * Dispatches drag deltas one at a time and refills the shared holder from the event channel after
 * each one.
 */
package app.gesture

import kotlin.jvm.internal.Ref

internal tailrec suspend fun DragScope.dragLoop(
    sharedState: Ref.ObjectRef<Any>,
    dragState: DragState,
) {
    // Any event that is not a delta stays in the holder for the caller.
    sharedState.element = when (val latest = sharedState.element) {
        is DragDelta -> {
            dispatchDragDelta(latest.amount, 0, latest.offset)
            dragState.events.receive()
        }
        else -> return
    }
    dragLoop(sharedState, dragState)
}
