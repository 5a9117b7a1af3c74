/*
 * Syncs sub-item notifications with state: for each item's sub-items, cancels active notifications
 * of completed ones, and shows missing notifications for pending status-bar sub-items.
 */
package app.reminder

import androidx.core.app.NotificationManagerCompat
import com.mt.pronto.data.model.TodoItem
import todo.display.toSubItemDisplay

suspend fun subItemNotificationSync(
    items: ArrayList<TodoItem>,
    repository: TodoNotificationManager
){
    items.forEach { currentItem ->
        val subItems = repository.repository.getSubItems(currentItem.id)

        subItems.forEach { subItem ->
            val subNotificationId = ("subitem_${subItem.id}").hashCode() and 0x7fffffff

            val isActive = (repository.notifier.helper as NotificationManagerCompat).activeNotifications
                .any { StatusBarNotification -> StatusBarNotification.id == subNotificationId }

            if(subItem.isCompleted && isActive) {
                repository.notifier.cancel("subitem_${subItem.id}")
            } else {
                // Shows only under a live-update parent and when this sub-item's notification was
                // never dismissed.
                if (!subItem.isCompleted &&
                    subItem.triggerUi == "STATUS_BAR" &&
                    !isActive &&
                    currentItem.isLiveUpdate &&
                    subItem.notificationDismissedAt == null)
                {
                    repository.notifier.show(toSubItemDisplay(subItem, currentItem))
                }
            }
        }
    }
}
