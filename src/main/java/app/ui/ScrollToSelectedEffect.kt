/*
 * Sets stateHighlight to 1 and, when selectedIndex is zero or more, jumps the list without
 * animation to the selected item, offset by half the difference between centreDp and itemDp.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

suspend fun ScrollToSelectedEffect(
    itemDp: Dp,
    centreDp: Dp,
    selectedIndex: Int,
    listState: LazyListState,
    stateHighlight: MutableState<Float>,
    density: Density
) {
    stateHighlight.value = 1.0f
    if (selectedIndex >= 0) {
        // Pixel sizes are truncated to Int. For example, at density 2, an itemDp of 40 gives 80
        // and a centreDp of 200 gives 400, so rawOffset is -(200 - 40) = -160.
        val itemPx = with(density) { itemDp.toPx() }.toInt()
        val centrePx = with(density) { centreDp.toPx() }.toInt()
        // Shift so the selected item sits in the middle of the visible area
        val rawOffset = -(centrePx / 2 - itemPx / 2)
        listState.scrollToItem(index = selectedIndex, scrollOffset = rawOffset)
    }
}
