package app.ui.screens

import ai.todo.analysis.TodoRepository
import app.reminder.TodoNotificationManager
import com.mt.pronto.data.model.TodoItem

private suspend fun ReminderNotifyCoroutine(
    notifier: TodoNotificationManager,
    todoItem: TodoItem,
    store: TodoRepository
) {
    val now = System.currentTimeMillis()
    val reminderTime = todoItem.reminderTime
    // The comparison is strict. A reminder time exactly equal to now takes the else branch and is
    // treated as not yet overdue.
    if (reminderTime != null && reminderTime < now) {
        // 已过期
        val updated = todoItem.copy(isReminderFired = true, isOverdueNotified = true)
        store.updateTodo(updated)
        notifier.showLiveUpdate(updated, false)
    } else {
        // 未到期或无提醒
        val updated = todoItem.copy(isReminderFired = true, isOverdueNotified = false)
        store.updateTodo(updated)
        if (updated.reminderTime != null) {
            notifier.showTodoNotification(updated)
        }
    }
}
