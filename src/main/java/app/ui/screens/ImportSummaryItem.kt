package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import app.backup.ImportSelectionState
import app.backup.TransferViewModel

@Composable
fun LazyItemScope.ImportSummaryItem(
    transferViewModel: TransferViewModel,
    uiState: State<ImportSelectionState>
) {
    // The key is the State holder and view model, not the selected ids, so the same action object
    // survives selection changes and recompositions.
    val onConfirm = remember(uiState, transferViewModel) {
        BackupSyncAction(transferViewModel, uiState, 2)
    }

    // Modifier order matters here. Clip comes before background and clickable, so the fill and the
    // press feedback follow the 20dp corners. The horizontal padding sits outside the tap area,
    // while the later vertical padding lies inside it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(AppColors.blue)
            .clickable(onClick = onConfirm)
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        val count = uiState.value.selectedTodoIds.size
        val groupCount = uiState.value.selectedGroupIds.size
        val text = "开始导入 (${count} 条记忆, ${groupCount} 个分组)"

        val style = TextStyle(
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = DefaultFonts.sansSerif
        )

        BasicText(text = text, style = style)
    }
}
