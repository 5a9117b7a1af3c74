package app.ui.screens

import androidx.compose.runtime.MutableState
import app.reminder.TodoNotificationManager
import ai.todo.analysis.TodoRepository
import com.mt.pronto.data.model.TodoItem

/**
 * 确认待删除条目仍存在后删除并取消其通知。
 */
class TodoItemDeleteTask(
    private val item: TodoItem?,
    private val repository: TodoRepository,
    private val onDeleted: TodoNotificationManager,
    private val deletingState: MutableState<Boolean>
) {
    suspend fun run() {
        val todo = item
        if (todo == null) { deletingState.value = false; return }
        // A null lookup skips both deletion and cancellation.
        val existing = repository.getTodoById(todo.id)
        if (existing != null) {
            repository.deleteTodo(todo)
            onDeleted.cancelTodoNotifications(todo.id)
        }
        deletingState.value = false
    }
}
