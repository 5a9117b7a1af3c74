/*
 * Feeds the list's scroll position and scrolling flag into ScrollEdgeFlowCollector, along with the
 * items, target, density and edge states, while edge display is enabled.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.flow.conflate

suspend fun ScrollEdgeCollector(
    showEdgeState: MutableState<Boolean>,
    listState: LazyListState,
    items: ArrayList<Any>,
    edgeTarget: h3.h,
    density: Density,
    edgeState: MutableState<Int?>,
    edgeInfo: State<Any?>,
    edgeWidth: Float,
    edgeHeight: Float
) {
    // 仅在启用时监听列表滚动状态
    if (showEdgeState.value) {
        // showEdgeState is read only once, so if it is false the function returns at once.
        // Otherwise snapshotFlow emits a new Triple only when one of the three values changes,
        // conflate keeps only the newest one when the collector lags, and collect suspends the
        // caller until its coroutine is cancelled.
        snapshotFlow {
            Triple(
                listState.firstVisibleItemIndex,
                listState.firstVisibleItemScrollOffset,
                listState.isScrollInProgress
            )
        }
            .conflate()
            .collect(
                ScrollEdgeFlowCollector(
                    items,
                    edgeTarget,
                    density,
                    listState,
                    edgeState,
                    edgeInfo,
                    edgeWidth,
                    edgeHeight
                )
            )
    }
}
