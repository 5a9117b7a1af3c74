@file:JvmName("TodoDetailComposables")

package app.ui.screens

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mt.pronto.ProntoApp
import com.mt.pronto.data.model.TodoCategory
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.data.model.TodoSubItem
import com.mt.pronto.ui.components.AnchoredPopup
import com.mt.pronto.ui.components.BackIconButton
import com.mt.pronto.ui.components.GlassTopBar
import com.mt.pronto.ui.components.MoreIconButton
import com.mt.pronto.ui.components.SaveIconButton
import com.mt.pronto.ui.components.backdropSource
import com.mt.pronto.ui.components.rememberBackdropState
import app.ui.detail.ExpandableCategorySelector
import app.ui.detail.ImagePreviewOverlay
import com.mt.pronto.ui.detail.SectionLabel
import com.mt.pronto.ui.detail.SubItemEditor
import app.util.TodoDetailDialogs
import app.ui.detail.TodoDetailImageSection
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.calendar.EditField
import app.reminder.AiAnalysisStarter
import app.ui.TextButton
import ui.glass.ConfirmationDialog
import app.ui.detail.TodoDetailScrollLayout
import com.mt.pronto.ui.detail.rememberPermissionGatedAction
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.DefaultFonts
import app.ui.shape.SmoothCornerShape
import app.ui.theme.AppTheme.rememberThemeBackgroundColor as screenBackgroundColor
import com.mt.pronto.util.saveImageToInternalStorage
import kotlinx.coroutines.launch

/**
 * JSON 原始输出区域（可复制、可选择文本）
 */
@Composable
fun JsonOutputSection(jsonText: String, context: Context) {
    // The header row sits above the selectable text block, with a fixed 12dp gap between them.
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween puts the label at the start edge and the copy button at the end edge of the
        // full-width row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            BasicText(
                text = "JSON 原始输出",
                style = TextStyle(
                    color = AppColors.getTextPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = DefaultFonts.sansSerif
                )
            )
            // 复制按钮
            Box(
                modifier = Modifier
                    .clip(SmoothCornerShape(8.dp))
                    .background(AppColors.accent.copy(alpha = 0.15f))
                    .clickable {
                        // The clickable modifier is rebuilt on each composition, so a tap uses the
                        // jsonText from the latest composition rather than an older value.
                        ClipboardCopier(context, jsonText, 0).invoke()
                    }
                    .padding(horizontal = 12.dp, vertical = 6.dp)
            ) {
                BasicText(
                    text = "复制",
                    style = TextStyle(
                        color = AppColors.accent,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = DefaultFonts.sansSerif
                    )
                )
            }
        }

        // JSON 文本内容
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(SmoothCornerShape(20.dp))
                .background(AppColors.surfaceWithAlpha(0.9f))
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // SelectionContainer lets the user long-press and select part of the text, in addition
            // to copying the whole text with the button.
            SelectionContainer {
                // No style is passed, so the default text style applies. An empty jsonText, as
                // passed when rawJson is null, still draws the padded, rounded box with nothing
                // inside.
                BasicText(
                    text = jsonText,
                )
            }
        }
    }
}

/**
 * Todo 详情页面V2
 */
