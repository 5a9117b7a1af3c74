/*
 * Suspending callback that animates a lazy list so the item at index sits centered in a viewport
 * of the given size, converting both Dp sizes with the supplied density.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

class LazyListCenterScroll(
    val density: Density,
    val state: LazyListState,
    val index: Int,
    val itemSize: Dp,
    val viewportSize: Dp
) : suspend (CoroutineScope) -> Unit {
    // Scrolls so that the item ends up centered in the viewport
    override suspend fun invoke(scope: CoroutineScope) {
        val offsetPx = with(density) { itemSize.toPx() }.toInt()
        val centerPx = with(density) { viewportSize.toPx() }
        // Density 2, item 40 dp and viewport 300 dp give 80 px and 600 px, so the offset is -(300
        // - 40) = -260; the item starts 260 px past the viewport start, which puts its center at
        // 300 px; odd pixel counts are halved with truncation.
        val offset = -(centerPx.toInt() / 2 - offsetPx / 2)
        state.animateScrollToItem(index, offset)
    }
}
