package app.ui.screens

import androidx.compose.runtime.MutableState
import ai.todo.analysis.TodoRepository
import com.mt.pronto.data.model.TodoItem
import app.reminder.TodoNotificationManager
import java.io.File

suspend fun deleteTodoWithImageTask(
    repository: TodoRepository,
    item: TodoItem,
    onDeleted: TodoNotificationManager,
    onDone: () -> Unit,
    busyState: MutableState<Boolean>
) {
    val todo = repository.getTodoById(item.id)
    // If the id is no longer stored, nothing is deleted, but busyState is still cleared and onDone
    // still runs.
    if (todo != null) {
        item.imagePath?.let { path ->
            // failing to remove the image does not stop the todo from being deleted
            try { File(path).takeIf { it.exists() }?.delete() } catch (e: Exception) { }
        }
        repository.deleteTodo(item)
        onDeleted.cancelTodoNotifications(item.id)
    }
    busyState.value = false
    onDone()
}
