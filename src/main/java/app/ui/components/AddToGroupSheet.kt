package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import com.mt.pronto.data.model.TodoItem

/**
 * Picks todos to add to a group: every one of [items] not yet in the group (by [existingIds]) can
 * be ticked; "添加" hands the ticked ids to [onConfirm].
 */
@Composable
fun AddToGroupSheet(
    visible: Boolean,
    onDismiss: () -> Unit,
    items: List<TodoItem>,
    onConfirm: (List<String>) -> Unit,
    existingIds: Set<String>,
) {
    if (!visible) return
    val selected = remember { mutableStateListOf<String>() }
    val candidates = items.filter { it.id !in existingIds }
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier.fillMaxWidth().background(AppColors.cardBackground, RoundedCornerShape(28.dp)).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            BasicText("添加记忆", style = TextStyle(color = AppColors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.SemiBold, fontFamily = DefaultFonts.sansSerif))
            if (candidates.isEmpty()) {
                BasicText("没有可添加的记忆", style = TextStyle(color = AppColors.textSecondary, fontSize = 14.sp, fontFamily = DefaultFonts.sansSerif))
            }
            LazyColumn(modifier = Modifier.heightIn(max = 400.dp)) {
                items(candidates, key = { it.id }) { item ->
                    val isSelected = item.id in selected
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .clickable { if (isSelected) selected.remove(item.id) else selected.add(item.id) }
                            .padding(vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        Box(Modifier.size(20.dp).background(if (isSelected) AppColors.blue else AppColors.textTertiary.copy(alpha = 0.3f), CircleShape))
                        BasicText(item.title, style = TextStyle(color = AppColors.textPrimary, fontSize = 15.sp, fontFamily = DefaultFonts.sansSerif), maxLines = 1, overflow = TextOverflow.Ellipsis)
                    }
                }
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                BasicText(
                    "取消",
                    modifier = Modifier.clickable(onClick = onDismiss).padding(12.dp),
                    style = TextStyle(color = AppColors.textSecondary, fontSize = 15.sp, fontFamily = DefaultFonts.sansSerif),
                )
                BasicText(
                    "添加",
                    modifier = Modifier.clickable(enabled = selected.isNotEmpty()) { onConfirm(selected.toList()); selected.clear() }.padding(12.dp),
                    style = TextStyle(color = if (selected.isNotEmpty()) AppColors.blue else Color.Gray, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, fontFamily = DefaultFonts.sansSerif),
                )
            }
        }
    }
}
