package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColors
import ui.glass.ConfirmationDialog

/**
 * The shared confirmation dialog under the names the list screens give it: [isDestructive] draws
 * the confirm action in red, [isWarning] in orange, otherwise in [confirmColor].
 */
@Composable
fun ConfirmDialog(
    title: String,
    message: String,
    confirmText: String,
    dismissText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    confirmColor: Color = AppColors.blue,
    isDestructive: Boolean = false,
    isWarning: Boolean = false,
) {
    ConfirmationDialog(
        title = title,
        message = message,
        confirmText = confirmText,
        dismissText = dismissText,
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        confirmColor = when {
            isDestructive -> AppColors.red
            isWarning -> AppColors.yellow
            else -> confirmColor
        },
        destructive = isDestructive,
    )
}
