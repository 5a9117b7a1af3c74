package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mt.pronto.data.model.TodoItem
import app.reminder.TodoNotificationManager
import ai.todo.analysis.TodoRepository

class TodoItemUpdater(
    private val itemState: State<TodoItem?>,
    private val startTime: Long,
    private val todoRepository: TodoRepository,
    private val todoViewModel: TodoNotificationManager,
    private val savingState: MutableState<Boolean>
) {
    suspend fun execute() {
        // With no current item, only the saving flag is reset and nothing is written.
        val currentItem = itemState.value ?: run {
            savingState.value = false
            return
        }
        
        val updatedItem = currentItem.copy(reminderTime = startTime, isLiveUpdate = false)
        todoRepository.updateTodo(updatedItem)
        
        todoViewModel.cancelLiveUpdate(currentItem.id)
        
        // A startTime equal to the current time counts as past.
        val isPastReminder = startTime <= System.currentTimeMillis()
        // This uses the item read before the copy, so it follows the old isLiveUpdate; for
        // example, an old flag of true and a startTime one hour ahead trigger the refresh.
        if (currentItem.isLiveUpdate && !isPastReminder) {
            todoViewModel.refreshTodoNotification(currentItem.id)
        }
        todoViewModel.showTodoNotification(updatedItem)
        
        // If any call above throws, the flag stays set.
        savingState.value = false
    }
}
