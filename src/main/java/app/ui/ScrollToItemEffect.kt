/*
 * Makes the alpha fully opaque and then, for a non-negative index, jumps the list to that item.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

private suspend fun ScrollToItemEffect(paddingDp: Dp, heightDp: Dp, itemIndex: Int, listState: LazyListState, alphaState: MutableState<Float>, density: Density) {
    alphaState.value = 1.0f
    if (itemIndex >= 0) {
        val targetOffsetPx = with(density) { paddingDp.toPx().toInt() }
        val containerHeightPx = with(density) { heightDp.toPx().toInt() }
        // For a height of 400 px and padding of 40 px, this is 200 − 20 = 180, which is passed as
        // −180.
        val centeredOffsetPx = containerHeightPx / 2 - targetOffsetPx / 2
        listState.scrollToItem(index = itemIndex, scrollOffset = -centeredOffsetPx)
    }
}
