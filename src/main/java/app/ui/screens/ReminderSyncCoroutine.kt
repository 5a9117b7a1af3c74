package app.ui.screens

import ai.todo.analysis.TodoRepository
import app.reminder.TodoNotificationManager
import com.mt.pronto.data.model.TodoItem

suspend fun syncReminder(
    scheduler: TodoNotificationManager,
    syncer: TodoRepository,
    item: TodoItem,
    onDone: () -> Unit
) {
    syncer.stampTodoSynced(item.id)
    // Items without live update need no notification refresh, but onDone still runs.
    if (!item.isLiveUpdate) {
        onDone()
        return
    }
    // Re-read item to get updated version for notification
    val updated = syncer.getTodoById(item.id)
    // The live-update notice is shown only when the re-read item exists and has no reminder time.
    if (updated != null && updated.reminderTime == null) {
        scheduler.showLiveUpdateWithSubItems(updated, updateAnalysis = false)
    }
    onDone()
}
