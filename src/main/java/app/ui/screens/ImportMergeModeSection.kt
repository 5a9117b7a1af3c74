/*
 * Renders the import strategy chooser: a merge option and an overwrite option stacked in a column,
 * with a thin inset divider between them. Each option reads the current strategy from uiState to
 * decide whether it is marked, so a change of strategy recomposes the section. Each option's click
 * goes to a MenuActionCallback built on the view model.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backup.ImportSelectionState
import app.backup.TransferViewModel
import app.backup2.ReplaceStrategy
import app.backup2.MergeStrategy
import app.ui.theme.AppColors

class ImportMergeModeSection(
    private val viewModel: TransferViewModel,
    private val uiState: State<ImportSelectionState>
) {

    @Composable
    fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Merge shows as selected only when the strategy is MergeStrategy, and overwrite
            // only when it is ReplaceStrategy. Any other strategy leaves both unselected.
            val mergeSelected = uiState.value.strategy == MergeStrategy.INSTANCE
            // Remembered with viewModel as the key, so the same callback object is reused across
            // recompositions and rebuilt only if the view model changes. The overwrite option
            // follows the same pattern with a different action number.
            val onMerge = remember(viewModel) {
                MenuActionCallback(viewModel, 6)
            }
            // Merge option: its description says existing data is kept and new data is added.
            importStrategyOption(
                title = "合并数据",
                description = "保留现有数据，添加新数据",
                selected = mergeSelected,
                onClick = onMerge
            )
            Box(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(AppColors.divider)
            )
            val overwriteSelected = uiState.value.strategy == ReplaceStrategy.INSTANCE
            val onOverwrite = remember(viewModel) {
                MenuActionCallback(viewModel, 7)
            }
            importStrategyOption(
                title = "覆盖数据",
                description = "替换现有数据",
                selected = overwriteSelected,
                onClick = onOverwrite
            )
        }
    }
}
