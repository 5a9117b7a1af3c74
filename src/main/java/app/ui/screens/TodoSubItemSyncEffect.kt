/*
 * Flips a sub-item's completion, saves it, then updates its notification. Completing cancels the
 * notification, while reopening shows it again built from the parent, unless the parent lookup
 * returns null.
 */
package app.ui.screens

import com.mt.pronto.data.model.TodoSubItem
import ai.todo.analysis.TodoRepository
import app.reminder.TodoNotificationManager
import todo.display.TodoMapper

suspend fun TodoSubItemSyncEffect(
    subItem: TodoSubItem,
    repository: TodoRepository,
    notificationManager: TodoNotificationManager,
) {
    val wasCompleted = subItem.isCompleted
    // completedAt is set to the current time only when completing, and reopening clears it.
    repository.saveSubItem(subItem.copy(isCompleted = !wasCompleted, completedAt = if (wasCompleted) null else System.currentTimeMillis()))
    if (!wasCompleted) {
        notificationManager.cancelSubItemNotification(subItem.id)
    } else {
        repository.getTodoById(subItem.parentId)?.let { parent ->
            notificationManager.notifier.show(TodoMapper.toSubItemDisplay(subItem, parent))
        }
    }
}
