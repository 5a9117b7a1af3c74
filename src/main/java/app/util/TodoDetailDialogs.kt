package app.util

/*
 * TodoDetailDialogs, moved from ComposeHelpers.kt: the detail screen's dialogs.
 */

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.core.content.ContextCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.calendar.EditField
import app.ui.CustomDateTimePicker
import app.ui.LoadingDialogContent
import ui.glass.AddFieldDialog
import ui.glass.ConfirmationDialog
import app.core.AbstractUntypedDecoder.Companion.LiveUpdateOptionsDialog
import app.ui.screens.RestoreLiveUpdateDialog
import com.mt.pronto.ProntoApp
import com.mt.pronto.data.model.TodoCategory
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.update.ApkDownloadWorker
import io.ktor.server.application.Application
import io.ktor.server.cio.CIO
import io.ktor.server.cio.CIOApplicationEngine
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.utils.io.close
import kotlinx.serialization.ExperimentalSerializationApi
import java.lang.reflect.Modifier

/**
 * The caller owns every flag and pending value, and this function only reads them and calls the
 * matching setter. Some confirm actions are passed straight through: delete, unsaved changes,
 * cancel analysis, timeline removal and the restore and live-update callbacks. Closing those
 * dialogs after confirm therefore depends on the caller's callback.
 */
