package screens

import ai.todo.analysis.TodoRepository
import app.reminder.TodoNotificationManager
import com.mt.pronto.data.model.TodoItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The detail screen's AI analysis run (MultiActionCallable case 5): the todo is handed to the AI
 * worker again, and a live-update notification shows the stored todo's analysis state.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun TodoItemJob(
    notificationManager: TodoNotificationManager,
    completion: Continuation<*>?,
    todoItem: TodoItem,
    repository: TodoRepository
): suspend CoroutineScope.() -> Unit = {
    repository.retryAnalysis(todoItem.id)
    if (todoItem.isLiveUpdate) {
        repository.getTodoById(todoItem.id)?.let { notificationManager.showLiveUpdateWithSubItems(it, true) }
    }
}
