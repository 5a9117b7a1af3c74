/*
 * Runs one drag session for each received event while the scope is active, with user-input
 * priority under the drag mutator, and calls onDragStop when a session ends on DragEnd.
 */
package app.gesture

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

internal suspend fun CoroutineScope.userInputDragLoop(dragState: DragState) {
    while (isActive) {
        // A new holder is made for each session, so dragLoop leaves its final event here.
        val sharedState = Ref.ObjectRef<Any>()
        sharedState.element = dragState.events.receive()

        try {
            dragState.dragMutator.mutate(
                MutatePriority.UserInput,
            ) {
                dragLoop(sharedState, dragState)
            }
            if (sharedState.element is DragEnd) {
                dragState.onDragStop()
            }
        } catch (e: CancellationException) {
            // A cancelled session skips onDragStop and goes back to waiting for the next event.
            continue
        }
    }
}
