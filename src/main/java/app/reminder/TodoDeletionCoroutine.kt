package app.reminder

import ai.todo.analysis.TodoRepository
import com.mt.pronto.notification.TodoActionReceiver
import java.io.File

/** Delete a todo from a notification: its image, its row and its notifications. */
internal suspend fun TodoDeletionCoroutine(
    repository: TodoRepository,
    todoId: String,
    listener: TodoNotificationManager,
    receiver: TodoActionReceiver
) {
    val todo = repository.getTodoById(todoId) ?: return
    todo.imagePath?.let { File(it).delete() }
    repository.deleteTodo(todo)
    listener.cancelTodoNotifications(todoId)
}