@Composable
fun TodoDetailScreenV2(
    todoId: String,
    onNavigateBack: () -> Unit,
    onNavigateToImagePreview: (String) -> Unit,
    onNavigateToNotesFolder: ((String) -> Unit)?
) {
    // The cast fails with ClassCastException if the process runs under an Application class other
    // than ProntoApp, because every repository below is read from that object.
    val context = LocalContext.current
    val app = context.applicationContext as ProntoApp
    val todoRepository = app.todoRepository
    val settingsStore = app.settingsStore
    val notificationScheduler = app.notificationScheduler
    val aiRepository = app.aiRepository
    // Coroutines launched from this scope are cancelled when the screen leaves composition. For
    // this reason, each action that navigates back does so as its last step, after its repository
    // calls return.
    val coroutineScope = rememberCoroutineScope()
    AppTheme.Apply()
    val backgroundColor = screenBackgroundColor()
    val backdropState = rememberBackdropState { tint = backgroundColor }

    val aiSettingsState = aiRepository.settings.collectAsState()
    val aiState by aiSettingsState
    // A non-null value is the message shown by the AI error dialog. It is cleared when that dialog
    // is dismissed and before a retry is launched.
    var analysisError by remember { mutableStateOf<String?>(null) }
    var wasAnalyzing by remember(todoId) { mutableStateOf(false) }
    val todoItem by todoRepository.observeTodo(todoId).collectAsState(initial = null)
    val subItemsState = todoRepository.observeSubItems(todoId).collectAsState(initial = emptyList())
    val subItems by subItemsState

    // 编辑状态，切换到另一条记录时重置
    val editedTitleState = remember(todoId) { mutableStateOf("") }
    // The State object is handed to the menu content, which writes into it when seeding an edit,
    // while this screen reads and writes it through the delegate.
    var editedTitle by editedTitleState
    var editedContent by remember(todoId) { mutableStateOf("") }
    var editedCategory by remember(todoId) { mutableStateOf(TodoCategory.NOTES) }
    var editedImagePath by remember(todoId) { mutableStateOf<String?>(null) }
    // The menu content receives this State object and can switch the screen into edit mode through
    // it.
    val isEditingState = remember(todoId) { mutableStateOf(false) }
    var isEditing by isEditingState
    var editedTags by remember(todoId) { mutableStateOf(emptyList<String>()) }
    val editedSummaryState = remember(todoId) { mutableStateOf("") }
    var editedSummary by editedSummaryState
    // The sync effect never touches summary or sub-items, so these buffers get their values only
    // from the menu's seeding and from the user's edits.
    val editedSubItemsState = remember(todoId) { mutableStateOf(emptyList<TodoSubItem>()) }
    var editedSubItems by editedSubItemsState

    var showExtraOptions by remember { mutableStateOf(false) }
    var showSubItemEditor by remember { mutableStateOf(false) }
    var subItemEditIndex by remember { mutableStateOf(-1) }
    var subItemEditText by remember { mutableStateOf("") }
    var showSubItemMenu by remember { mutableStateOf(false) }
    var subItemMenuIndex by remember { mutableStateOf(-1) }
    var showSubItemDeleteDialog by remember { mutableStateOf(false) }
    var subItemDeleteIndex by remember { mutableStateOf(-1) }
    var showDiscardDialog by remember { mutableStateOf(false) }
    // This holds the navigation to run if the user confirms discarding. It is set by the back key
    // and the back button, then run and cleared by onConfirmUnsavedChanges; cancelling the dialog
    // leaves it set but not run.
    var pendingNavigation by remember { mutableStateOf<(() -> Unit)?>(null) }
    // Each edit callback sets this to true. A successful save and the sync effect outside edit
    // mode set it to false, and it gates both the back-key interception and the back button's
    // dialog.
    var hasUnsavedChanges by remember { mutableStateOf(false) }

    // 有未保存的修改时拦截返回键，先询问是否放弃
    BackHandler(enabled = isEditing && hasUnsavedChanges) {
        // onNavigateBack is stored rather than called, so leaving waits for the discard dialog's
        // confirmation.
        pendingNavigation = onNavigateBack
        showDiscardDialog = true
    }

    var showReminderDialog by remember { mutableStateOf(false) }
    // A pending time is applied by the reminder permission's onGranted only when the reminder or
    // snooze flag is also set. Both the grant path and the denial path clear it.
    var pendingReminderTime by remember { mutableStateOf<Long?>(null) }
    var showAiDetails by remember { mutableStateOf(false) }
    var showCompleteDialog by remember { mutableStateOf(false) }
    var saveAfterPermission by remember { mutableStateOf(false) }
    var reminderAfterPermission by remember { mutableStateOf(false) }
    var showReminderOptions by remember { mutableStateOf(false) }
    var snoozeAfterPermission by remember { mutableStateOf(false) }
    // The State object goes to the menu content so its rows can close the popup themselves.
    val showMenuState = remember { mutableStateOf(false) }
    var showMenu by showMenuState
    // This is filled from the offset reported by MoreIconButton's click and anchors the
    // AnchoredPopup.
    var menuOffset by remember { mutableStateOf(IntOffset(0, 0)) }
    val showReminderPickerState = remember { mutableStateOf(false) }
    var showReminderPicker by showReminderPickerState
    val showClearReminderDialogState = remember { mutableStateOf(false) }
    var showClearReminderDialog by showClearReminderDialogState
    var showImagePreview by remember { mutableStateOf(false) }
    var previewImagePath by remember { mutableStateOf<String?>(null) }
    // These are the on-screen bounds of the tapped thumbnail, which are handed to
    // ImagePreviewOverlay. hideSourceImage hides the thumbnail while the overlay shows the same
    // image.
    var previewSourceBounds by remember { mutableStateOf<Rect?>(null) }
    var hideSourceImage by remember { mutableStateOf(false) }
    val showCancelAnalysisDialog = remember { mutableStateOf(false) }
    // The compiled menu's and dialogs' own state: delete confirmation, live update (the options
    // dialog, the todo waiting for notification permission, shown now or at its reminder time),
    // restore of a dismissed live update, the card's edit fields and their dialogs.
    val showDeleteConfirmDialog = remember { mutableStateOf(false) }
    // These three are MutableState objects, not delegates, because the menu content writes them
    // and requestLiveUpdatePermission reads them.
    val showLiveUpdateOptionsDialog = remember { mutableStateOf(false) }
    val liveUpdateImmediate = remember { mutableStateOf(false) }
    val pendingLiveUpdateItem = remember { mutableStateOf<TodoItem?>(null) }
    var showRestoreLiveUpdateDialog by remember(todoId) { mutableStateOf(false) }
    var editFields by remember(todoId) { mutableStateOf(emptyList<EditField>()) }
    var showDeleteFieldDialog by remember { mutableStateOf(false) }
    // A value of -1 means no field is pending deletion; the dialogs set the real index and label
    // through their change callbacks.
    var pendingDeleteFieldIndex by remember { mutableStateOf(-1) }
    var pendingDeleteFieldLabel by remember { mutableStateOf("") }
    var showDeleteItemDialog by remember { mutableStateOf(false) }
    var pendingDeleteItemIndex by remember { mutableStateOf(-1) }
    var showAddItemFieldDialog by remember { mutableStateOf(false) }
    var pendingAddFieldItemIndex by remember { mutableStateOf(-1) }

    // 需要通知权限的操作：授权后执行挂起的保存/提醒，拒绝则清除挂起状态
    val requestReminderPermission = rememberPermissionGatedAction(
        onGranted = {
            val item = todoItem
            if (item != null) {
                coroutineScope.launch {
                    // A save runs only if edit mode is still active, so a grant that arrives after
                    // the user left edit mode writes nothing.
                    if (saveAfterPermission && isEditing) {
                        todoRepository.saveEdits(
                            item.id,
                            editedTitle,
                            editedSummary,
                            editedCategory,
                            editedImagePath,
                            editedSubItems
                        )
                        isEditing = false
                    }
                    val reminderTime = pendingReminderTime
                    // Example: with pendingReminderTime set to T and snoozeAfterPermission true,
                    // the stored time becomes T and the scheduler gets a copy carrying T, because
                    // item still holds the earlier time.
                    if (reminderTime != null && (reminderAfterPermission || snoozeAfterPermission)) {
                        todoRepository.updateReminderTime(item.id, reminderTime)
                        notificationScheduler.scheduleReminder(item.copy(reminderTime = reminderTime))
                    }
                    // The flags are cleared after every grant, so a later unrelated grant cannot
                    // replay an old save or reminder.
                    pendingReminderTime = null
                    saveAfterPermission = false
                    reminderAfterPermission = false
                    snoozeAfterPermission = false
                    // Navigation back happens only when the grant came from the reminder dialog;
                    // other grants leave the screen open.
                    if (showReminderDialog) {
                        showReminderDialog = false
                        onNavigateBack()
                    }
                }
            }
        },
        onDenied = {
            pendingReminderTime = null
            saveAfterPermission = false
            reminderAfterPermission = false
        }
    )

    // 设为实时动态 waits for notification permission; then the live update is stored on and shown
    // now, or at the reminder time when the options dialog chose to schedule it.
    val requestLiveUpdatePermission = rememberPermissionGatedAction(
        onGranted = {
            val pending = pendingLiveUpdateItem.value
            val immediate = liveUpdateImmediate.value
            pendingLiveUpdateItem.value = null
            if (pending != null) {
                coroutineScope.launch {
                    todoRepository.enableLiveUpdate(pending, immediate)
                    val stored = todoRepository.getTodoById(pending.id) ?: return@launch
                    // immediate is true when the request came from onSendNow and false when it
                    // came from onSchedule.
                    if (immediate) notificationScheduler.showLiveUpdate(stored) else notificationScheduler.rescheduleLiveUpdate(stored)
                }
            }
        },
        onDenied = { pendingLiveUpdateItem.value = null }
    )

    // A live update whose notification was swiped away offers to show it again when its detail
    // opens.
    LaunchedEffect(todoItem?.id) {
        val item = todoItem ?: return@LaunchedEffect
        // All three conditions must hold. Example: a completed live update with a dismissal time
        // opens no dialog.
        if (item.isLiveUpdate && !item.isCompleted && item.notificationDismissedAt != null) {
            showRestoreLiveUpdateDialog = true
        }
    }

    // These keys re-seed the title, content, category and image when analysis finishes or the
    // content changes. This happens only outside edit mode, so text the user is typing is not
    // overwritten.
    LaunchedEffect(todoItem?.id, todoItem?.aiAnalyzedAt, todoItem?.displayContent) {
        val item = todoItem ?: return@LaunchedEffect
        if (!isEditing) {
            editedTitle = item.title
            editedContent = item.displayContent ?: ""
            editedCategory = item.categoryEnum
            editedImagePath = item.imagePath
            hasUnsavedChanges = false
        }
    }

    // This tracks the change from analyzing to not analyzing. For example, if isAIAnalyzing is
    // true the flag is set, and a later emission with isAIAnalyzing false and aiAnalysisFailed
    // true clears the flag and sets the error message.
    LaunchedEffect(todoItem?.id, todoItem?.isAIAnalyzing, todoItem?.aiAnalysisFailed) {
        val item = todoItem ?: return@LaunchedEffect
        if (item.isAIAnalyzing) {
            wasAnalyzing = true
        } else if (wasAnalyzing) {
            wasAnalyzing = false
            if (item.aiAnalysisFailed) {
                analysisError = "AI 分析失败，点击重新分析"
            }
        }
    }

    val imagePickerLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            coroutineScope.launch {
                // The buffer takes the path returned by saveImageToInternalStorage, not the
                // content URI, and the change is marked unsaved only after that call returns.
                editedImagePath = saveImageToInternalStorage(context, uri)
                hasUnsavedChanges = true
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        val item: TodoItem? = todoItem
        if (item != null) {
            if (isEditing) {
                // The scroll state is remembered inside the edit branch, so leaving and
                // re-entering edit mode starts again at the top.
                val scrollState = rememberScrollState()
                // The top bar changes its look as soon as the column has scrolled by at least one
                // pixel.
                val isScrolled = scrollState.value > 0
                // The 104dp top padding leaves room for GlassTopBar, which the Box draws over the
                // column afterwards, and imePadding keeps the fields above the keyboard.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .imePadding()
                        .backdropSource(backdropState)
                        .verticalScroll(scrollState)
                        .padding(start = 20.dp, top = 104.dp, end = 20.dp, bottom = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    val imagePath = if (isEditing) editedImagePath else item.imagePath
                    if (imagePath != null || isEditing) {
                        TodoDetailImageSection(
                            imagePath = imagePath,
                            editable = isEditing,
                            onImageClick = { path, bounds ->
                                previewImagePath = path
                                previewSourceBounds = bounds
                                hideSourceImage = true
                                showImagePreview = true
                            },
                            onImageDelete = {
                                editedImagePath = null
                                hasUnsavedChanges = true
                            },
                            onImagePick = { imagePickerLauncher.launch("image/*") },
                            hidden = hideSourceImage
                        )
                    }

                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        BasicTextField(
                            value = editedTitle,
                            onValueChange = {
                                editedTitle = it
                                hasUnsavedChanges = true
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(SmoothCornerShape(20.dp))
                                .background(AppColors.surfaceWithAlpha(0.9f))
                                .padding(16.dp),
                            textStyle = TextStyle(
                                color = AppColors.getTextEmphasis,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = DefaultFonts.sansSerif
                            ),
                            cursorBrush = SolidColor(AppColors.cursor)
                        )

                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            SectionLabel("提要")
                            BasicTextField(
                                value = editedSummary,
                                onValueChange = {
                                    editedSummary = it
                                    hasUnsavedChanges = true
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(SmoothCornerShape(20.dp))
                                    .background(AppColors.surfaceWithAlpha(0.9f))
                                    .padding(14.dp),
                                textStyle = TextStyle(
                                    color = AppColors.getTextEmphasis,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = DefaultFonts.sansSerif,
                                    lineHeight = 22.sp
                                ),
                                cursorBrush = SolidColor(AppColors.cursor)
                            )
                        }

                        // Each row captures its own index. Because the list keeps its size here,
                        // the index stays valid: with three sub-items, editing the second one
                        // builds a new list with element 1 replaced.
                        editedSubItems.forEachIndexed { index, subItem ->
                            SubItemEditor(
                                subItem = subItem,
                                onContentChange = { content ->
                                    editedSubItems = editedSubItems.toMutableList().also {
                                        // A new list is built instead of mutating in place, so the
                                        // state setter receives a different value and the rows
                                        // recompose.
                                        it[index] = subItem.copy(content = content)
                                    }
                                    hasUnsavedChanges = true
                                }
                            )
                        }

                        ExpandableCategorySelector(
                            selectedCategory = editedCategory,
                            onCategorySelected = {
                                editedCategory = it
                                hasUnsavedChanges = true
                            }
                        )
                    }
                }

                // The bar is drawn after the column inside the same Box, so it floats over the
                // content and blurs whatever the backdrop source captures beneath it.
                GlassTopBar(
                    title = "编辑记忆",
                    backdropState = backdropState,
                    isScrolled = isScrolled,
                    navigationIcon = {
                        BackIconButton(onClick = {
                            if (hasUnsavedChanges) {
                                // This takes the same path as the intercepted back key: the
                                // navigation is held and the discard dialog decides.
                                pendingNavigation = onNavigateBack
                                showDiscardDialog = true
                            } else {
                                onNavigateBack()
                            }
                        })
                    },
                    actions = {
                        SaveIconButton(onClick = {
                            val current = todoItem
                            if (current != null) {
                                coroutineScope.launch {
                                    todoRepository.saveEdits(
                                        current.id,
                                        editedTitle,
                                        editedSummary,
                                        editedCategory,
                                        editedImagePath,
                                        editedSubItems
                                    )
                                    // The flag is cleared right after the save, so backing out
                                    // while the permission request is open does not ask to
                                    // discard.
                                    hasUnsavedChanges = false
                                    if (current.reminderTime != null) {
                                        saveAfterPermission = true
                                        requestReminderPermission()
                                    } else {
                                        isEditing = false
                                    }
                                }
                            }
                        })
                    }
                )
            } else {
                var contentHeight by remember { mutableIntStateOf(0) }
                // Example: at a density of 3.0 the threshold is 900 px, so the collapsed title and
                // blur appear once the reported value passes 900.
                val collapseThreshold = with(LocalDensity.current) { 300.dp.toPx() }
                // 内容高度超过阈值时在顶栏显示标题
                val isCollapsed = contentHeight > collapseThreshold
                TodoDetailScrollLayout(
                    imageContent = {
                        item.imagePath?.let { path ->
                            TodoDetailImageSection(
                                imagePath = path,
                                editable = false,
                                onImageClick = { clickedPath, bounds ->
                                    previewImagePath = clickedPath
                                    previewSourceBounds = bounds
                                    hideSourceImage = true
                                    showImagePreview = true
                                },
                                onImageDelete = {},
                                onImagePick = {},
                                hidden = hideSourceImage
                            )
                        }
                    },
                    onScrollChanged = { contentHeight = it.value },
                    backdropState = backdropState,
                    hasImage = item.imagePath != null,
                    title = if (isCollapsed) item.title else "",
                    isBlurred = isCollapsed,
                    topContent = { BackIconButton(onClick = onNavigateBack) },
                    bottomContent = {
                        MoreIconButton(onClick = { offset ->
                            menuOffset = offset
                            showMenu = true
                        })
                    },
                    content = {
                        TodoDetailLayout(item, coroutineScope, todoRepository, notificationScheduler, context, subItemsState, aiSettingsState, showCancelAnalysisDialog).invoke(this)
                        if (showAiDetails) {
                            JsonOutputSection(item.rawJson ?: "", context)
                        }
                    }
                )
            }

            // The popup is anchored at the offset from the More button, and dismissing it only
            // clears the menu flag.
            AnchoredPopup(
                visible = showMenu,
                onDismiss = { showMenu = false },
                offset = menuOffset
            ) {
                Column {
                    // The compiled screen's menu: 编辑 seeds title, summary and sub-items and
                    // enters edit mode; the live-update, reminder, archive and delete rows.
                    TodoDetailContent(
                        item, editedTitleState, editedSummaryState, editedSubItemsState, subItemsState, isEditingState,
                        requestLiveUpdatePermission, coroutineScope, todoRepository, notificationScheduler, onNavigateBack,
                        showMenuState, showLiveUpdateOptionsDialog, liveUpdateImmediate, pendingLiveUpdateItem,
                        showReminderPickerState, showClearReminderDialogState, showDeleteConfirmDialog
                    ).invoke(currentComposer, 0)
                    // 完成 of this screen: the compiled menu has no such row.
                    if (!item.isCompleted) {
                        TextButton("完成", {
                            showMenu = false
                            showCompleteDialog = true
                        }, iconRes = null)
                    }
                }
            }

            if (showCompleteDialog) {
                ConfirmationDialog(
                    title = "完成",
                    message = "确定要完成\"${item.title}\"吗？",
                    confirmText = "完成",
                    dismissText = "取消",
                    onConfirm = {
                        showCompleteDialog = false
                        coroutineScope.launch {
                            todoRepository.toggleCompleted(item.id)
                            notificationScheduler.cancelReminder(item.id)
                            onNavigateBack()
                        }
                    },
                    onDismiss = { showCompleteDialog = false }
                )
            }

            TodoDetailDialogs(
                showRestoreLiveUpdateDialog = showRestoreLiveUpdateDialog,
                onShowRestoreLiveUpdateDialogChange = { showRestoreLiveUpdateDialog = it },
                item = item,
                onRestore = { restore ->
                    showRestoreLiveUpdateDialog = false
                    if (restore) {
                        // The dismissal is forgotten and the live update shown again.
                        coroutineScope.launch {
                            // The copy with the dismissal cleared is stored first, then shown, so
                            // the stored row and the notification agree.
                            val restored = item.copy(notificationDismissedAt = null)
                            todoRepository.updateTodo(restored)
                            notificationScheduler.showLiveUpdate(restored)
                        }
                    }
                },
                onDismissRestore = { showRestoreLiveUpdateDialog = false },
                showDeleteConfirmDialog = showDeleteConfirmDialog.value,
                onShowDeleteConfirmDialogChange = { showDeleteConfirmDialog.value = it },
                onDeleteConfirm = {
                    showDeleteConfirmDialog.value = false
                    coroutineScope.launch {
                        todoRepository.deleteTodo(item.id)
                        notificationScheduler.cancelReminder(item.id)
                        onNavigateBack()
                    }
                },
                showLiveUpdateOptionsDialog = showLiveUpdateOptionsDialog.value,
                onShowLiveUpdateOptionsDialogChange = { showLiveUpdateOptionsDialog.value = it },
                showSchedule = item.reminderTime.let { it != null && it < System.currentTimeMillis() },
                onSchedule = {
                    showLiveUpdateOptionsDialog.value = false
                    liveUpdateImmediate.value = false
                    pendingLiveUpdateItem.value = item
                    requestLiveUpdatePermission()
                },
                onSendNow = {
                    showLiveUpdateOptionsDialog.value = false
                    liveUpdateImmediate.value = true
                    pendingLiveUpdateItem.value = item
                    requestLiveUpdatePermission()
                },
                aiErrorMessage = analysisError,
                onShowAIErrorChange = { if (!it) analysisError = null },
                onAIErrorConfirm = {
                    analysisError = null
                    val current = todoItem
                    if (current != null) {
                        coroutineScope.launch { todoRepository.retryAnalysis(current.id) }
                    }
                },
                showDeleteFieldDialog = showDeleteFieldDialog,
                onShowDeleteFieldDialogChange = { showDeleteFieldDialog = it },
                pendingDeleteFieldIndex = pendingDeleteFieldIndex,
                pendingDeleteFieldLabel = pendingDeleteFieldLabel,
                onPendingDeleteFieldIndexChange = { pendingDeleteFieldIndex = it },
                onPendingDeleteFieldLabelChange = { pendingDeleteFieldLabel = it },
                editFields = editFields,
                onEditFieldsChange = { editFields = it },
                onHasUnsavedChangesChange = { hasUnsavedChanges = it },
                showDeleteItemDialog = showDeleteItemDialog,
                onShowDeleteItemDialogChange = { showDeleteItemDialog = it },
                pendingDeleteItemIndex = pendingDeleteItemIndex,
                onPendingDeleteItemIndexChange = { pendingDeleteItemIndex = it },
                showAddItemFieldDialog = showAddItemFieldDialog,
                onShowAddItemFieldDialogChange = { showAddItemFieldDialog = it },
                pendingAddFieldItemIndex = pendingAddFieldItemIndex,
                onPendingAddFieldItemIndexChange = { pendingAddFieldItemIndex = it },
                selectedCategory = editedCategory,
                showUnsavedChangesDialog = showDiscardDialog,
                onShowUnsavedChangesDialogChange = { showDiscardDialog = it },
                onConfirmUnsavedChanges = {
                    showDiscardDialog = false
                    pendingNavigation?.invoke()
                    pendingNavigation = null
                },
                showCancelAnalysisDialog = showCancelAnalysisDialog.value,
                onShowCancelAnalysisDialogChange = { showCancelAnalysisDialog.value = it },
                onCancelAnalysisConfirm = {
                    showCancelAnalysisDialog.value = false
                    // As the notification's 取消分析 does.
                    coroutineScope.launch { AiAnalysisStarter(todoRepository, item.id, app) }
                },
                showAddToTimelinePicker = showReminderPicker,
                onShowAddToTimelinePickerChange = { showReminderPicker = it },
                onDateTimeConfirm = { time ->
                    showReminderPicker = false
                    val current = todoItem
                    if (current != null && time != null) {
                        // A null time from the picker is ignored, and the picker closes either
                        // way.
                        coroutineScope.launch {
                            todoRepository.updateReminderTime(current.id, time)
                            // The scheduler gets a copy carrying the new time, because current
                            // still holds the time from before the update.
                            notificationScheduler.scheduleReminder(current.copy(reminderTime = time))
                        }
                    }
                },
                timelineTime = todoItem?.reminderTime,
                showRemoveFromTimelineConfirmDialog = showClearReminderDialog,
                onShowRemoveFromTimelineConfirmDialogChange = { showClearReminderDialog = it },
                onRemoveFromTimelineConfirm = {
                    showClearReminderDialog = false
                    val current = todoItem
                    if (current != null) {
                        coroutineScope.launch {
                            // Passing null clears the stored reminder, and the scheduled alarm is
                            // then cancelled for the same id.
                            todoRepository.updateReminderTime(current.id, null)
                            notificationScheduler.cancelReminder(current.id)
                        }
                    }
                }
            )
        }

        // The overlay is drawn last in the Box, so it covers the screen, top bar and menu content
        // beneath it.
        if (showImagePreview && previewImagePath != null) {
            // Dismissing the overlay resets all three preview values, so the hidden thumbnail
            // appears again and the next tap starts a fresh preview.
            ImagePreviewOverlay(
                url = previewImagePath!!,
                rect = previewSourceBounds,
                backdrop = backdropState,
                onDismiss = {
                    showImagePreview = false
                    previewImagePath = null
                    hideSourceImage = false
                }
            )
        }
    }
}

/** The compiled screen's setter of a remembered flag (the detail menu's live-update row). */
fun setSaving(state: MutableState<Boolean>, value: Boolean) {
    // Writing through the MutableState recomposes every composable that reads it, as when the menu
    // row changes the flag.
    state.value = value
}
