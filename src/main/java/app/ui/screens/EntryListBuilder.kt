package app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.ui.state.EntryListState

/**
 * Builder class that constructs LazyList items from the day groups:
 * one header item per group followed by one item per entry of the group.
 *
 * Implemented as a function object since it's passed as content to LazyList.
 */
private class EntryListBuilder(
    private val expandedKeys: Set<String>?,
    private val entries: List<DayGroup>,
    private val onToggleGroup: (DayGroup) -> Unit,
    private val backdrop: BackdropState,
    private val onUpdateGroup: (GroupEdit) -> Unit,
    private val onDeleteEntry: (TodoEntry) -> Unit,
    private val onToggleEntry: (TodoEntry) -> Unit,
    private val selectedIds: Set<String>?,
    private val hapticEnabled: Boolean,
    private val onSelectEntry: (TodoEntry) -> Unit,
    private val listState: EntryListState,
    private val onSelectGroup: (List<TodoEntry>) -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Builds all list items (headers and rows) from the groups.
     */
    override fun invoke(scope: LazyListScope) {
        // Without explicit expanded keys every group counts as expanded
        val effectiveExpandedKeys =
            expandedKeys ?: entries
                .map { group ->
                    "${group.date.time}_${group.isExpiredGroup}"
                }.toSet()

        // Selective expansion mode is active when expanded keys were given
        val isInCollapsedMode = expandedKeys != null

        for (group in entries) {
            // This must match the format of the fallback set above. For example, date.time 1000 in
            // a non-expired group gives "1000_false". When expandedKeys is null, every group
            // therefore counts as expanded.
            val groupKey = "${group.date.time}_${group.isExpiredGroup}"
            val isExpanded = effectiveExpandedKeys.contains(groupKey)

            // Add group header
            scope.item(key = "header_${group.date.time}_${group.isExpiredGroup}") {
                // Rows of a collapsed group are still emitted; each row receives isExpanded and
                // decides its own presentation.
                HeaderContent(
                    group = group,
                    isExpanded = isExpanded,
                    onToggle = onToggleGroup,
                )
            }

            // Add group rows
            scope.items(
                group.todos,
                key = { todo -> todo.id },
            ) { todo ->
                EntryRowContent(
                    todo = todo,
                    isExpanded = isExpanded,
                    isInCollapsedMode = isInCollapsedMode,
                    backdrop = backdrop,
                    onUpdate = onUpdateGroup,
                    onDelete = onDeleteEntry,
                    onToggleComplete = onToggleEntry,
                    selectedTodos = selectedIds,
                    hapticFeedbackEnabled = hapticEnabled,
                    onSelectTodo = onSelectEntry,
                    listState = listState,
                    onSelectAll = onSelectGroup,
                )
            }
        }
    }
}
