/*
 * Makes a single pass over the current list snapshot and posts live updates for the items that
 * qualify. It does not observe later changes to the list.
 */
package app.ui.screens

import androidx.compose.runtime.State
import app.reminder.TodoNotificationManager
import com.mt.pronto.data.model.TodoItem

// ── Live Update 补充扫描 ──────────────────────────
// 确保开启 Live Update 但尚未有提醒的任务显示在通知栏
private suspend fun LiveUpdateScanCoroutine(
    notifier: TodoNotificationManager,
    itemsState: State<List<TodoItem>>
) {
    // Items that already have an active notification, or that have a dismissal time, are skipped,
    // so repeating the scan does not post them again.
    itemsState.value.forEach { item ->
        if (item.isLiveUpdate && !item.isCompleted && item.reminderTime == null &&
            !notifier.isNotificationActive(item.id) && item.notificationDismissedAt == null
        ) {
            notifier.showLiveUpdate(item, false)
        }
    }
}
