/*
 * Lays out the backup settings section as a column with an export row and an import row, separated
 * by a thin inset divider. Export calls the view model directly. Import only starts the caller's
 * launcher. Both rows' trailing content is built from the same shared uiState, so it reflects one
 * backup state.
 */
package app.ui.screens

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backup.BackupUiState
import app.backup.TransferViewModel
import app.ui.theme.AppColors

/**
 * Two settings rows, for export and for import, with a divider between them. Both rows show
 * content driven by the same backup state.
 */
@Composable
fun BackupMigrationContent(
    viewModel: TransferViewModel,
    importLauncher: ManagedActivityResultLauncher<String, Uri?>,
    uiState: State<BackupUiState>
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The trailing slot builds the composable returned by BackupProgressContent(uiState) and
        // invokes it right away with the current composer.
        settingsRow(
            title = "导出备份",
            subtitle = "导出到 Downloads/Pronto 目录",
            onClick = { viewModel.exportAll() },
            { BackupProgressContent(uiState).invoke(currentComposer, 0) },
            Modifier
        )

        // This is the divider: a 0.5dp line inset 16dp from the start edge and filling the rest of
        // the width.
        Box(
            modifier = Modifier
                .padding(start = 16.dp)
                .fillMaxWidth()
                .height(0.5.dp)
                .background(AppColors.divider)
        )

        settingsRow(
            title = "从文件导入",
            subtitle = "从备份文件恢复数据，可选择导入内容",
            onClick = { importLauncher.launch("*/*") },
            { BackupStatusLambda(uiState).invoke(currentComposer, 0) },
            Modifier
        )
    }
}
