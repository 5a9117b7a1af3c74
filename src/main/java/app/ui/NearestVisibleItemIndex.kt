/*
 * Picks an item index by kind when invoked. Kind 0 takes the visible lazy-list item whose center
 * is nearest the viewport center, and falls back to the stored index when none is visible. Kind 1
 * and every other kind pass source and index to helper functions and return their results.
 */
package app.ui

import app.callback.ActionCallback
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.foundation.text.selection.SelectionAdjustmentKt
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import kotlin.jvm.internal.B_2
import kotlin.math.abs

class NearestVisibleItemIndex(
    val source: Any,
    val index: Int,
    val kind: Int,
) : ActionCallback {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val state = source as LazyListState
                // Midpoint of the viewport; for example, start 100 and end 900 give 800 / 2 + 100
                // = 500.
                val center = (state.layoutInfo.viewportEndOffset - state.layoutInfo.viewportStartOffset) / 2 + state.layoutInfo.viewportStartOffset
                // Visible item whose center lies closest to the viewport center
                state.layoutInfo.visibleItemsInfo.minByOrNull {
                    val elementCenter = it.size / 2 + it.offset
                    abs(elementCenter - center)
                }?.index ?: index
            }

            1 -> SelectionAdjustmentKt.a(source as SelectableInfo, index)
            else -> LoremIpsum.a(source as B_2, index)
        }
    }
}
