/*
 * Renders the group-picking part of an import screen from an ImportSelectionState and passes every
 * tap to TransferViewModel instead of changing state itself. A header row offers a select-all
 * toggle and, when new or updated groups exist, a select-new toggle. Below it, each backup group
 * is a selectable row. All labels and flags are recomputed from uiState.value on each
 * recomposition, so they follow whatever the view model writes back.
 */
package app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.backup.ImportSelectionState
import app.backup.TransferViewModel
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts

@Composable
fun ImportSelectionContentDetail(
    uiState: State<ImportSelectionState>, vmState: TransferViewModel
) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 12.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top
        ) {
            val groups = uiState.value.backupData?.groups
            // Only counts are compared, so 3 groups with 3 selected ids reads as all selected.
            // With no backup data, null never equals an Int, so the label offers select-all.
            val allSelected = groups?.size == uiState.value.selectedGroupIds.size
            BasicText(
                text = if (allSelected) "取消全选" else "全选",
                modifier = Modifier.clickable { vmState.toggleSelectAll(TransferViewModel.ImportType.GROUP) },
                style = TextStyle(
                    color = AppColors.blue, fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = DefaultFonts.sansSerif
                )
            )
            // New groups are those whose ids are absent from existingGroupIds. This is empty when
            // there is no backup data.
            val newGroupIds = groups?.filter { it.id !in uiState.value.existingGroupIds }?.map { it.id } ?: emptyList()
            // Plain list concatenation, so new [a] plus updated [b] gives 2 ids, and the button
            // label shows that size.
            val allNewGroupIds = newGroupIds + uiState.value.hasUpdatedGroupIds
            if (allNewGroupIds.isNotEmpty()) {
                // True only when every listed id is selected. The click then passes false to clear
                // them, and otherwise passes true to select them.
                val allNewSelected = allNewGroupIds.size == allNewGroupIds.count { it in uiState.value.selectedGroupIds }
                BasicText(
                    text = if (allNewSelected) "取消选中新增" else "选择新增(${allNewGroupIds.size})",
                    modifier = Modifier.clickable { vmState.selectNewOnly(!allNewSelected, TransferViewModel.ImportType.GROUP) },
                    style = TextStyle(
                        color = AppColors.getTextSecondary(), fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = DefaultFonts.sansSerif
                    )
                )
            }
        }
        // Each row's flags come from membership in the three id sets, and tapping it toggles only
        // that group's id.
        uiState.value.backupData?.groups?.forEach { group ->
            selectableItem(
                title = group.name, subtitle = group.description ?: "无描述",
                isSelected = group.id in uiState.value.selectedGroupIds,
                isExisting = group.id in uiState.value.existingGroupIds,
                hasUpdated = group.id in uiState.value.hasUpdatedGroupIds,
                onClick = { vmState.toggleGroupSelection(group.id) }
            )
        }
    }
}
