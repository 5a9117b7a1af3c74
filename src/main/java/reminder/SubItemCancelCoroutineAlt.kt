package reminder

import app.reminder.TodoNotificationManager
import com.mt.pronto.data.model.TodoSubItem
import kotlinx.coroutines.CoroutineScope

class SubItemCancelCoroutineAlt(
    private val manager: TodoNotificationManager,
    private val todoId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val mgr = manager
        val repo = mgr.repository
        // Sub-items are deleted before their notifications are cancelled; if the delete throws, no
        // notification is cancelled.
        val list: List<TodoSubItem> = repo.deleteSubItemsByParentId(todoId)
        for (si in list) {
            // The notification id is "subitem_" followed by the sub-item id.
            val subNotifId = "subitem_" + si.id
            mgr.notifier.cancel(subNotifId)
        }
    }
}
