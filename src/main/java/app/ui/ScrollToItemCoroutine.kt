/*
 * Scrolls a lazy list to an item with an offset computed from two pixel sizes, then sets a done
 * flag.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

suspend fun ScrollToItemCoroutine(
    itemHeight: Dp,
    offset: Dp,
    itemIndex: Int,
    listState: LazyListState,
    scrollDone: MutableState<Boolean>,
    density: Density,
) {
    val itemPx = itemHeight.run { with(density) { toPx().toInt() } }
    // Offset 300 px with item 50 px gives -(150 - 25) = -125.
    val offsetPx = -(with(offset) { offset.run { with(density) { toPx().toInt() } } } / 2 - itemPx / 2)
    listState.scrollToItem(itemIndex, offsetPx)
    // Set only after scrollToItem returns.
    scrollDone.value = true
}
