package app.reminder

import ai.todo.analysis.TodoRepository

/** Clear a todo's reminder and cancel its notifications. */
internal suspend fun CompleteTodoAction(
    repository: TodoRepository,
    todoId: String,
    listener: TodoNotificationManager
) {
    // Unknown ids return early, so nothing is written or cancelled.
    val todo = repository.getTodoById(todoId) ?: return
    val now = System.currentTimeMillis()
    val completed = todo.copy(reminderTime = null, updatedAt = now)
    repository.updateTodo(completed)
    listener.cancelTodoNotifications(todoId)
    "Todo completed (reminder cleared): $todoId"
}
