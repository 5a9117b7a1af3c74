/*
 * Moves a screen through a fixed sequence across animation frames. It waits a frame before setting
 * stage to 1 and again before 2, then jumps the list to item 2 and back to the top on separate
 * frames. After another frame it sets the visible flag, waits 300 ms and calls onDone.
 * withFrameNanos needs a frame clock, so run must be called from a composition-bound coroutine.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.delay

class ScrollResetCoroutine(
    private val listState: LazyListState,
    private val onDone: () -> Unit,
    private val stage: MutableIntState,
    private val visibleState: MutableState<Boolean>
) {
    suspend fun run() {
        withFrameNanos { }  // Frame 1
        stage.intValue = 1
        withFrameNanos { }  // Frame 2
        stage.intValue = 2
        withFrameNanos { }  // 3
        // A failed scroll is ignored, so visibility and onDone still follow.
        try {
            listState.scrollToItem(2)
            withFrameNanos { }  // 4
            listState.scrollToItem(0)  // now we are back at the top
        } catch (e: Exception) { }
        withFrameNanos { }  // 5
        visibleState.value = true
        delay(300)
        onDone()
    }
}
