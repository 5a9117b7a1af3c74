package app.ui.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

/**
 * 请求将列表滚动到顶部并等待约一帧。
 */
class ScrollToTopOnExpand(
    private val listState: LazyListState,
    private val scrollPending: MutableState<Boolean>,
    private val itemsState: State<List<Any>>
) {
    suspend fun run() {
        if (!scrollPending.value) return
        // With no items the flag stays set, so a later run after items appear still scrolls.
        if (itemsState.value.isEmpty()) return
        // Scroll to top with offset=0
        listState.requestScrollToItem(0, 0)
        // Wait about one frame before clearing the flag
        delay(16L)
        scrollPending.value = false
    }
}
