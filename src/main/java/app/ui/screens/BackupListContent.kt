/*
 * Renders the saved-backup list as a composable. It reads the current list from a State and shows
 * a centred placeholder text when the list is empty; otherwise it emits one SavedBackupRow per
 * backup. Each row gets two action objects that write into the shared enable and delete
 * MutableStates, so the caller learns which backup was picked by watching those states.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.backup2.SavedBackup
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts

class BackupListContent(
    val itemsState: State<List<SavedBackup>>,
    val onEnableState: MutableState<SavedBackup?>,
    val onDeleteState: MutableState<SavedBackup?>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Reading itemsState.value here subscribes this composition to the list, so assigning
            // a new list recomposes the column.
            if (itemsState.value.isEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 14.dp),
                    contentAlignment = Alignment.Center
                ) {
                    BasicText(
                        text = "暂无备份",
                        style = TextStyle(
                            color = AppColors.getTextSecondary(),
                            fontSize = 14.sp, fontFamily = DefaultFonts.sansSerif
                        )
                    )
                }
            } else {
                for ((index, item) in itemsState.value.withIndex()) {
                    // Keyed on the item, so each action is rebuilt only when that row's backup
                    // changes, not on every recomposition; the row's restore button is wired to
                    // the enable state.
                    val onEnable = remember(item) { SetStateAction(item, onEnableState, 0) }
                    val onDelete = remember(item) { SetStateAction(item, onDeleteState, 1) }
                    // isLast holds only for the final index, so in a three-item list only index 2
                    // gets it.
                    SavedBackupRow(
                        backup = item,
                        onRestore = onEnable,
                        onDelete = onDelete,
                        isLast = index == itemsState.value.lastIndex
                    )
                }
            }
        }
    }
}
