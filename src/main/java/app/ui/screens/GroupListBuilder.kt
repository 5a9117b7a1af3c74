package app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.backup.GroupsViewModel
import com.mt.pronto.data.model.Group

/**
 * Function object that adds one LazyList item per group.
 */
private class GroupListBuilder(
    private val groups: State<List<Group>>,
    private val isSelectionMode: Boolean,
    private val viewModel: GroupsViewModel,
    private val onGroupSelected: (Group) -> Unit,
    private val onEditGroup: (Group) -> Unit,
    private val onDeleteGroup: (Group) -> Unit,
    private val selectedGroup: State<Group?>,
) : (LazyListScope) -> Unit {
    /**
     * Builds the group item content using the stored parameters.
     */
    override fun invoke(scope: LazyListScope) {
        // Group rows
        groups.value.forEach { group ->
            scope.item {
                // Items have no key, so each item's identity is its position. Inserting or
                // removing a group moves remembered item state onto neighbouring groups.
                // groups.value is read each time the builder runs.
                GroupRowContent(
                    group = group,
                    isSelectionMode = isSelectionMode,
                    viewModel = viewModel,
                    onGroupSelected = onGroupSelected,
                    onEditGroup = onEditGroup,
                    onDeleteGroup = onDeleteGroup,
                    selectedGroup = selectedGroup,
                )
            }
        }
    }
}
