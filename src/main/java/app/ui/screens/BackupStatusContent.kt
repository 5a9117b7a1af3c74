/*
 * Shows one backup-settings row that calls onAction when tapped, with a subtitle summarizing the
 * auto-backup state read from BackupUiState.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import app.backup.BackupUiState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun BackupStatusContent(
    onAction: () -> Unit,
    settingsState: State<BackupUiState>
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // A frequency of 0 means auto-backup is off and takes priority over any timestamp.
        // Otherwise a positive lastBackupTime is formatted as yyyy-MM-dd HH:mm in the default
        // locale, and a value of 0 or less shows the enabled text.
        val statusText = if (settingsState.value.autoBackupFrequency == 0) {
            "已关闭自动备份"
        } else if (settingsState.value.lastBackupTime > 0L) {
            "最后备份时间：${SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(settingsState.value.lastBackupTime))}"
        } else {
            "已开启自动备份"
        }
        SettingsRow(
            title = "备份设置",
            subtitle = statusText,
            onClick = onAction,
        )
    }
}
