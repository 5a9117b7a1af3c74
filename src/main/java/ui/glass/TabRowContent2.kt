/*
 * Lays out the three configured tabs in the given row. Each route string becomes a
 * LiquidTabContent with its icon, a fixed label and its slot index.
 */
package ui.glass

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

class TabRowContent2(
    private val firstTab: String,
    private val secondTab: String,
    private val thirdTab: String,
    private val showLabels: Boolean,
) {
    @Composable
    operator fun invoke(row: RowScope) {
        val receiver = row

        val tabs = listOf(firstTab, secondTab, thirdTab)
        // An unrecognised string draws nothing for its slot. Indices still follow list order, so
        // the other tabs keep positions 0 to 2.
        tabs.forEachIndexed { index, string ->
            when (string) {
                "GROUP" -> LiquidTabContent(receiver, GlassBarLambdas.iconThree, "分组", index, showLabels)
                "HOME" -> LiquidTabContent(receiver, GlassBarLambdas.iconOne, "记忆", index, showLabels)
                "TIMELINE" -> LiquidTabContent(receiver, GlassBarLambdas.iconTwo, "提醒事项", index, showLabels)
            }
        }
    }
}
