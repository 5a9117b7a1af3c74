/*
 * Builds a coroutine block that animates one of three lazy lists back to its first item. The list
 * is chosen by the ScreenMode in the first component of the request, and a null request does
 * nothing.
 */
package app.navgraph

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import ui.glass.ScreenMode

/**
     * Scrolls the list belonging to the requested mode back to its first item.
     */
    fun scrollToTop(
        request: Pair<ScreenMode, *>?,
        firstListState: LazyListState,
        secondListState: LazyListState,
        thirdListState: LazyListState
    ): suspend CoroutineScope.() -> Unit = {
        if (request != null) {
            // Ordinal 0, 1 or 2 picks the first, second or third list state. Any later enum
            // constant throws NoWhenBranchMatchedException.
            when (request.first.ordinal) {
                0 -> firstListState.animateScrollToItem(0, 0)
                1 -> secondListState.animateScrollToItem(0, 0)
                2 -> thirdListState.animateScrollToItem(0, 0)
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
