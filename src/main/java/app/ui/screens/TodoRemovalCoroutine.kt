package app.ui.screens

import ai.todo.analysis.TodoRepository
import app.reminder.TodoNotificationManager
import com.mt.pronto.data.model.TodoItem

suspend fun removeTodo(
    scheduler: TodoNotificationManager,
    syncer: TodoRepository,
    item: TodoItem,
    onDone: () -> Unit
) {
    // The item is stamped modified before its notifications are cancelled; onDone runs last.
    syncer.stampTodoModified(item.id)
    scheduler.cancelTodoNotifications(item.id)
    onDone()
}
