package app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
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

class ImportSelectionContent2(
    private val viewModel: TransferViewModel,
    private val selectionState: androidx.compose.runtime.State<ImportSelectionState>
) {
    @Composable
    operator fun invoke() {
        // Delegating with by reads State.value inside composition, so any new state from the view
        // model recomposes this panel.
        val uiState by selectionState
        val backupData = uiState.backupData
        val backupTodos = backupData?.todos
        val isAllSelected = backupTodos != null && uiState.selectedTodoIds.size == backupTodos.size
        val selectAllText = if (isAllSelected) "取消全选" else "全选"
        
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 12.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Select All
                BasicText(
                    text = selectAllText,
                    modifier = Modifier.clickable {
                        // The label is not flipped here; it changes only after the view model
                        // updates selectedTodoIds.
                        viewModel.toggleSelectAll(TransferViewModel.ImportType.TODO)
                    },
                    style = TextStyle(
                        color = AppColors.blue,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = DefaultFonts.fontFamily
                    )
                )
                
                // Select New
                val newIds = (backupTodos?.map { it.id } ?: emptyList()).filter { it !in uiState.existingTodoIds } + uiState.hasUpdatedTodoIds
                // New ids are backup ids missing from existingTodoIds plus every hasUpdatedTodoIds
                // entry: ids [1,2,3], existing {1,2} and updated {2} give [3,2], so the label
                // shows 2. When the list is empty the shortcut is hidden.
                if (newIds.isNotEmpty()) {
                    // True only when every new id is already selected, which decides both the
                    // label and the direction of the next tap.
                    val isAllNewSelected = newIds.all { it in uiState.selectedTodoIds }
                    val selectNewText = if (isAllNewSelected) "取消选中新增" else "选择新增(${newIds.size})"
                    BasicText(
                        text = selectNewText,
                        modifier = Modifier.clickable {
                            // Passing the negation makes a tap deselect the new ids when all are
                            // selected and select them otherwise.
                            viewModel.selectNewOnly(!isAllNewSelected, TransferViewModel.ImportType.TODO)
                        },
                        style = TextStyle(
                            color = AppColors.textSecondary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = DefaultFonts.fontFamily
                        )
                    )
                }
            }
            
            backupTodos?.forEach { todo ->
                val isSelected = todo.id in uiState.selectedTodoIds
                val isExisting = todo.id in uiState.existingTodoIds
                val isHasUpdated = todo.id in uiState.hasUpdatedTodoIds
                selectableItem(
                    title = todo.title,
                    subtitle = null,
                    isSelected = isSelected,
                    isExisting = isExisting,
                    hasUpdated = isHasUpdated,
                    onClick = { viewModel.toggleTodo(todo.id) }
                )
            }
        }
    }
}
