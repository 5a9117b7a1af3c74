/*
 * Bundles the top bar's search and selection flags with their callbacks for LocalSearchState.
 */
package app.navgraph

data class SearchState(
    val showSearch: Boolean,
    val onToggleSearch: (Boolean) -> Unit,
    val selectAll: Boolean,
    val onSelectAll: () -> Unit,
    val cancelSelection: Boolean,
    val onCancelSelection: () -> Unit,
    val onSelectionModeChange: (Boolean) -> Unit
)
