package app.ui.screens

import ai.todo.analysis.TodoRepository
import androidx.compose.runtime.MutableState
import app.reminder.TodoNotificationManager
import com.mt.pronto.data.model.TodoItem

suspend fun TodoReminderAction(
    repository: TodoRepository,
    todoItem: TodoItem,
    callback: TodoNotificationManager,
    selectedItemState: MutableState<TodoItem?>,
    reminderDialogState: MutableState<Boolean>,

    ) {
    val item = repository.getTodoById(todoItem.id)
    // A missing or completed item changes nothing.
    if (item == null || item.isCompleted) {
    } else if (item.isLiveUpdate) {
        // Live update is switched off by clearing both flags and persisting, and only then are
        // notifications cancelled.
        val updated = item.copy(isLiveUpdate = false, isImmediateLiveUpdate = false)
        repository.updateTodo(updated)
        callback.cancelTodoNotifications(todoItem.id)
    } else {
        // If a reminder time exists, the reminder dialog opens instead; otherwise live update
        // starts and any dismissal time is cleared.
        if (item.reminderTime != null) {
            selectedItemState.value = item
            reminderDialogState.value = true
        } else {
            val liveUpdatedTodo = item.copy(isLiveUpdate = true, isImmediateLiveUpdate = true, notificationDismissedAt = null)
            repository.updateTodo(liveUpdatedTodo)
            callback.showLiveUpdate(liveUpdatedTodo, false)
        }
    }
}
