package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mt.pronto.data.model.TodoItem
import app.reminder.TodoNotificationManager
import ai.todo.analysis.TodoRepository

class TodoItemSyncer(
    private val itemState: State<TodoItem?>,
    private val repository: TodoRepository,
    private val viewModel: TodoNotificationManager,
    private val savingState: MutableState<Boolean>
) {
    suspend fun execute() {
        // With no current item, only the saving flag is reset and nothing is written.
        val currentItem = itemState.value ?: run {
            savingState.value = false
            return
        }
        
        // isLiveUpdate is copied unchanged, so the check below follows the stored flag.
        val updatedItem = currentItem.copy(reminderTime = null, isLiveUpdate = currentItem.isLiveUpdate)
        repository.updateTodo(updatedItem)
        
        viewModel.cancelLiveUpdate(currentItem.id)
        
        if (updatedItem.isLiveUpdate) {
            viewModel.showLiveUpdateWithSubItems(updatedItem, false)
        }
        
        // If any call above throws, the flag stays set.
        savingState.value = false
    }
}
