package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.reminder.TodoNotificationManager
import app.ui.TodoCard
import app.ui.theme.AppColors
import com.kyant.backdrop.Backdrop
import com.mt.pronto.R
import com.mt.pronto.data.model.TodoItem

/**
 * A todo on the timeline: a round check that completes (or reopens) it, then the list's todo
 * card, whose remove button takes it off the timeline through [onRemove].
 */
@Composable
fun TimelineTodoCard(
    todo: TodoItem,
    backdrop: Backdrop,
    notificationManager: TodoNotificationManager,
    isSelectionMode: Boolean,
    isSelected: Boolean,
    onToggleComplete: () -> Unit,
    onClick: () -> Unit,
    onDelete: () -> Unit,
    onToggleLiveUpdate: () -> Unit,
    onLongClick: () -> Unit,
    onRemove: (() -> Unit)?,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (!isSelectionMode) {
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(if (todo.isCompleted) AppColors.blue else Color.Transparent)
                    .border(1.5.dp, if (todo.isCompleted) AppColors.blue else AppColors.textTertiary, CircleShape)
                    .clickable(onClick = onToggleComplete),
                contentAlignment = Alignment.Center,
            ) {
                if (todo.isCompleted) {
                    Icon(painterResource(R.drawable.ic_check), "完成", Modifier.size(14.dp), tint = Color.White)
                }
            }
            Spacer(Modifier.width(12.dp))
        }
        // weight(1f) gives the card the width left after the check and gap, which is 36 dp less in
        // normal mode and the full row in selection mode.
        TodoCard(
            item = todo,
            backdrop = backdrop,
            onClick = onClick,
            onDelete = onDelete,
            onToggleLiveUpdate = onToggleLiveUpdate,
            isSelected = isSelected,
            isSelectionMode = isSelectionMode,
            onLongClick = onLongClick,
            notificationScheduler = notificationManager,
            onRemoveFromGroup = onRemove,
            modifier = Modifier.weight(1f),
        )
    }
}
