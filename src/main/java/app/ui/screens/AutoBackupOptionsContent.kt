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

internal class AutoBackupOptionsContent(
    private val autoBackupEnabled: Boolean,
    private val callbacks: TransferViewModel,
    private val settingsState: State<BackupUiState>
) {
    @Composable
    operator fun invoke() {
        // The time shows only when enabled and lastBackupTime is positive; a zero or negative time
        // gets the fixed text even while enabled.
        val subtitle = if (autoBackupEnabled && settingsState.value.lastBackupTime > 0L) {
            "最后备份时间：${formatBackupTime(settingsState.value.lastBackupTime)}"
        } else {
            "已关闭自动备份"
        }
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The toggle is the last row only when disabled, since no frequency rows follow it
            // then.
            ToggleRow(
                title = "启用自动备份",
                subtitle = subtitle,
                checked = autoBackupEnabled,
                callbacks = BackupSettingsCallback(0, callbacks),
                isLast = !autoBackupEnabled
            )
            // Frequency rows appear only when enabled, each after a 0.5 dp divider inset 16 dp.
            if (autoBackupEnabled) {
                Box(
                    Modifier.padding(start = 16.dp).fillMaxWidth().height(0.5.dp)
                        .background(AppColors.dividerColor())
                )
                // Frequency codes 1, 2 and 3 mean daily, weekly and monthly; any other value
                // leaves no row selected.
                val selectedDaily = settingsState.value.frequency == 1
                // MenuActionCallback indices 0, 1 and 2 follow the row order.
                FrequencyOptionRow(
                    label = "每天", isSelected = selectedDaily,
                    modifier = MenuActionCallback(0, callbacks), isLast = false
                )
                Box(
                    Modifier.padding(start = 16.dp).fillMaxWidth().height(0.5.dp)
                        .background(AppColors.dividerColor())
                )
                val selectedWeekly = settingsState.value.frequency == 2
                FrequencyOptionRow(
                    label = "每周", isSelected = selectedWeekly,
                    modifier = MenuActionCallback(1, callbacks), isLast = false
                )
                Box(
                    Modifier.padding(start = 16.dp).fillMaxWidth().height(0.5.dp)
                        .background(AppColors.dividerColor())
                )
                val selectedMonthly = settingsState.value.frequency == 3
                // Monthly is the final row, so it alone gets isLast = true.
                FrequencyOptionRow(
                    label = "每月", isSelected = selectedMonthly,
                    modifier = MenuActionCallback(2, callbacks), isLast = true
                )
            }
        }
    }
}
