package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.reminder.TodoNotificationManager
import app.ui.TodoCard
import com.kyant.backdrop.backdrops.rememberLayerBackdrop
import com.mt.pronto.data.model.TodoItem

/**
 * A todo among the search results: the list's todo card, opened by a tap. As in the other result
 * lists, its delete button and long press do nothing here.
 */
@Composable
fun MemoryCard(
    memory: TodoItem,
    notificationManager: TodoNotificationManager,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    TodoCard(
        item = memory,
        backdrop = rememberLayerBackdrop(),
        onClick = onClick,
        onDelete = {},
        notificationScheduler = notificationManager,
        modifier = modifier,
    )
}
