package app.ui2

import ai.todo.analysis.TodoRepository
import app.navgraph.NavigationCallback
import app.reminder.TodoNotificationManager

/**
 * Hands the id of a newly saved todo to the navigation callback.
 *
 * @property callback The navigation callback.
 * @property todoId The id of the saved todo.
 * @property repository The todo repository.
 * @property scheduler The notification scheduler.
 */
class ReminderCheckTask(private val callback: NavigationCallback, private val todoId: String, private val repository: TodoRepository, private val scheduler: TodoNotificationManager) {
    /**
     * SaveScreenshotTask calls this on the main thread, so the callback runs there with the new
     * id.
     */
    fun execute() {
        callback.invoke(todoId)
    }
}
