/*
 * Shows an updated item's live update with its sub-items, passing true.
 */
package app.reminder

import com.mt.pronto.data.model.TodoItem

suspend fun itemUpdateCoroutine(
    repository: TodoNotificationManager,
    item: TodoItem,
) {
    repository.showLiveUpdateWithSubItems(item, true)
}
