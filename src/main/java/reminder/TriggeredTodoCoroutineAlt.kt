package reminder

import app.reminder.TodoNotificationManager
import com.mt.pronto.data.model.TodoItem
import kotlinx.coroutines.CoroutineScope

/** The same for dispatchNotifications, whose reminder became due while it ran. */
class TriggeredTodoCoroutineAlt(
    private val manager: TodoNotificationManager,
    private val item: TodoItem
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        manager.showReminderNotification(item)
    }
}
