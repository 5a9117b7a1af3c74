package app.ui.screens

import androidx.compose.runtime.Composable
import ui.glass.ConfirmationDialog

/**
 * Offers to show a live update again whose notification was swiped away: 恢复 calls [onRestore]
 * with true, 取消 or a tap outside [onDismiss].
 */
@Composable
fun RestoreLiveUpdateDialog(onDismiss: () -> Unit, onRestore: (Boolean) -> Unit) {
    ConfirmationDialog(
        title = "恢复实时动态",
        message = "该记忆的实时动态通知已被移除，是否重新显示在通知栏？",
        confirmText = "恢复",
        dismissText = "取消",
        onConfirm = { onRestore(true) },
        onDismiss = onDismiss
    )
}