@Composable
fun TodoDetailDialogs(
    showRestoreLiveUpdateDialog: Boolean,
    onShowRestoreLiveUpdateDialogChange: (Boolean) -> Unit,
    item: TodoItem,
    onRestore: (Boolean) -> Unit,
    onDismissRestore: () -> Unit,
    showDeleteConfirmDialog: Boolean,
    onShowDeleteConfirmDialogChange: (Boolean) -> Unit,
    onDeleteConfirm: () -> Unit,
    showLiveUpdateOptionsDialog: Boolean,
    onShowLiveUpdateOptionsDialogChange: (Boolean) -> Unit,
    showSchedule: Boolean,
    onSchedule: () -> Unit,
    onSendNow: () -> Unit,
    aiErrorMessage: String?,
    onShowAIErrorChange: (Boolean) -> Unit,
    onAIErrorConfirm: () -> Unit,
    showDeleteFieldDialog: Boolean,
    onShowDeleteFieldDialogChange: (Boolean) -> Unit,
    pendingDeleteFieldIndex: Int,
    pendingDeleteFieldLabel: String,
    onPendingDeleteFieldIndexChange: (Int) -> Unit,
    onPendingDeleteFieldLabelChange: (String) -> Unit,
    editFields: List<EditField>,
    onEditFieldsChange: (List<EditField>) -> Unit,
    onHasUnsavedChangesChange: (Boolean) -> Unit,
    showDeleteItemDialog: Boolean,
    onShowDeleteItemDialogChange: (Boolean) -> Unit,
    pendingDeleteItemIndex: Int,
    onPendingDeleteItemIndexChange: (Int) -> Unit,
    showAddItemFieldDialog: Boolean,
    onShowAddItemFieldDialogChange: (Boolean) -> Unit,
    pendingAddFieldItemIndex: Int,
    onPendingAddFieldItemIndexChange: (Int) -> Unit,
    selectedCategory: TodoCategory,
    showUnsavedChangesDialog: Boolean,
    onShowUnsavedChangesDialogChange: (Boolean) -> Unit,
    onConfirmUnsavedChanges: () -> Unit,
    showCancelAnalysisDialog: Boolean,
    onShowCancelAnalysisDialogChange: (Boolean) -> Unit,
    onCancelAnalysisConfirm: () -> Unit,
    showAddToTimelinePicker: Boolean,
    onShowAddToTimelinePickerChange: (Boolean) -> Unit,
    onDateTimeConfirm: (Long?) -> Unit,
    timelineTime: Long?,
    showRemoveFromTimelineConfirmDialog: Boolean,
    onShowRemoveFromTimelineConfirmDialogChange: (Boolean) -> Unit,
    onRemoveFromTimelineConfirm: () -> Unit
) {
    if (showRestoreLiveUpdateDialog) {
        // Dismiss and restore go straight to the caller's callbacks, and onRestore receives the
        // Boolean that the dialog reports.
        RestoreLiveUpdateDialog(onDismissRestore, onRestore)
    }

    if (showDeleteConfirmDialog) {
        // The item title is quoted inside the message. Confirm runs onDeleteConfirm unchanged, and
        // dismiss only clears the flag.
        ConfirmationDialog(
            title = "确认删除",
            message = "确定要删除\"${item.title}\"吗？此操作不可撤销。",
            confirmText = "删除",
            dismissText = "取消",
            onConfirm = onDeleteConfirm,
            onDismiss = { onShowDeleteConfirmDialogChange(false) }
        )
    }

    if (showLiveUpdateOptionsDialog) {
        // The arguments are positional, in this order: close, schedule, send now, then whether the
        // schedule option is shown. Reordering the lambdas would swap their buttons.
        LiveUpdateOptionsDialog(
            { onShowLiveUpdateOptionsDialogChange(false) },
            onSchedule,
            onSendNow,
            showSchedule
        )
    }

    // This dialog has no flag check and stays on screen while aiErrorMessage is non-null. A null
    // dismissText leaves only the confirm button.
    aiErrorMessage?.let { errorMsg ->
        ConfirmationDialog(
            title = "AI 分析失败",
            message = errorMsg,
            confirmText = "确定",
            dismissText = null,
            onConfirm = onAIErrorConfirm,
            onDismiss = { onShowAIErrorChange(false) }
        )
    }

    // -1 marks "no field pending", and the >= 0 check keeps the dialog closed in that state. On
    // confirm, the field at that index is dropped by position; for example, with fields [A, B, C]
    // and index 1, the list becomes [A, C]. After that, unsaved changes are flagged and the index
    // and label are reset, so a later open starts clean.
    if (showDeleteFieldDialog && pendingDeleteFieldIndex >= 0) {
        ConfirmationDialog(
            title = "删除字段",
            message = "确定要删除「${pendingDeleteFieldLabel}」字段吗？",
            confirmText = "删除",
            dismissText = "取消",
            onConfirm = {
                onEditFieldsChange(editFields.filterIndexed { index, _ -> index != pendingDeleteFieldIndex })
                onHasUnsavedChangesChange(true)
                onShowDeleteFieldDialogChange(false)
                onPendingDeleteFieldIndexChange(-1)
                onPendingDeleteFieldLabelChange("")
            },
            onDismiss = {
                onShowDeleteFieldDialogChange(false)
                onPendingDeleteFieldIndexChange(-1)
                onPendingDeleteFieldLabelChange("")
            }
        )
    }

    // The message counts from 1, so index 0 reads "第 1 个". Confirm removes the entry at that
    // position from editFields and then resets the index to -1.
    if (showDeleteItemDialog && pendingDeleteItemIndex >= 0) {
        ConfirmationDialog(
            title = "删除项目",
            message = "确定要删除第 ${pendingDeleteItemIndex + 1} 个项目吗？",
            confirmText = "删除",
            dismissText = "取消",
            onConfirm = {
                onEditFieldsChange(editFields.filterIndexed { index, _ -> index != pendingDeleteItemIndex })
                onHasUnsavedChangesChange(true)
                onShowDeleteItemDialogChange(false)
                onPendingDeleteItemIndexChange(-1)
            },
            onDismiss = {
                onShowDeleteItemDialogChange(false)
                onPendingDeleteItemIndexChange(-1)
            }
        )
    }

    if (showAddItemFieldDialog && pendingAddFieldItemIndex >= 0) {
        // existingFields gets the current labels in a new ArrayList. The new field is appended to
        // the end of editFields, not at pendingAddFieldItemIndex, which only gates whether the
        // dialog shows.
        AddFieldDialog(
            existingFields = ArrayList(editFields.map { it.label }),
            category = selectedCategory,
            onDismiss = {
                onShowAddItemFieldDialogChange(false)
                onPendingAddFieldItemIndexChange(-1)
            },
            onAddField = { fieldLabel, fieldValue ->
                onEditFieldsChange(editFields + EditField(fieldLabel, fieldValue))
                onHasUnsavedChangesChange(true)
                onShowAddItemFieldDialogChange(false)
                onPendingAddFieldItemIndexChange(-1)
            }
        )
    }

    if (showUnsavedChangesDialog) {
        // Confirm runs onConfirmUnsavedChanges as given, and dismiss only clears the flag.
        ConfirmationDialog(
            title = "未保存的更改",
            message = "您有未保存的更改，确定要离开吗？",
            confirmText = "离开",
            dismissText = "取消",
            onConfirm = onConfirmUnsavedChanges,
            onDismiss = { onShowUnsavedChangesDialogChange(false) }
        )
    }

    if (showCancelAnalysisDialog) {
        // Here dismiss means "keep analysing": it only clears the flag, and the analysis itself is
        // not touched.
        ConfirmationDialog(
            title = "取消分析",
            message = "确定要取消 AI 分析吗？当前进度将丢失。",
            confirmText = "确定取消",
            dismissText = "继续分析",
            onConfirm = onCancelAnalysisConfirm,
            onDismiss = {
                onShowCancelAnalysisDialogChange(false)
            }
        )
    }

    // The picker is composed on every pass and hidden through enabled rather than an if.
    // initialMillis may be null when no timeline time is set, and the chosen time (or null) goes
    // to onDateTimeConfirm.
    CustomDateTimePicker(
        enabled = showAddToTimelinePicker,
        onDismiss = { onShowAddToTimelinePickerChange(false) },
        onConfirm = onDateTimeConfirm,
        initialMillis = timelineTime
    )

    if (showRemoveFromTimelineConfirmDialog) {
        // Confirm runs onRemoveFromTimelineConfirm as given, and dismiss only clears the flag.
        ConfirmationDialog(
            title = "移出提醒事项",
            message = "确定要将\"${item.title}\"移出提醒事项吗？移出后将不再显示在提醒事项中，但记忆本身不会被删除。",
            confirmText = "移出",
            dismissText = "取消",
            onConfirm = onRemoveFromTimelineConfirm,
            onDismiss = { onShowRemoveFromTimelineConfirmDialogChange(false) }
        )
    }
}
