package app.reminder

import com.mt.pronto.ProntoApp

/**
 * The reminder alarm of a todo fired: post its reminder, and for a live-update todo its live
 * update. Nothing is posted for a todo that is gone or completed.
 */
internal suspend fun TodoCompletionCoroutine(
    app: ProntoApp,
    todoId: String
) {
    val todo = app.todoRepository.getTodoById(todoId) ?: return
    if (todo.isCompleted) return
    val scheduler = app.notificationScheduler
    scheduler.showReminderNotification(todo)
    if (todo.isLiveUpdate) {
        scheduler.dispatchNotifications(todoId)
    }
}
