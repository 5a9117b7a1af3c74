package app.ui2

import ai.todo.analysis.TodoRepository
import app.ui2.AnalysisNavigationLambda as ActionLambda

/**
 * Side effect that shows a live update for a todo item.
 * If [enabled] is true, runs the [callback] with the [todoId].
 * Otherwise, fetches the todo and shows a live update for it
 * when it has no reminder time.
 */
class ReminderScheduler(
    private val enabled: Boolean,
    private val callback: ActionLambda,
    private val todoId: String,
    private val todoRepository: TodoRepository,
    private val reminderScheduler: app.reminder.TodoNotificationManager,
) {
    suspend fun run() {
        if (enabled) {
            callback(todoId)
        } else {
            val todoItem = todoRepository.getTodoById(todoId)
            if (todoItem != null && todoItem.reminderTime == null) {
                reminderScheduler.showLiveUpdate(
                    todoItem,
                    updateAnalysis = false
                )
            }
        }
    }
}
