package app.ui.screens

import ai.todo.analysis.TodoRepository
import androidx.compose.runtime.MutableState
import app.reminder.TodoNotificationManager
import com.mt.pronto.data.model.TodoItem

/**
 * 实时更新切换协程 - 异步更新待办状态和通知显示
 *
 * 流程：更新数据库 → 重新读取 DB → 无提醒时间时更新通知 → 清除忙碌状态和选中项
 *
 * @param selectedItem   当前选中的待办状态（引用传递）
 * @param repository     Todo 数据仓库
 * @param scheduler      通知管理器
 * @param isBusy         忙碌状态
 */
public suspend fun liveUpdateCoroutine(
    selectedItem: MutableState<TodoItem?>,
    repository: TodoRepository,
    scheduler: TodoNotificationManager,
    isBusy: MutableState<Boolean>
) {
    // With nothing selected, the busy flag is still cleared so the caller is not left waiting.
    val item = selectedItem.value ?: run { isBusy.value = false; selectedItem.value = null; return }
    // Every selected item is stamped as synced, even one that then returns early because it is not
    // a live update.
    repository.stampTodoSynced(item.id)
    if (!item.isLiveUpdate) { isBusy.value = false; selectedItem.value = null; return }

    // Re-reading after the stamp gives the notification the stored state. If the row is gone
    // (null), no notification is shown, but busy and the selection are still cleared.
    val itemAfterUpdate = repository.getTodoById(item.id)

    if (itemAfterUpdate != null && itemAfterUpdate.reminderTime == null) {
        scheduler.showLiveUpdate(itemAfterUpdate, false)
    }
    isBusy.value = false; selectedItem.value = null
}
