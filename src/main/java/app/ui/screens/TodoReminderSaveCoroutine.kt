/*
 * A suspending save routine with two paths chosen by reminderEnabled. Both paths write the item
 * with isCurrentCycle set to true. They then schedule notifications through the reminder manager
 * and show a reminder notification only when the reminder time is still in the future. The first
 * path saves the item it is given. The second stamps the stored copy, reloads it and always arms
 * it. All flag updates are writes to shared Compose state, so callers observe them as soon as they
 * are made.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import ai.todo.analysis.TodoRepository
import app.reminder.TodoNotificationManager
import com.mt.pronto.data.model.TodoItem

suspend fun TodoReminderSaveCoroutine(todoItem: TodoItem, repository: TodoRepository, reminderScheduler: TodoNotificationManager, onDone: () -> Unit, reminderEnabled: MutableState<Boolean>, reminderArmed: MutableState<Boolean>, reminderTime: MutableState<TodoItem?>, isSaving: MutableState<Boolean>) {
        if (reminderEnabled.value) {
            // Reminder editing: save the item as given and refresh its notifications
            reminderEnabled.value = false
            val now = System.currentTimeMillis()
            // For example, with reminderTime 1000 and now 2000 the reminder counts as overdue, so
            // the item is saved armed even when the armed flag is false.
            val overdue = todoItem.reminderTime != null && todoItem.reminderTime!! < now
            val shouldArm = reminderArmed.value || overdue
            val toSave = todoItem.copy(isCurrentCycle = true, reminderArmed = shouldArm)
            repository.updateTodo(toSave)
            // A reminder that is still in the future and was not armed skips this dispatch but is
            // still shown below.
            if (reminderArmed.value || overdue || toSave.reminderTime == null) {
                reminderScheduler.dispatchNotifications(toSave, false)
            }
            if (toSave.reminderTime != null && toSave.reminderTime!! > now) {
                reminderScheduler.showReminderNotification(toSave)
            }
            reminderArmed.value = false
            reminderTime.value = null
        } else {
            // Otherwise stamp the stored item, reload it and mark it
            repository.stampTodoCreated(todoItem.id)
            // If the item is missing after stamping, the saving flag and time are cleared and
            // onDone runs before returning, so the caller is never left waiting.
            val base = repository.getTodoById(todoItem.id) ?: run {
                isSaving.value = false
                reminderTime.value = null
                onDone()
                return
            }
            val updated = base.copy(
                isCurrentCycle = true,
                reminderArmed = true
            )
            repository.updateTodo(updated)
            // This dispatch always runs here because the reloaded item is always armed.
            reminderScheduler.dispatchNotifications(updated, false)
            val now = System.currentTimeMillis()
            if (updated.reminderTime != null && updated.reminderTime!! > now) {
                reminderScheduler.showReminderNotification(updated)
            }
            isSaving.value = false
            reminderTime.value = null
            onDone()
        }
}
