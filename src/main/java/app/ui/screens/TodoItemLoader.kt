package app.ui.screens

import androidx.compose.runtime.MutableState
import ai.todo.analysis.TodoRepository
import app.reminder.TodoNotificationManager
import com.mt.pronto.data.model.TodoItem

suspend fun loadTodoItem(
  repository: TodoRepository,
  item: TodoItem,
  onNoReminder: () -> Unit,
  onSaved: TodoNotificationManager,
  itemState: MutableState<TodoItem?>,
  reminderSetState: MutableState<Boolean>,
  noReminderState: MutableState<Boolean>
) {
  // An id the repository does not find leaves all three states unchanged.
  repository.getTodoById(item.id)?.let { loadedItem ->
    if (loadedItem.isLiveUpdate) {
      val updatedItem = loadedItem.copy(
        isLiveUpdate = false,
        isImmediateLiveUpdate = false
      )
      repository.updateTodo(updatedItem)
      onSaved.cancelTodoNotifications(item.id)
      return
    }
    
    val reminderTimeMs = loadedItem.reminderTime
    if (reminderTimeMs != null) {
      itemState.value = loadedItem
      reminderSetState.value = true
    } else {
      itemState.value = loadedItem
      noReminderState.value = true
      onNoReminder()
    }
  }
}
