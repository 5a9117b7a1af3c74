/*
 * Provides the confirmation dialogs for deleting one or several items and the bottom action bar
 * shown in selection mode. Both dialogs pass their callbacks straight to ConfirmationDialog and
 * differ only in their message. The bar chooses its buttons from the selection, the all-selected
 * flag and which optional callbacks are present.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import com.kyant.backdrop.Backdrop
import ui.glass.ConfirmationDialog

/**
 * 选择模式 UI 组件
 */

/** 批量删除确认对话框 */
@Composable
fun BulkDeleteDialog(
    count: Int,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // The selected count is inserted into the message as given, and nothing here checks that it is
    // positive.
    ConfirmationDialog(
        title = "确认删除",
        message = "确定要删除选中的 $count 项吗？此操作不可撤销。",
        confirmText = "删除",
        dismissText = "取消",
        onDismiss = onDismiss,
        onConfirm = onConfirm
    )
}

@Composable
fun DeleteDialog(
    name: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // This single-item variant quotes the given name in the message instead of a count.
    ConfirmationDialog(
        title = "确认删除",
        message = "确定要删除\"$name\"吗？此操作不可撤销。",
        confirmText = "删除",
        dismissText = "取消",
        onDismiss = onDismiss,
        onConfirm = onConfirm
    )
}

@Composable
fun SelectionBottomBar(
    isVisible: Boolean,
    selectedTodoIds: Set<Long>,
    isAllSelected: Boolean,
    onDeleteAll: () -> Unit,
    backdrop: Backdrop,
    showMoveOut: Boolean = false,
    onMoveOut: (() -> Unit)? = null,
    onArchive: (() -> Unit)? = null
) {
    // Fades the whole bar in and out with isVisible, and the 50dp bottom padding lifts it above
    // the bottom edge of its area.
    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn(),
        exit = fadeOut(),
        modifier = Modifier.padding(bottom = 50.dp)
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With no selected ids the row stays empty, so the bar can be visible yet show no
                // buttons.
                if (selectedTodoIds.isNotEmpty()) {
                    // The weighted spacer takes all free width and pushes the buttons to the right
                    // end.
                    Spacer(Modifier.weight(1f))
                    // 移出提醒事项按钮
                    if (showMoveOut && onMoveOut != null) {
                        // This branch replaces both archive and delete. It needs showMoveOut to be
                        // true and a non-null onMoveOut, otherwise the else branch runs even when
                        // showMoveOut is true.
                        LiquidTextButton(
                            if (isAllSelected) "全部移出提醒事项" else "移出提醒事项",
                            onMoveOut,
                            backdrop,
                            tint = AppColors.red
                        )
                    } else {
                        // 归档按钮（如果回调存在）
                        if (onArchive != null) {
                            LiquidTextButton(
                                if (isAllSelected) "全部归档" else "归档",
                                onArchive,
                                backdrop,
                                tint = AppColors.textPrimary
                            )
                            // A Spacer with only padding measures 12dp on each side, which leaves
                            // a 24dp gap before the delete button.
                            Spacer(Modifier.padding(12.dp))
                        }
                        // Delete always appears in this branch, and like the other buttons its
                        // label switches to the all-items wording when isAllSelected is true.
                        LiquidTextButton(
                            if (isAllSelected) "全部删除" else "删除",
                            onDeleteAll,
                            backdrop,
                            tint = AppColors.red
                        )
                    }
                }
            }
        }
    }
}
