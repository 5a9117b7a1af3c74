/*
 * Shows a saved item's live update with its sub-items, passing true.
 */
package app.reminder

import com.mt.pronto.data.model.TodoItem

suspend fun itemSaveCoroutine(
    repository: TodoNotificationManager,
    item: TodoItem,
) {
    repository.showLiveUpdateWithSubItems(item, true)
}
