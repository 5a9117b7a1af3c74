/*
 * Builds the auto-backup block of the backup settings. It shows a toggle row whose subtitle comes
 * from the enabled flag and the last backup time. Only while enabled, it adds three frequency rows
 * separated by thin inset dividers. The toggle hands its new value to switchAutoBackup on the view
 * model. Each frequency row gets a MenuActionCallback carrying that same view model and a row
 * index. The selected row is read from settingsState on every composition.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backup.BackupUiState
import app.backup.TransferViewModel
import app.ui.theme.AppColors

/**
 * autoBackupEnabled is a plain value fixed per instance, so the rows follow what was passed at
 * construction. settingsState is read through value inside invoke, so changes to it recompose this
 * content.
 */
internal class AutoBackupOptionsContent(
    private val autoBackupEnabled: Boolean,
    private val callbacks: TransferViewModel,
    private val settingsState: State<BackupUiState>
) {
    @Composable
    operator fun invoke() {
        // The time shows only when enabled and lastBackupTime is positive; a zero or negative time
        // while enabled gets the enabled label, as in BackupStatusContent, and disabled gets the fixed text.
        val subtitle = if (autoBackupEnabled && settingsState.value.lastBackupTime > 0L) {
            "最后备份时间：${formatBackupTime(settingsState.value.lastBackupTime)}"
        } else if (autoBackupEnabled) {
            "已开启自动备份"
        } else {
            "已关闭自动备份"
        }
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            ToggleRow(
                title = "启用自动备份",
                subtitle = subtitle,
                checked = autoBackupEnabled,
                onCheckedChange = { enabled -> callbacks.switchAutoBackup(enabled) },
                enabled = true
            )
            // Turning the toggle off drops the dividers and all three frequency rows from the
            // tree.
            if (autoBackupEnabled) {
                Box(
                    Modifier.padding(start = 16.dp).fillMaxWidth().height(0.5.dp)
                        .background(AppColors.divider)
                )
                // Selection tests autoBackupFrequency against 1, 2 and 3, while the callbacks get
                // 0, 1 and 2, so each row's callback index is one below the value it checks. A
                // stored 0 or any other value leaves no row selected.
                val selectedDaily = settingsState.value.autoBackupFrequency == 1
                FrequencyOptionRow(
                    label = "每天", isSelected = selectedDaily,
                    onClick = MenuActionCallback(callbacks, 0), enabled = true
                )
                Box(
                    Modifier.padding(start = 16.dp).fillMaxWidth().height(0.5.dp)
                        .background(AppColors.divider)
                )
                val selectedWeekly = settingsState.value.autoBackupFrequency == 2
                FrequencyOptionRow(
                    label = "每周", isSelected = selectedWeekly,
                    onClick = MenuActionCallback(callbacks, 1), enabled = true
                )
                Box(
                    Modifier.padding(start = 16.dp).fillMaxWidth().height(0.5.dp)
                        .background(AppColors.divider)
                )
                val selectedMonthly = settingsState.value.autoBackupFrequency == 3
                FrequencyOptionRow(
                    label = "每月", isSelected = selectedMonthly,
                    onClick = MenuActionCallback(callbacks, 2), enabled = true
                )
            }
        }
    }
}
