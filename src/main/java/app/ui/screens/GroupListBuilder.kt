/*
 * Fills a lazy list with one row per group and is passed in as the list's content. It reads the
 * groups state each time it is invoked, so the rows follow the current list. Every row receives
 * the same selection flag, view model, callbacks and selected-group state.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.backup.GroupsViewModel
import com.mt.pronto.data.model.Group

/**
 * Function object that adds one LazyList item per group.
 */
class GroupListBuilder(
    private val groups: State<List<Group>>,
    private val isSelectionMode: Boolean,
    private val viewModel: GroupsViewModel,
    private val onGroupSelected: (String) -> Unit,
    private val onEditGroup: (String) -> Unit,
    private val onDeleteGroup: (String) -> Unit,
    private val selectedGroup: State<*>,
) : (LazyListScope) -> Unit {
    /**
     * Builds the group item content using the stored parameters.
     */
    override fun invoke(scope: LazyListScope) {
        // Group rows
        groups.value.forEach { group ->
            scope.item {
                // The items are added without an explicit key, so rows are identified by their
                // position in the list.
                GroupItemContent(
                    group = group,
                    expanded = isSelectionMode,
                    viewModel = viewModel,
                    onRename = onGroupSelected,
                    onDelete = onEditGroup,
                    onMove = onDeleteGroup,
                    itemsByGroup = selectedGroup,
                )
            }
        }
    }
}
