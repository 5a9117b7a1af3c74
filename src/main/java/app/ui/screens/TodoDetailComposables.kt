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
import com.mt.pronto.ui.detail.TodoDetailDialogs
import app.ui.detail.TodoDetailImageSection
import com.mt.pronto.ui.detail.TodoDetailMenu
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
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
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
                        // Copies the full jsonText, whatever is selected below.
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
            // Lets the user select part of the JSON. The copy button always copies the whole text.
            SelectionContainer {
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
    val context = LocalContext.current
    // Throws ClassCastException if the application class is not ProntoApp.
    val app = context.applicationContext as ProntoApp
    val todoRepository = app.todoRepository
    val settingsStore = app.settingsStore
    val notificationScheduler = app.notificationScheduler
    val aiRepository = app.aiRepository
    val coroutineScope = rememberCoroutineScope()
    AppTheme.Apply()
    val backgroundColor = screenBackgroundColor()
    val backdropState = rememberBackdropState { tint = backgroundColor }

    val aiSettingsState = aiRepository.settings.collectAsState()
    val aiState by aiSettingsState
    var analysisError by remember { mutableStateOf<String?>(null) }
    var wasAnalyzing by remember(todoId) { mutableStateOf(false) }
    // Both flows start from placeholders, null and an empty list, until the repository emits.
    val todoItem by todoRepository.observeTodo(todoId).collectAsState(initial = null)
    val subItemsState = todoRepository.observeSubItems(todoId).collectAsState(initial = emptyList())
    val subItems by subItemsState

    // 编辑状态，切换到另一条记录时重置
    var editedTitle by remember(todoId) { mutableStateOf("") }
    var editedContent by remember(todoId) { mutableStateOf("") }
    var editedCategory by remember(todoId) { mutableStateOf(TodoCategory.NOTES) }
    var editedImagePath by remember(todoId) { mutableStateOf<String?>(null) }
    var isEditing by remember(todoId) { mutableStateOf(false) }
    var editedTags by remember(todoId) { mutableStateOf(emptyList<String>()) }
    var editedSummary by remember(todoId) { mutableStateOf("") }
    var editedSubItems by remember(todoId) { mutableStateOf(emptyList<TodoSubItem>()) }

    var showExtraOptions by remember { mutableStateOf(false) }
    var showSubItemEditor by remember { mutableStateOf(false) }
    // -1 means no sub-item is selected. The same rule applies to the menu and delete indices
    // below.
    var subItemEditIndex by remember { mutableStateOf(-1) }
    var subItemEditText by remember { mutableStateOf("") }
    var showSubItemMenu by remember { mutableStateOf(false) }
    var subItemMenuIndex by remember { mutableStateOf(-1) }
    var showSubItemDeleteDialog by remember { mutableStateOf(false) }
    var subItemDeleteIndex by remember { mutableStateOf(-1) }
    var showDiscardDialog by remember { mutableStateOf(false) }
    // Holds the navigation to run once discarding is confirmed. It is invoked and then reset to
    // null.
    var pendingNavigation by remember { mutableStateOf<(() -> Unit)?>(null) }
    var hasUnsavedChanges by remember { mutableStateOf(false) }

    // 有未保存的修改时拦截返回键，先询问是否放弃
    BackHandler(enabled = isEditing && hasUnsavedChanges) {
        pendingNavigation = onNavigateBack
        showDiscardDialog = true
    }

    var showReminderDialog by remember { mutableStateOf(false) }
    var pendingReminderTime by remember { mutableStateOf<Long?>(null) }
    var showAiDetails by remember { mutableStateOf(false) }
    var showCompleteDialog by remember { mutableStateOf(false) }
    var saveAfterPermission by remember { mutableStateOf(false) }
    var reminderAfterPermission by remember { mutableStateOf(false) }
    var showReminderOptions by remember { mutableStateOf(false) }
    var snoozeAfterPermission by remember { mutableStateOf(false) }
    val showMenuState = remember { mutableStateOf(false) }
    var showMenu by showMenuState
    var menuOffset by remember { mutableStateOf(IntOffset(0, 0)) }
    var showReminderPicker by remember { mutableStateOf(false) }
    var showClearReminderDialog by remember { mutableStateOf(false) }
    var showImagePreview by remember { mutableStateOf(false) }
    var previewImagePath by remember { mutableStateOf<String?>(null) }
    var previewSourceBounds by remember { mutableStateOf<Rect?>(null) }
    var hideSourceImage by remember { mutableStateOf(false) }
    val showCancelAnalysisDialog = remember { mutableStateOf(false) }

    // 需要通知权限的操作：授权后执行挂起的保存/提醒，拒绝则清除挂起状态
    val requestReminderPermission = rememberPermissionGatedAction(
        onGranted = {
            val item = todoItem
            if (item != null) {
                coroutineScope.launch {
                    // Writes the edit fields only if the save path asked for permission and the
                    // screen is still in edit mode, then leaves edit mode.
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
                    // Copied into a local so the null check holds for both the repository write
                    // and the schedule call. A reminder is stored and scheduled only when a remind
                    // or snooze action is waiting. The time is written to the repository before
                    // the notification is scheduled.
                    val reminderTime = pendingReminderTime
                    if (reminderTime != null && (reminderAfterPermission || snoozeAfterPermission)) {
                        todoRepository.updateReminderTime(item.id, reminderTime)
                        notificationScheduler.scheduleReminder(item.copy(reminderTime = reminderTime))
                    }
                    // All pending flags are cleared after any grant, so a later grant cannot
                    // replay an action that has already run.
                    pendingReminderTime = null
                    saveAfterPermission = false
                    reminderAfterPermission = false
                    snoozeAfterPermission = false
                    // A grant that came from the reminder dialog also closes that dialog and
                    // leaves the screen.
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

    // Reloads the edit fields when the record, its AI result or its display content changes. The
    // copy is skipped while editing, so repository emissions never overwrite text the user is
    // typing. After a reload the fields match what is stored, so the unsaved flag goes back to
    // false.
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

    // Reports a failure only on the transition from analyzing to not analyzing. wasAnalyzing
    // starts false, so a record that had already failed before the screen opened shows no error
    // dialog. The error is shown only if this screen saw isAIAnalyzing become true first.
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

    // GetContent returns null when the picker is cancelled, and then nothing changes. A chosen
    // image's path replaces editedImagePath and marks the edit unsaved.
    val imagePickerLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            coroutineScope.launch {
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
                val scrollState = rememberScrollState()
                // True as soon as the scroll position leaves the top, even by one pixel.
                val isScrolled = scrollState.value > 0
                // The top bar is a later child of the same Box and draws over this column. The
                // 104dp top padding keeps the first field out from under it.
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

                        // Each edit builds a new list instead of changing the old one. The state
                        // then holds a different value and recomposes the editors.
                        editedSubItems.forEachIndexed { index, subItem ->
                            SubItemEditor(
                                subItem = subItem,
                                onContentChange = { content ->
                                    editedSubItems = editedSubItems.toMutableList().also {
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

                GlassTopBar(
                    title = "编辑记忆",
                    backdropState = backdropState,
                    isScrolled = isScrolled,
                    navigationIcon = {
                        BackIconButton(onClick = {
                            if (hasUnsavedChanges) {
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
                                    // The unsaved flag is cleared once the save returns. If the
                                    // item has a reminder, leaving edit mode waits for the
                                    // permission grant callback. Otherwise the screen leaves edit
                                    // mode at once.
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
                // The threshold is 300dp in pixels. At a density of 2.75 that is 825px, so the top
                // bar title appears only once the content is taller than 825px.
                var contentHeight by remember { mutableIntStateOf(0) }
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
                            // showAiDetails becomes true only through onOpenAiDetails, which
                            // requires aiAnalyzedAt to be set.
                            JsonOutputSection(item.rawJson ?: "", context)
                        }
                    }
                )
            }

            AnchoredPopup(
                visible = showMenu,
                onDismiss = { showMenu = false },
                offset = menuOffset
            ) {
                // Seeds title, summary and sub-items from the current data before entering edit
                // mode. A null summary becomes an empty string. Content, category and image come
                // from the reload effect above.
                TodoDetailMenu(
                    item = item,
                    onEdit = {
                        showMenu = false
                        editedTitle = item.title
                        editedSummary = item.displayContent ?: ""
                        editedSubItems = subItems
                        isEditing = true
                    },
                    onSetReminder = {
                        showMenu = false
                        showReminderPicker = true
                    },
                    onRemindAgain = {
                        showMenu = false
                        pendingReminderTime = item.reminderTime
                        reminderAfterPermission = true
                        requestReminderPermission()
                    },
                    onShowReminderOptions = {
                        showMenu = false
                        showReminderOptions = true
                    },
                    onClearReminder = {
                        showMenu = false
                        showClearReminderDialog = true
                    },
                    onComplete = {
                        showMenu = false
                        showCompleteDialog = true
                    },
                    onArchive = {
                        TodoActionHandler2(item, coroutineScope, showMenuState, todoRepository, onNavigateBack, notificationScheduler).invoke()
                    },
                    onDelete = {
                        showMenu = false
                        coroutineScope.launch {
                            // Navigation comes last because this scope belongs to the composition.
                            // Leaving the screen first could cancel the coroutine before the
                            // delete and the notification cancel finish.
                            todoRepository.deleteTodo(item.id)
                            notificationScheduler.cancelReminder(item.id)
                            onNavigateBack()
                        }
                    }
                )
            }

            TodoDetailDialogs(
                showReminderDialog = showReminderDialog,
                onShowReminderDialogChange = { showReminderDialog = it },
                item = item,
                onReminderSelected = { time ->
                    if (time != null) {
                        // Only a real time needs notification permission. The time waits in
                        // pendingReminderTime until the grant callback stores and schedules it.
                        pendingReminderTime = time
                        reminderAfterPermission = true
                        requestReminderPermission()
                    } else {
                        showReminderDialog = false
                        coroutineScope.launch {
                            // A null time clears the reminder without asking for notification
                            // permission, then leaves the screen.
                            todoRepository.updateReminderTime(item.id, null)
                            onNavigateBack()
                        }
                    }
                },
                onReminderSkip = {
                    showReminderDialog = false
                    coroutineScope.launch {
                        todoRepository.updateReminderTime(item.id, null)
                        onNavigateBack()
                    }
                },
                showCompleteDialog = showCompleteDialog,
                onShowCompleteDialogChange = { showCompleteDialog = it },
                onConfirmComplete = {
                    showCompleteDialog = false
                    coroutineScope.launch {
                        // Same order as delete: toggle, cancel the notification, and only then
                        // navigate away.
                        todoRepository.toggleCompleted(item.id)
                        notificationScheduler.cancelReminder(item.id)
                        onNavigateBack()
                    }
                },
                showReminderOptions = showReminderOptions,
                onShowReminderOptionsChange = { showReminderOptions = it },
                isReminderExpired = item.reminderTime.let { it != null && it < System.currentTimeMillis() },
                onRemindAgain = {
                    showReminderOptions = false
                    pendingReminderTime = item.reminderTime
                    reminderAfterPermission = true
                    snoozeAfterPermission = false
                    requestReminderPermission()
                },
                onSnoozeReminder = {
                    showReminderOptions = false
                    pendingReminderTime = item.reminderTime
                    reminderAfterPermission = false
                    snoozeAfterPermission = true
                    requestReminderPermission()
                },
                analysisError = analysisError,
                onAnalysisErrorChange = { analysisError = it },
                onRetryAnalysis = {
                    analysisError = null
                    val current = todoItem
                    if (current != null) {
                        coroutineScope.launch { todoRepository.retryAnalysis(current.id) }
                    }
                },
                showSubItemEditor = showSubItemEditor,
                onShowSubItemEditorChange = { showSubItemEditor = it },
                subItemEditIndex = subItemEditIndex,
                subItemEditText = subItemEditText,
                onSubItemEditIndexChange = { subItemEditIndex = it },
                onSubItemEditTextChange = { subItemEditText = it },
                tags = editedTags,
                onTagsChange = { editedTags = it },
                onUnsavedChangesChange = { hasUnsavedChanges = it },
                showSubItemMenu = showSubItemMenu,
                onShowSubItemMenuChange = { showSubItemMenu = it },
                subItemMenuIndex = subItemMenuIndex,
                onSubItemMenuIndexChange = { subItemMenuIndex = it },
                showSubItemDeleteDialog = showSubItemDeleteDialog,
                onShowSubItemDeleteDialogChange = { showSubItemDeleteDialog = it },
                subItemDeleteIndex = subItemDeleteIndex,
                onSubItemDeleteIndexChange = { subItemDeleteIndex = it },
                category = editedCategory,
                showDiscardDialog = showDiscardDialog,
                onShowDiscardDialogChange = { showDiscardDialog = it },
                onConfirmDiscard = {
                    showDiscardDialog = false
                    pendingNavigation?.invoke()
                    pendingNavigation = null
                },
                showAiDetails = showAiDetails,
                onShowAiDetailsChange = { showAiDetails = it },
                onOpenAiDetails = { showAiDetails = item.aiAnalyzedAt != null },
                showReminderPicker = showReminderPicker,
                onShowReminderPickerChange = { showReminderPicker = it },
                onReminderPicked = { time ->
                    showReminderPicker = false
                    val current = todoItem
                    if (current != null) {
                        // A picked time is stored and scheduled directly, without going through
                        // the permission step.
                        coroutineScope.launch {
                            todoRepository.updateReminderTime(current.id, time)
                            notificationScheduler.scheduleReminder(current.copy(reminderTime = time))
                        }
                    }
                },
                reminderTime = todoItem?.reminderTime,
                showClearReminderDialog = showClearReminderDialog,
                onShowClearReminderDialogChange = { showClearReminderDialog = it },
                onConfirmClearReminder = {
                    showClearReminderDialog = false
                    val current = todoItem
                    if (current != null) {
                        // Clearing writes null first, then cancels any scheduled notification for
                        // the record.
                        coroutineScope.launch {
                            todoRepository.updateReminderTime(current.id, null)
                            notificationScheduler.cancelReminder(current.id)
                        }
                    }
                }
            )
        }

        // Drawn last in the Box, so it covers both the content and the top bar. The source image
        // stays hidden while the preview is open and is shown again on dismiss.
        if (showImagePreview && previewImagePath != null) {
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
