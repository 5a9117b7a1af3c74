package app.ui.common

import androidx.compose.runtime.Composable
import app.core.AbstractUntypedDecoder.Companion.LiveUpdateOptionsDialog
import ui.glass.ConfirmationDialog

/**
 * Asks how a todo with a reminder becomes a live update: [onShowNow] sends the notification at
 * once, [onSchedule] waits for the reminder time. A reminder still ahead offers both, as the
 * detail's options dialog does; an expired reminder offers only sending now.
 */
@Composable
fun LiveUpdateDialog(
    onDismiss: () -> Unit,
    onShowNow: () -> Unit,
    onSchedule: () -> Unit,
    isExpired: Boolean,
) {
    if (!isExpired) return LiveUpdateOptionsDialog(onDismiss, onSchedule, onShowNow, false)
    ConfirmationDialog(
        title = "设为实时动态",
        message = if (isExpired) "该待办的提醒时间已过期，将立即发送通知" else "该待办已设置提醒时间，请选择通知发送方式",
        confirmText = if (isExpired) "马上发送" else "定时发送",
        dismissText = "取消",
        onConfirm = if (isExpired) onShowNow else onSchedule,
        onDismiss = onDismiss,
    )
}
