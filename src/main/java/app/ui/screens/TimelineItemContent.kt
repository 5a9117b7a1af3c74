package app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.reminder.TodoNotificationManager
import app.ui.backdrop.BackdropState
import app.ui.TodoCard
import com.mt.pronto.data.model.TodoItem

// Animated content of one timeline entry: the todo card followed by a spacer.
internal fun timelineItemContent(
    todoItem: TodoItem,
    indicatorState: BackdropState,
    onToggle: (TodoItem) -> Unit,
    onEdit: (TodoItem) -> Unit,
    onDelete: (TodoItem) -> Unit,
    selectedIds: Set<String>,
    selectionMode: Boolean,
    onSelect: (TodoItem) -> Unit,
    itemStyle: TodoNotificationManager,
    onOpenDetails: (TodoItem) -> Unit
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The card is selected when its id is in selectedIds. Drag, the nudge toast, the hint and
        // the refresh state are all turned off for timeline entries.
        TodoCard(
            todo = todoItem,
            backdrop = indicatorState,
            onToggle = { onToggle.invoke(todoItem) },
            onEdit = { onEdit.invoke(todoItem) },
            onDelete = { onDelete.invoke(todoItem) },
            isSelected = selectedIds.contains(todoItem.id),
            isSelectionMode = selectionMode,
            onSelectToggle = { onSelect.invoke(todoItem) },
            itemStyle = itemStyle,
            disableDrag = true,
            nudgeToastText = null,
            showHint = null,
            onOpenDetails = { onOpenDetails.invoke(todoItem) },
            isRefreshing = false
        )
        // The fixed gap sits after every card, including the last one.
        Spacer(modifier = Modifier.height(12.dp))
    }
}
