/*
 * Provides composable content for an animated sheet: a full-width Box capped at maxHeight, with
 * all fields passed on to renderSheetContent. Search text and selection live in the given
 * MutableState and SnapshotStateList. The remembered callbacks edit these directly, so any reader
 * of that state recomposes.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import backdrop.BackdropState

class SheetContentLambda(
    val maxHeight: Dp,
    val sheetState: BackdropState,
    val expanded: Boolean,
    val backgroundColor: Long,
    val todos: List<TodoItem>,
    val selectedIds: SnapshotStateList<Long>,
    val onDismiss: () -> Unit,
    val onToggle: (List<Long>) -> Unit,
    val searchQuery: MutableState<String>,
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Wrap sheet content in a height-constrained Box
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(max = maxHeight),
            contentAlignment = Alignment.TopStart
        ) {
            // Toggling removes an id that is already selected and adds it otherwise, so this path
            // never holds an id twice. Clear-all first gives onToggle a copy made by toList, so
            // the callback still sees the ids after selectedIds is cleared. It then empties the
            // search text. The clear-all lambda is rebuilt only when onToggle changes.
            renderSheetContent(
                sheetState = sheetState,
                expanded = expanded,
                backgroundColor = backgroundColor,
                searchQuery = searchQuery.value,
                onSearchQueryChange = remember { { searchQuery.value = it } },
                todos = todos,
                selectedIds = selectedIds,
                onToggleSelection = remember { { id: Long -> if (id in selectedIds) selectedIds.remove(id) else selectedIds.add(id) } },
                onDismiss = onDismiss,
                onClearAll = remember(onToggle) { { onToggle(selectedIds.toList()); selectedIds.clear(); searchQuery.value = "" } }
            )
        }
    }
}
