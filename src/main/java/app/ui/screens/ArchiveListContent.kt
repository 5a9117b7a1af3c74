package app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.reminder.TodoNotificationManager
import app.ui.TodoCard
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import com.kyant.backdrop.Backdrop
import com.mt.pronto.R
import com.mt.pronto.data.model.TodoItem

/**
 * The archive list: a 4 dp gap, one card per archived todo (a tap opens it; its restore and delete
 * buttons name the todo and open the matching dialog), and a 100 dp gap at the end.
 */
fun LazyListScope.TodoListLazyContent(
    todos: List<TodoItem>,
    backdrop: Backdrop,
    onNavigateToDetail: (String) -> Unit,
    notificationScheduler: TodoNotificationManager,
    onRestorePendingItem: (TodoItem) -> Unit,
    onShowRestoreDialog: (Boolean) -> Unit,
    onDeletePendingItem: (TodoItem) -> Unit,
    onShowDeleteDialog: (Boolean) -> Unit,
) {
    item { ArchiveSpacerItem() }
    items(todos, key = { it.id }) { todo ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the card all the width the restore column leaves.
            TodoCard(
                item = todo,
                backdrop = backdrop,
                onClick = { onNavigateToDetail(todo.id) },
                onDelete = { onDeletePendingItem(todo); onShowDeleteDialog(true) },
                modifier = Modifier.weight(1f),
            )
            Column(
                modifier = Modifier.padding(start = 8.dp).clickable { onRestorePendingItem(todo); onShowRestoreDialog(true) },
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // No content description is given because the label under the icon names the
                // action.
                Icon(painterResource(R.drawable.ic_undo_memory), null, Modifier.size(20.dp), tint = AppColors.blue)
                BasicText("恢复记忆", style = TextStyle(color = AppColors.textSecondary, fontSize = 11.sp, fontFamily = DefaultFonts.sansSerif))
            }
        }
    }
    // Here this is the item's LazyItemScope, which is passed on to ArchiveScreenItem.
    item { ArchiveScreenItem(this) }
}
