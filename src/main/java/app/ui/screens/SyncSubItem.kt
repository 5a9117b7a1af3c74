package app.ui.screens

import ai.todo.analysis.TodoRepository
import app.reminder.TodoNotificationManager
import com.mt.pronto.data.model.TodoSubItem

/**
 * Ticks or unticks a sub-item from the detail screen. When its todo runs as a live update, the
 * notification is posted again so it shows the sub-items as they now stand.
 */
suspend fun syncSubItem(subItem: TodoSubItem, repository: TodoRepository, notificationManager: TodoNotificationManager) {
    repository.toggleSubItem(subItem)
    val parent = repository.getTodoById(subItem.parentId) ?: return
    if (parent.isLiveUpdate) {
        notificationManager.showLiveUpdateWithSubItems(parent, false)
    }
}
