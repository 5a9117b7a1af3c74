package com.mt.pronto.ui.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.background
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.CustomDateTimePicker
import app.ui.components.PopupMenuItem
import app.ui.shape.SmoothCornerShape
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import app.util.rememberNotificationPermissionLauncher
import com.mt.pronto.data.model.TodoCategory
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.data.model.TodoSubItem
import ui.glass.ConfirmationDialog

/*
 * The detail screen's pieces under the names TodoDetailScreenV2 calls them by: each one is built
 * from the app's own detail sections, menu rows, glass dialogs and date-time picker.
 */

/** The grey label above an edit field. */
@Composable
fun SectionLabel(text: String) {
    BasicText(
        text = text,
        style = TextStyle(
            color = AppColors.textSecondary,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = DefaultFonts.sansSerif
        )
    )
}

/** One sub-item's text field while editing. */
@Composable
fun SubItemEditor(subItem: TodoSubItem, onContentChange: (String) -> Unit) {
    BasicTextField(
        value = subItem.content ?: "",
        onValueChange = onContentChange,
        modifier = Modifier
            .fillMaxWidth()
            .clip(SmoothCornerShape(20.dp))
            .background(AppColors.surfaceWithAlpha(0.9f))
            .padding(14.dp),
        textStyle = TextStyle(color = AppColors.textPrimary, fontSize = 14.sp, fontFamily = DefaultFonts.sansSerif),
        cursorBrush = SolidColor(AppColors.accent)
    )
}

/** The notification permission step: [onGranted] runs once it is held, [onDenied] on refusal. */
@Composable
fun rememberPermissionGatedAction(onGranted: () -> Unit, onDenied: () -> Unit): () -> Unit =
    rememberNotificationPermissionLauncher(onGranted, onDenied)

/** The "more" menu: edit, reminder, complete, archive and delete rows. */
@Composable
fun TodoDetailMenu(
    item: TodoItem,
    onEdit: () -> Unit,
    onSetReminder: () -> Unit,
    onRemindAgain: () -> Unit,
    onShowReminderOptions: () -> Unit,
    onClearReminder: () -> Unit,
    onComplete: () -> Unit,
    onArchive: () -> Unit,
    onDelete: () -> Unit
) {
    Column {
        PopupMenuItem("编辑", onEdit)
        if (item.reminderTime == null) {
            PopupMenuItem("添加到提醒事项", onSetReminder)
        } else {
            PopupMenuItem("修改提醒时间", onShowReminderOptions)
            PopupMenuItem("移出提醒事项", onClearReminder)
        }
        if (!item.isCompleted) PopupMenuItem("完成", onComplete)
        PopupMenuItem(if (item.isArchived) "取消归档" else "归档", onArchive)
        PopupMenuItem("删除", onDelete)
    }
}

/**
 * The screen's confirmation dialogs (complete, reminder, AI failure, unsaved changes, clear
 * reminder), drawn with the app's glass ConfirmationDialog and the texts of app.util's dialogs, and
 * its reminder date-time picker.
 */
@Composable
fun TodoDetailDialogs(
    showReminderDialog: Boolean,
    onShowReminderDialogChange: (Boolean) -> Unit,
    item: TodoItem,
    onReminderSelected: (Long?) -> Unit,
    onReminderSkip: () -> Unit,
    showCompleteDialog: Boolean,
    onShowCompleteDialogChange: (Boolean) -> Unit,
    onConfirmComplete: () -> Unit,
    showReminderOptions: Boolean,
    onShowReminderOptionsChange: (Boolean) -> Unit,
    isReminderExpired: Boolean,
    onRemindAgain: () -> Unit,
    onSnoozeReminder: () -> Unit,
    analysisError: String?,
    onAnalysisErrorChange: (String?) -> Unit,
    onRetryAnalysis: () -> Unit,
    showSubItemEditor: Boolean,
    onShowSubItemEditorChange: (Boolean) -> Unit,
    subItemEditIndex: Int,
    subItemEditText: String,
    onSubItemEditIndexChange: (Int) -> Unit,
    onSubItemEditTextChange: (String) -> Unit,
    tags: List<String>,
    onTagsChange: (List<String>) -> Unit,
    onUnsavedChangesChange: (Boolean) -> Unit,
    showSubItemMenu: Boolean,
    onShowSubItemMenuChange: (Boolean) -> Unit,
    subItemMenuIndex: Int,
    onSubItemMenuIndexChange: (Int) -> Unit,
    showSubItemDeleteDialog: Boolean,
    onShowSubItemDeleteDialogChange: (Boolean) -> Unit,
    subItemDeleteIndex: Int,
    onSubItemDeleteIndexChange: (Int) -> Unit,
    category: TodoCategory,
    showDiscardDialog: Boolean,
    onShowDiscardDialogChange: (Boolean) -> Unit,
    onConfirmDiscard: () -> Unit,
    showAiDetails: Boolean,
    onShowAiDetailsChange: (Boolean) -> Unit,
    onOpenAiDetails: () -> Unit,
    showReminderPicker: Boolean,
    onShowReminderPickerChange: (Boolean) -> Unit,
    onReminderPicked: (Long) -> Unit,
    reminderTime: Long?,
    showClearReminderDialog: Boolean,
    onShowClearReminderDialogChange: (Boolean) -> Unit,
    onConfirmClearReminder: () -> Unit
) {
    if (showCompleteDialog) {
        ConfirmationDialog(
            title = "完成",
            message = "确定要完成\"${item.title}\"吗？",
            confirmText = "完成",
            dismissText = "取消",
            onConfirm = onConfirmComplete,
            onDismiss = { onShowCompleteDialogChange(false) }
        )
    }
    if (showReminderOptions) {
        ConfirmationDialog(
            title = "修改提醒时间",
            message = "",
            confirmText = "再次提醒",
            dismissText = "取消",
            onConfirm = onRemindAgain,
            onDismiss = { onShowReminderOptionsChange(false) }
        )
    }
    analysisError?.let { errorMsg ->
        ConfirmationDialog(
            title = "AI 分析失败",
            message = errorMsg,
            confirmText = "确定",
            dismissText = null,
            onConfirm = onRetryAnalysis,
            onDismiss = { onAnalysisErrorChange(null) }
        )
    }
    if (showDiscardDialog) {
        ConfirmationDialog(
            title = "未保存的更改",
            message = "您有未保存的更改，确定要离开吗？",
            confirmText = "离开",
            dismissText = "取消",
            onConfirm = onConfirmDiscard,
            onDismiss = { onShowDiscardDialogChange(false) }
        )
    }
    // The picker is always composed, and showReminderPicker alone controls whether it appears.
    CustomDateTimePicker(
        enabled = showReminderPicker,
        onDismiss = { onShowReminderPickerChange(false) },
        onConfirm = onReminderPicked,
        initialMillis = reminderTime
    )

    if (showClearReminderDialog) {
        ConfirmationDialog(
            title = "移出提醒事项",
            message = "确定要将\"${item.title}\"移出提醒事项吗？移出后将不再显示在提醒事项中，但记忆本身不会被删除。",
            confirmText = "移出",
            dismissText = "取消",
            onConfirm = onConfirmClearReminder,
            onDismiss = { onShowClearReminderDialogChange(false) }
        )
    }
}
