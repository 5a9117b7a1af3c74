/*
 * Supplies trailing row content from a BackupUiState: ReceivingStatusText shows a right-aligned
 * receiving label while discovering and a tertiary-coloured chevron otherwise, while
 * SendActionIcon always shows that chevron.
 */
package app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.backup.BackupUiState
import app.ui.ChevronRightIcon
import app.ui.theme.AppColors

@Composable
internal fun ReceivingStatusText(migrationState: State<BackupUiState>) {
    // Reading value during composition subscribes to the state, so a change in isDiscovering
    // recomposes this and swaps between label and chevron.
    if (migrationState.value.isDiscovering) {
        // The 16 dp end padding keeps the 13 sp label off the row's trailing edge.
        Text(
            text = "接收中",
            modifier = Modifier.padding(end = 16.dp),
            color = AppColors.textTertiary,
            fontSize = 13.sp,
            textAlign = TextAlign.End
        )
    } else {
        var dimens_chevron_icon = AppColors.textTertiary
        ChevronRightIcon(dimens_chevron_icon)
    }
}

// The send row's trailing icon; the row shows only while nothing is being sent, so it is the chevron.
@Composable
internal fun SendActionIcon(migrationState: State<BackupUiState>) {
    ChevronRightIcon(AppColors.textTertiary)
}
