package app.reminder

import ai.todo.analysis.TodoRepository

/**
 * Drive a reminder for a todo with an active live update. Once the reminder
 * time has passed the live update is switched off; otherwise the notification
 * is shown. The todo's notifications are cancelled at the end in every other case.
 */
internal suspend fun LiveUpdateReminder(
    repository: TodoRepository,
    todoId: String,
    listener: TodoNotificationManager
) {
    val todo = repository.getTodoById(todoId)
    if (todo != null && todo.isLiveUpdate) {
        val now = System.currentTimeMillis()
        val reminderTime = todo.reminderTime
        // A null reminder time counts as already passed, so both live-update flags are cleared.
        if (reminderTime == null || reminderTime <= now) {
            repository.updateTodo(
                todo.copy(isLiveUpdate = false, isImmediateLiveUpdate = false, updatedAt = now)
            )
        } else {
            if (todo.isImmediateLiveUpdate) {
                repository.updateTodo(todo.copy(isImmediateLiveUpdate = false, updatedAt = now))
            }
            listener.showTodoNotification(todo)
            return
        }
    }
    listener.cancelTodoNotifications(todoId)
}
