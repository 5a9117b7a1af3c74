package app.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.reminder.TodoNotificationManager
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import com.kyant.backdrop.Backdrop
import com.mt.pronto.R
import com.mt.pronto.data.model.TodoItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ui.glass.GlassIconButton

/**
 * A todo row of the lists (home, folder, search, timeline): title, content, category, reminder
 * time and AI state. A tap opens the todo, or toggles it while selecting; a long press starts
 * selecting. Outside selection mode an interactive card offers the live-update switch, remove
 * from the group (when given) and delete.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TodoCard(
    item: TodoItem,
    backdrop: Backdrop,
    onClick: () -> Unit,
    onDelete: () -> Unit,
    onToggleLiveUpdate: () -> Unit = {},
    isSelected: Boolean = false,
    isSelectionMode: Boolean = false,
    onLongClick: (() -> Unit)? = null,
    notificationScheduler: TodoNotificationManager? = null,
    interactive: Boolean = true,
    showLiveUpdateButton: Boolean = notificationScheduler != null,
    modifier: Modifier = Modifier,
    onRemoveFromGroup: (() -> Unit)? = null,
) {
    // Clip and border share one shape, so the blue selection outline follows the same 20 dp
    // corners as the clipped background.
    val shape = RoundedCornerShape(20.dp)
    // Modifier order matters here. Clip comes before background so the fill is rounded. Padding
    // comes after combinedClickable, so the 16 dp inset still counts as part of the touch area.
    // With interactive false, both taps and long presses are ignored.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(AppColors.cardBackground)
            .then(if (isSelected) Modifier.border(2.dp, AppColors.blue, shape) else Modifier)
            .combinedClickable(enabled = interactive, onLongClick = onLongClick, onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // While selecting, this ring is added in front of the text and the trailing buttons are
        // dropped below, so the whole row serves as the selection target.
        if (isSelectionMode) {
            // Filled when selected, an empty ring otherwise.
            Box(
                modifier = Modifier
                    .size(22.dp)
                    .clip(CircleShape)
                    .background(if (isSelected) AppColors.blue else AppColors.cardBackground)
                    .border(1.5.dp, if (isSelected) AppColors.blue else AppColors.textTertiary, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                if (isSelected) {
                    Icon(painterResource(R.drawable.ic_check), null, Modifier.size(14.dp), tint = AppColors.lightCard)
                }
            }
            Spacer(Modifier.width(12.dp))
        }
        // weight(1f) gives the text column all the width left over by the circle and the buttons.
        // Long titles and content then ellipsize after two lines instead of pushing the buttons
        // off the card.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            BasicText(
                text = item.title,
                style = TextStyle(
                    color = if (item.isCompleted) AppColors.textSecondary else AppColors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = DefaultFonts.sansSerif
                ),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            // displayContent takes priority over description. The second line is skipped when both
            // are null or blank, or when the chosen text equals the title.
            val content = item.displayContent ?: item.description
            if (!content.isNullOrBlank() && content != item.title) {
                BasicText(
                    text = content,
                    style = TextStyle(color = AppColors.textSecondary, fontSize = 14.sp, fontFamily = DefaultFonts.sansSerif),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
            Spacer(Modifier.height(2.dp))
            // Analysis in progress takes priority over failure. When neither flag is set, the
            // status part is null and is dropped from the meta line.
            val status = when {
                item.isAIAnalyzing -> "AI 分析中…"
                item.aiAnalysisFailed -> "AI 分析失败"
                else -> null
            }
            // Formats with the device locale and the default time zone. For example, a reminder at
            // 14:07 on the fifth of March shows as 03-05 14:07. A null reminderTime leaves this
            // part out.
            val reminder = item.reminderTime?.let { SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(it)) }
            // listOfNotNull drops a missing reminder or status, so no stray separator appears. For
            // example, a category, a reminder and a failed analysis give three parts joined by " ·
            // ", and the failure flag turns the whole line red.
            BasicText(
                text = listOfNotNull(item.categoryEnum.displayName, reminder, status).joinToString(" · "),
                style = TextStyle(
                    color = if (item.aiAnalysisFailed) AppColors.red else AppColors.textTertiary,
                    fontSize = 12.sp,
                    fontFamily = DefaultFonts.sansSerif
                ),
                maxLines = 1
            )
        }
        // showLiveUpdateButton defaults to whether a notification scheduler was passed, but a
        // caller can set it on its own.
        if (interactive && !isSelectionMode) {
            Spacer(Modifier.width(8.dp))
            if (showLiveUpdateButton) {
                // The icon only mirrors item.isLiveUpdate. The state change itself happens in
                // onToggleLiveUpdate.
                CardIconButton(backdrop, onToggleLiveUpdate, if (item.isLiveUpdate) R.drawable.ic_button_live_on else R.drawable.ic_button_live_off)
            }
            if (onRemoveFromGroup != null) {
                CardIconButton(backdrop, onRemoveFromGroup, R.drawable.ic_x_close)
            }
            // Inside this branch, delete is always shown and always comes last.
            CardIconButton(backdrop, onDelete, R.drawable.ic_button_delete)
        }
    }
}

/**
 * Wraps GlassIconButton with a 36 dp size, 4 dp start spacing and an 18 dp icon in the secondary
 * text color, so every card button looks alike. The two true flags are passed through unchanged.
 */
@Composable
private fun CardIconButton(backdrop: Backdrop, onClick: () -> Unit, icon: Int) {
    GlassIconButton(onClick, backdrop, Modifier.padding(start = 4.dp), 36.dp, true, true) {
        Icon(painterResource(icon), null, Modifier.size(18.dp), tint = AppColors.textSecondary)
    }
}
