package app.ui.screens

import ai.todo.analysis.TodoRepository
import app.reminder.TodoNotificationManager
import com.mt.pronto.data.model.TodoItem

/**
 * The detail menu's 取消实时动态 (TodoActionRunner's last kind): the todo's live-update flag is
 * stored off, then its notifications are taken away, as TodoReminderAction's live-update branch does.
 */
suspend fun cancelLiveUpdate(notificationManager: TodoNotificationManager, todo: TodoItem, repository: TodoRepository) {
    repository.setLiveUpdate(todo, false)
    notificationManager.cancelTodoNotifications(todo.id)
}
