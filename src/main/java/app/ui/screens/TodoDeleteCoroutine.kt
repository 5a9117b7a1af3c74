package app.ui.screens

import app.reminder.TodoNotificationManager
import ai.todo.analysis.TodoRepository
import com.mt.pronto.data.model.TodoItem

internal suspend fun todoDeleteCoroutine(
    notifications: TodoNotificationManager,
    todo: TodoItem,
    repository: TodoRepository,
) {
    val subItems = repository.getSubItemsOnceSync(todo.id)
    for (subItem in subItems) {
        repository.stampSubItemModified(subItem.id)
        notifications.cancelSubItemNotification(subItem.id)
    }
    val deletedTodo = todo.copy(
        isReminderEnabled = false,
        isAlarmEnabled = false,
        deletedAt = System.currentTimeMillis(),
    )
    repository.updateTodo(deletedTodo)
    notifications.cancelTodoNotifications(todo.id)
}
