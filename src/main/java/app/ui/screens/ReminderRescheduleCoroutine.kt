package app.ui.screens

import ai.todo.analysis.TodoRepository
import app.reminder.TodoNotificationManager
import com.mt.pronto.data.model.TodoItem

private suspend fun ReminderRescheduleCoroutine(
    notifier: TodoNotificationManager,
    todoItem: TodoItem,
    store: TodoRepository
) {
    val updated = todoItem.copy(
        isReminderFired = true,
        isOverdueNotified = true
    )
    store.updateTodo(updated)
    notifier.showLiveUpdate(updated, false)
    val now = System.currentTimeMillis()
    // A regular notification follows only when the reminder time is strictly after now. A null
    // reminder time, or one equal to or earlier than now, skips it.
    if (updated.reminderTime != null && updated.reminderTime > now) {
        notifier.showTodoNotification(updated)
    }
}
