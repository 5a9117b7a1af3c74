package app.ui.screens

import ai.todo.analysis.TodoRepository
import androidx.compose.runtime.MutableState
import app.reminder.TodoNotificationManager
import com.mt.pronto.data.model.TodoItem

class ScheduleReminderContinuation(private val repository: TodoRepository,
    private val todo: TodoItem,
    private val alarmScheduler: TodoNotificationManager,
    private val savingState: MutableState<Boolean>,
    private val pendingItemState: MutableState<TodoItem?>) {
    suspend fun run() {
        val current = repository.getTodoById(todo.id) ?: run {
            pendingItemState.value = null
            savingState.value = false
            return
        }
        if (current.isLiveUpdate) {
            val updated = current.copy(isNotificationEnabled = false, isLiveUpdate = false)
            repository.updateTodo(updated)
            alarmScheduler.cancelTodoNotifications(todo.id)
            pendingItemState.value = null
            savingState.value = false
            return
        }
        val now = System.currentTimeMillis()
        val reminder = current.reminderTime
        // True when there is no reminder or it has already passed, e.g. reminder 1000 with now
        // 2000.
        val upcomingReminder = reminder == null || reminder < now
        // Live mode is chosen when saving is already set or no future reminder exists; otherwise
        // the future reminder gets a plain notification.
        if (savingState.value || upcomingReminder) {
            current.copy(isNotificationEnabled = true, isLiveUpdate = true, lastNotifiedAt = null).also {
                repository.updateTodo(it)
                alarmScheduler.showLiveUpdate(it, stopOnly = false)
                val notifyReminder = it.reminderTime
                // In live mode, a timed notification is added only for a reminder still ahead of
                // now.
                if (notifyReminder != null && notifyReminder > now) {
                    alarmScheduler.showTodoNotification(it)
                }
            }
        } else {
            current.copy(isNotificationEnabled = true, isLiveUpdate = false, lastNotifiedAt = null).also {
                repository.updateTodo(it)
                if (it.reminderTime != null) {
                    alarmScheduler.showTodoNotification(it)
                }
            }
        }
        pendingItemState.value = null
        savingState.value = false
    }
}
