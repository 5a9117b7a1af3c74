package app.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.mt.pronto.ProntoApp

/**
 * Cleanup for a DisposableEffect. kind 0 saves the tab order; the library's lifecycle cleanups
 * (kinds 1 and 2) are in EffectDisposerLibraryParts.kt.
 */
class EffectDisposer(
    val owner: Any?,
    val observer: Any?,
    val state: Any?,
    val kind: Int,
) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            0 -> {
                // Persist the current tab order and select the first tab.
                val prevItems = owner as SnapshotStateList<TabItem>
                // Ids are stored comma-joined, so ["a", "b"] is saved as "a,b".
                val newTabIds: List<String> = prevItems.map { it.tabId }
                val viewModel = observer as ProntoApp
                // The in-memory order is set first. apply() writes the preferences asynchronously.
                viewModel.tabOrder.value = newTabIds
                viewModel.getSharedPreferences("prefs", 0).edit()
                    .putString("tab_order", newTabIds.joinToString(","))
                    .apply()
                (state as MutableState<String?>).value = prevItems.firstOrNull()?.tabId
            }

        }
    }
}
