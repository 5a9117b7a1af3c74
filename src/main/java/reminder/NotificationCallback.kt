package reminder

import app.reminder.TodoNotificationManager
import com.mt.pronto.data.model.TodoItem
import kotlinx.coroutines.launch

/**
 * kind 0 launches TriggeredTodoCoroutine; any other kind launches TriggeredTodoCoroutineAlt.
 */
class NotificationCallback(val manager: TodoNotificationManager, val kind: Int) : (TodoItem) -> Unit {
    override fun invoke(item: TodoItem) {
        if (kind == 0) {
            // Launched on manager.scope, so invoke returns without waiting for the work.
            manager.scope.launch(block = TriggeredTodoCoroutine(manager, item))
        } else {
            manager.scope.launch(block = TriggeredTodoCoroutineAlt(manager, item))
        }
    }
}
