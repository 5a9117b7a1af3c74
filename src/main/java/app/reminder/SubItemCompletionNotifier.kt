/*
 * Records a sub-item as modified, then removes its notification both by numeric id and through the
 * listener's sub-item cancellation.
 */
package app.reminder

import ai.todo.analysis.TodoRepository
import android.content.Context
import notification.NotificationHelper

/**
 * Update the sub-item in the repository, then cancel its notification.
 */
internal suspend fun SubItemCompletionNotifier(
    repository: TodoRepository,
    subItemId: String,
    context: Context,
    notificationId: Int,
    listener: TodoNotificationManager
) {
    // The repository is stamped before any notification is cleared.
    repository.stampSubItemModified(subItemId)
    NotificationHelper(context).cancel(notificationId)
    listener.cancelSubItemNotification(subItemId)
    "SubItem completed: $subItemId"
}
