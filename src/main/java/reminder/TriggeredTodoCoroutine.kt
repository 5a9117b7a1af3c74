package reminder

import app.reminder.TodoNotificationManager
import com.mt.pronto.data.model.TodoItem
import kotlinx.coroutines.CoroutineScope

/** The reminder time was already due when it was scheduled: post the reminder now. */
class TriggeredTodoCoroutine(
    private val manager: TodoNotificationManager,
    private val item: TodoItem
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        manager.showReminderNotification(item)
    }
}
