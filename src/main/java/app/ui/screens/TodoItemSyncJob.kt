package app.ui.screens

import androidx.compose.runtime.MutableState
import app.reminder.TodoNotificationManager
import ai.todo.analysis.TodoRepository
import com.mt.pronto.data.model.TodoItem

class TodoItemSyncJob(
    private val itemState: MutableState<TodoItem?>,
    private val repository: TodoRepository,
    private val listManager: TodoNotificationManager,
    private val savingState: MutableState<Boolean>,
) {
    suspend fun run() {
        val current = itemState.value
        if (current == null) {
            savingState.value = false
            itemState.value = null
            return
        }

        val fresh = repository.getTodoById(current.id)
        if (fresh == null) {
            savingState.value = false
            itemState.value = null
            return
        }

        // Only reminderTime is cleared. isLiveUpdate is carried over unchanged.
        var synced = fresh.copy(reminderTime = null, isLiveUpdate = fresh.isLiveUpdate)
        repository.updateTodo(synced)

        // The cancel always runs before the conditional show, so an old notification is removed
        // even when live updates are off.
        listManager.cancelLiveUpdate(current.id)
        if (synced.isLiveUpdate) {
            listManager.showLiveUpdate(synced, false)
        }

        savingState.value = false
        itemState.value = null
    }
}
