@file:JvmName("AddTodoSheetKt")

package app.ui.screens

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mt.pronto.ProntoApp
import com.mt.pronto.data.model.AISettings
import com.mt.pronto.data.model.TodoItem as Todo
import com.mt.pronto.data.model.TodoCategory
import app.ui.ChevronDownIcon
import androidx.activity.result.contract.ActivityResultContracts.GetContent
import app.ui.CustomDateTimePicker as ReminderTimePickerDialog
import app.ui.color
import app.calendar.EditField
import app.calendar.FieldType
import app.util.rememberNotificationPermissionLauncher as rememberNotificationPermissionRequest
import app.ui2.ThemeConfig as ThemeMode
import com.kyant.backdrop.backdrops.LayerBackdrop as BackdropState
import com.kyant.backdrop.backdrops.rememberLayerBackdrop as rememberBackdropState
import app.ui.shape.SmoothCornerShape
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.DefaultFonts
import app.ui.theme.ThemePresets
import app.ui.common.ConfirmDialog
import ui.glass.GlassIconButton as GlassButton
import ui.glass.GlassSegmentedControl as SegmentedControl
import app.util.rememberClipboardReader
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.util.Date
import kotlin.math.roundToInt

// ==================== AI 添加 ====================

@Composable
fun AIAddTodoContent(
    backdrop: BackdropState,
    scrollState: ScrollState,
    isDark: Boolean,
    onTitleChange: (String) -> Unit,
    onDescriptionChange: (String) -> Unit,
    onCategoryChange: (TodoCategory) -> Unit,
    onImageChange: (Uri?) -> Unit,
    onReminderChange: (Long?) -> Unit,
    onLiveUpdateChange: (Boolean) -> Unit,
    liveUpdate: Boolean,
    reminderTime: Long?,
    imageUri: Uri?,
    inputText: String,
    onInputChange: (String) -> Unit,
    title: String,
    description: String,
    category: TodoCategory
) {
    val context = LocalContext.current
    // GetContent yields null when the chooser is cancelled; the add-image button that launches
    // this picker is shown only while imageUri is null, so a cancel leaves the image unset.
    val imagePicker = rememberLauncherForActivityResult(GetContent()) { uri -> onImageChange(uri) }

    // The scroll state comes from AddTodoSheetContent, and imePadding is applied before
    // verticalScroll, so the keyboard's height is reserved outside the scrolling content and the
    // lower cards can still be scrolled into view above it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .imePadding()
            .verticalScroll(scrollState)
            .padding(start = 20.dp, end = 20.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // 输入区域
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .clip(SmoothCornerShape(20.dp))
                .background(AppColors.background(isDark, 0.9f))
        ) {
            // The field is fully controlled: it shows inputText and every edit goes to
            // onInputChange, so the text only changes once the parent writes the new value back.
            // The extra 28dp end padding is added only while text exists, keeping lines clear of
            // the clear icon at the box's top-end corner (8dp padding plus an 18dp icon is 26dp).
            BasicTextField(
                value = inputText,
                onValueChange = onInputChange,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
                    .padding(end = (if (inputText.isNotEmpty()) 28 else 0).dp),
                textStyle = TextStyle(
                    color = AppColors.textPrimary(),
                    fontSize = 15.sp,
                    fontFamily = DefaultFonts.sansSerif
                ),
                maxLines = 5,
                cursorBrush = SolidColor(AppColors.primary()),
                decorationBox = { innerTextField ->
                    Box {
                        // The placeholder shares the Box with the inner text field and is drawn
                        // only while inputText is empty, so even a single space hides it.
                        if (inputText.isEmpty()) {
                            BasicText(
                                "写下一些内容",
                                style = TextStyle(color = AppColors.textTertiary(), fontSize = 15.sp)
                            )
                        }
                        // BasicTextField expects the decoration box to call innerTextField; it
                        // comes after the placeholder so text and cursor draw on top of it.
                        innerTextField()
                    }
                }
            )
            // The clear icon writes the empty string through the same callback, which brings back
            // the placeholder and drops the extra end padding.
            if (inputText.isNotEmpty()) {
                Icon(
                    painter = painterResource(android.R.drawable.ic_menu_close_clear_cancel),
                    contentDescription = "清除",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(8.dp)
                        .size(18.dp)
                        .clickable { onInputChange("") },
                    tint = AppColors.textTertiary()
                )
            }
        }

        // 剪贴板：有输入时追加，否则直接粘贴
        val readClipboard = rememberClipboardReader()
        // readClipboard is invoked inside scope.launch, so the tap handler returns at once and the
        // read finishes in a coroutine tied to this composable.
        val scope = rememberCoroutineScope()
        // hasInput is captured at composition and chooses both the button label and, in the click
        // handler, whether clipboard text is appended or replaces the input. Example: input "abc"
        // with clipboard "xyz" gives "abc\nxyz"; input "   " counts as empty, so it is replaced by
        // "xyz".
        val hasInput = !inputText.isBlank()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clip(SmoothCornerShape(20.dp))
                .background(AppColors.background(isDark, 0.7f))
                .clickable {
                    scope.launch {
                        val clipText = readClipboard()
                        // A null or blank clipboard leaves the input untouched, so tapping with
                        // nothing useful copied has no effect.
                        if (!clipText.isNullOrBlank()) {
                            onInputChange(if (hasInput) inputText + "\n" + clipText else clipText)
                        }
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            BasicText(
                text = if (hasInput) "追加剪贴板内容" else "粘贴剪贴板",
                style = TextStyle(
                    color = AppColors.primary(),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = DefaultFonts.sansSerif
                )
            )
        }

        // The image row fades in over 200 ms and out over 150 ms; during the exit fade imageUri is
        // already null, so its label falls back to the empty string.
        AnimatedVisibility(
            visible = imageUri != null,
            enter = fadeIn(animationSpec = tween(200)),
            exit = fadeOut(animationSpec = tween(150))
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(SmoothCornerShape(12.dp))
                    .background(AppColors.background(isDark, 0.7f))
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only the last path segment of the content Uri is shown; a Uri with no path
                // segments shows nothing.
                BasicText(
                    text = imageUri?.lastPathSegment ?: "",
                    modifier = Modifier.weight(1f),
                    style = TextStyle(color = AppColors.textPrimary(), fontSize = 13.sp, fontFamily = DefaultFonts.sansSerif)
                )
                // Passing null hides this row and brings back the add-image button below, since
                // the two depend on opposite values of imageUri.
                Icon(
                    painter = painterResource(android.R.drawable.ic_menu_close_clear_cancel),
                    contentDescription = "清除",
                    modifier = Modifier.size(18.dp).clickable { onImageChange(null) },
                    tint = AppColors.textTertiary()
                )
            }
        }

        // Apart from the row's exit fade, exactly one of the add-image button and the image row is
        // visible for any imageUri.
        if (imageUri == null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .clip(SmoothCornerShape(20.dp))
                    .background(AppColors.background(isDark, 0.7f))
                    .clickable { imagePicker.launch("image/*") },
                contentAlignment = Alignment.Center
            ) {
                BasicText(
                    "添加图片",
                    style = TextStyle(
                        color = AppColors.primary(),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = DefaultFonts.sansSerif
                    )
                )
            }
        }

        // AI 生成结果
        if (!title.isBlank() || !description.isBlank()) {
            // This results block appears only once title or description is non-blank; the category
            // card is always part of the block, even when only one of the other two cards is
            // present.
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                BasicText(
                    "AI 生成结果",
                    style = TextStyle(
                        color = AppColors.textSecondary(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = DefaultFonts.sansSerif
                    )
                )
                if (!title.isBlank()) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(SmoothCornerShape(12.dp))
                            .background(AppColors.background(isDark, 0.9f))
                            .padding(16.dp)
                    ) {
                        Column {
                            BasicText(
                                "标题",
                                style = TextStyle(
                                    color = AppColors.textSecondary(),
                                    fontSize = 12.sp,
                                    fontFamily = DefaultFonts.sansSerif
                                )
                            )
                            BasicText(
                                title,
                                style = TextStyle(
                                    color = AppColors.textPrimary(),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = DefaultFonts.sansSerif
                                )
                            )
                        }
                    }
                }
                if (!description.isBlank()) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(SmoothCornerShape(12.dp))
                            .background(AppColors.background(isDark, 0.9f))
                            .padding(16.dp)
                    ) {
                        Column {
                            BasicText(
                                "描述",
                                style = TextStyle(
                                    color = AppColors.textSecondary(),
                                    fontSize = 12.sp,
                                    fontFamily = DefaultFonts.sansSerif
                                )
                            )
                            BasicText(
                                description,
                                style = TextStyle(
                                    color = AppColors.textPrimary(),
                                    fontSize = 14.sp,
                                    fontFamily = DefaultFonts.sansSerif
                                )
                            )
                        }
                    }
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(SmoothCornerShape(12.dp))
                        .background(AppColors.background(isDark, 0.9f))
                        .padding(16.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column {
                            BasicText(
                                "分类",
                                style = TextStyle(
                                    color = AppColors.textSecondary(),
                                    fontSize = 12.sp,
                                    fontFamily = DefaultFonts.sansSerif
                                )
                            )
                            // The category is only displayed here; this composable offers no
                            // control for changing it.
                            BasicText(
                                category.displayName,
                                style = TextStyle(
                                    color = AppColors.textPrimary(),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = DefaultFonts.sansSerif
                                )
                            )
                        }
                    }
                }
            }
        }

        // The picker flag is local to this composable, so opening and closing the dialog never
        // touches the parent's form state; only a confirmed time goes up through onReminderChange.
        var showReminderPicker by remember { mutableStateOf(false) }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Both cards pass the same string as active and inactive label, so only the icon and
            // colours follow the state; the integer arguments are drawable resource ids picked
            // inside OptionCard. Tapping the live-update card asks for the opposite of the current
            // value, and the parent decides whether that applies at once or after a permission
            // grant.
            OptionCard(
                liveUpdate, "实时动态", "实时动态", { onLiveUpdateChange(!liveUpdate) },
                Modifier.weight(1f), 2131034156, 2131034229
            )
            // The reminder card is active whenever reminderTime is non-null and always opens the
            // picker rather than toggling, so removing a reminder goes through the clear icon on
            // the row below.
            OptionCard(
                reminderTime != null, "提醒时间", "提醒时间", { showReminderPicker = true },
                Modifier.weight(1f), 2131034238, 2131034232
            )
        }

        // Arguments are positional: the visibility flag, a dismiss action that only hides the
        // dialog, a confirm action receiving the chosen time, and the current reminderTime.
        ReminderTimePickerDialog(
            showReminderPicker,
            { showReminderPicker = false },
            { time ->
                showReminderPicker = false
                // The dialog is hidden before the time is forwarded. With AddTodoSheetContent as
                // parent, a non-null time is parked until notification permission is granted, so
                // the reminder row may appear only after the permission result.
                onReminderChange(time)
            },
            reminderTime
        )

        AnimatedVisibility(
            visible = reminderTime != null,
            enter = fadeIn(animationSpec = tween(200)),
            exit = fadeOut(animationSpec = tween(150))
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(SmoothCornerShape(12.dp))
                    .background(AppColors.background(isDark, 0.7f))
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // reminderTime is treated as epoch milliseconds and formatted in the default
                // locale's date-time style.
                BasicText(
                    text = reminderTime?.let { DateFormat.getDateTimeInstance().format(Date(it)) } ?: "",
                    modifier = Modifier.weight(1f),
                    style = TextStyle(color = AppColors.textPrimary(), fontSize = 13.sp, fontFamily = DefaultFonts.sansSerif)
                )
                // Clearing passes null, which the parent applies immediately without asking for
                // permission.
                Icon(
                    painter = painterResource(android.R.drawable.ic_menu_close_clear_cancel),
                    contentDescription = "清除",
                    modifier = Modifier.size(18.dp).clickable { onReminderChange(null) },
                    tint = AppColors.textTertiary()
                )
            }
        }

        BasicText(
            text = "点击保存后，AI 将自动分析内容生成记忆",
            style = TextStyle(
                color = AppColors.textSecondary(),
                fontSize = 13.sp,
                fontFamily = DefaultFonts.sansSerif
            )
        )
        // The trailing spacer adds room under the last item on top of the column's 32dp bottom
        // padding.
        Spacer(Modifier.height(16.dp))
    }
}

// ==================== 添加记忆底部弹出面板 ====================

@Composable
fun AddTodoSheet(
    isVisible: Boolean,
    onDismiss: () -> Unit,
    onTodoAdded: (Todo) -> Unit,
    sharedText: String?,
    sharedImageUri: Uri?,
    onSharedContentConsumed: () -> Unit,
    mode: AddTodoMode,
    initialTitle: String,
    initialDescription: String,
    initialInput: String,
    onAnalysisResult: (String, String, TodoCategory) -> Unit
) {
    val context = LocalContext.current
    // The maximum sheet height is the display height in pixels, converted to dp and scaled by
    // 0.85. Example: 2400 px at density 3 is 800 dp, so the sheet can grow to 680 dp.
    val sheetMaxHeight = with(LocalDensity.current) {
        context.resources.displayMetrics.heightPixels.toDp()
    } * 0.85f
    val isDark = AppTheme.isDark()
    // One backdrop is created here and passed to the glass buttons and segmented control in the
    // sheet; its draw block fills with the fully opaque background colour for the current dark or
    // light state.
    val backdrop = rememberBackdropState { drawRect(AppColors.background(isDark, 1f)) }

    // The dialog flag and the pending action work as a pair: requestDismiss stores the action and
    // raises the dialog, and only confirming runs and clears it.
    var showDiscardDialog by remember { mutableStateOf(false) }
    // Holding the action as state lets each caller choose which close step runs after confirmation
    // instead of always calling onDismiss.
    var pendingDismissAction by remember { mutableStateOf<(() -> Unit)?>(null) }
    // This mirrors the content's own change check, written by AddTodoSheetContent through
    // onUnsavedChangesChange from a LaunchedEffect, so it is updated after the content's
    // composition rather than during it.
    var hasUnsavedChanges by remember { mutableStateOf(false) }
    // 有未保存内容时先弹出确认框，否则直接执行关闭动作
    val requestDismiss: (() -> Unit) -> Unit = { action ->
        if (hasUnsavedChanges) {
            pendingDismissAction = action
            showDiscardDialog = true
        } else {
            // With nothing unsaved the action runs at once and no dialog appears.
            action()
        }
    }

    // The handler is enabled only while the sheet is visible, so back presses pass to other
    // handlers when it is hidden; while visible they go through the same discard check as the
    // scrim.
    BackHandler(enabled = isVisible) { requestDismiss(onDismiss) }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        // 遮罩层
        AnimatedVisibility(
            visible = isVisible,
            enter = fadeIn(animationSpec = tween(300)),
            exit = fadeOut(animationSpec = tween(200))
        ) {
            // The scrim covers the screen behind the sheet; a fresh interaction source with no
            // indication means a tap shows no ripple and only requests dismissal.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.4f))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { requestDismiss(onDismiss) }
            )
        }

        // Both slides use the full height as the offset, so the sheet enters from and leaves to
        // just below the bottom edge, each combined with a fade; the exit slide (300 ms) is
        // shorter than the entry (400 ms).
        AnimatedVisibility(
            visible = isVisible,
            enter = slideInVertically(
                animationSpec = tween(400, easing = CubicBezierEasing(0.2f, 0.8f, 0.1f, 1.0f))
            ) { fullHeight -> fullHeight } + fadeIn(animationSpec = tween(300)),
            exit = slideOutVertically(
                animationSpec = tween(300, easing = CubicBezierEasing(0.4f, 0.0f, 0.9f, 0.9f))
            ) { fullHeight -> fullHeight } + fadeOut(animationSpec = tween(200))
        ) {
            // heightIn caps the sheet at sheetMaxHeight without forcing it, so shorter content
            // gives a shorter sheet.
            Box(modifier = Modifier.fillMaxWidth().heightIn(max = sheetMaxHeight)) {
                // onDismiss is passed down unchanged and requestDismiss as onRequestDismiss, so
                // the content can either close directly or go through the discard check.
                AddTodoSheetContent(
                    backdrop = backdrop,
                    onDismiss = onDismiss,
                    onTodoAdded = onTodoAdded,
                    onUnsavedChangesChange = { hasUnsavedChanges = it },
                    onRequestDismiss = requestDismiss,
                    sharedText = sharedText,
                    sharedImageUri = sharedImageUri,
                    onSharedContentConsumed = onSharedContentConsumed,
                    mode = mode,
                    initialTitle = initialTitle,
                    initialDescription = initialDescription,
                    initialInput = initialInput,
                    onAnalysisResult = onAnalysisResult
                )
            }
        }

        // Confirm hides the dialog, runs the stored action and clears it; "continue editing" only
        // hides the dialog, leaving the stored action until the next requestDismiss replaces it.
        if (showDiscardDialog) {
            ConfirmDialog(
                "放弃编辑？",
                "您有未保存的内容，确定要放弃吗？",
                "放弃",
                "继续编辑",
                onConfirm = {
                    showDiscardDialog = false
                    pendingDismissAction?.invoke()
                    pendingDismissAction = null
                },
                onDismiss = { showDiscardDialog = false },
                isDestructive = false
            )
        }
    }
}

/**
 * Owns every form value for both modes, so switching between AI and local layouts keeps title,
 * image, reminder and live-update settings. Repository, notification scheduler and the default
 * live-update setting come from the application object, which must be a ProntoApp or the cast
 * below throws.
 */
@Composable
fun AddTodoSheetContent(
    backdrop: BackdropState,
    onDismiss: () -> Unit,
    onTodoAdded: (Todo) -> Unit,
    onUnsavedChangesChange: (Boolean) -> Unit,
    onRequestDismiss: (() -> Unit) -> Unit,
    sharedText: String?,
    sharedImageUri: Uri?,
    onSharedContentConsumed: () -> Unit,
    mode: AddTodoMode,
    initialTitle: String,
    initialDescription: String,
    initialInput: String,
    onAnalysisResult: (String, String, TodoCategory) -> Unit
) {
    val context = LocalContext.current
    val app = context.applicationContext as ProntoApp
    val repository = app.todoRepository
    val notificationScheduler = app.notificationScheduler
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    val density = LocalDensity.current
    val isDark = AppTheme.isDark()
    // The default is read through .value both to seed liveUpdate and in hasChanges, so a
    // live-update value equal to the default counts as unchanged.
    val liveUpdateDefault = app.defaultLiveUpdateEnabled

    // 表单字段
    var title by remember { mutableStateOf(initialTitle) }
    var description by remember { mutableStateOf(initialDescription) }
    var category by remember { mutableStateOf(TodoCategory.NOTES) }
    // remember uses sharedImageUri only on first composition; later values reach imageUri through
    // the LaunchedEffect below.
    var imageUri by remember { mutableStateOf(sharedImageUri) }
    var isSaving by remember { mutableStateOf(false) }
    var liveUpdate by remember { mutableStateOf(liveUpdateDefault.value) }
    var reminderTime by remember { mutableStateOf<Long?>(null) }
    // dragOffset is the sheet's downward offset in pixels from the drag gesture; it is clamped at
    // zero, so the sheet cannot be pulled above its resting place.
    var dragOffset by remember { mutableFloatStateOf(0f) }
    // useAI starts true for any mode other than AddTodoMode.LOCAL, and it only picks the layout
    // when AI is also available.
    var useAI by remember { mutableStateOf(mode != AddTodoMode.LOCAL) }
    // The initial input prefers a non-empty initialInput, then sharedText, then the empty string;
    // for example initialInput "" and sharedText "hi" give "hi". A non-null sharedText is written
    // again by the LaunchedEffect below, so it ends up winning even over a non-empty initialInput.
    var inputText by remember {
        mutableStateOf(initialInput.takeIf { it.isNotEmpty() } ?: sharedText ?: "")
    }
    var analysisError by remember { mutableStateOf<String?>(null) }
    // The list starts with a single TEXT EditField keyed "userDescription"; it goes to createTodo
    // as fields, and any non-blank value counts toward both hasChanges and canSave.
    var customFields by remember {
        mutableStateOf(listOf(EditField("userDescription", "备注", "", true, FieldType.TEXT)))
    }
    var showFieldEditor by remember { mutableStateOf(false) }
    // 等待通知权限结果时暂存的值
    var pendingLiveUpdate by remember { mutableStateOf<Boolean?>(null) }
    var pendingReminder by remember { mutableStateOf<Long?>(null) }
    var pendingTodo by remember { mutableStateOf<Todo?>(null) }

    val onPermissionGranted: () -> Unit = {
        pendingLiveUpdate?.let { liveUpdate = it }
        pendingReminder?.let { reminderTime = it }
        pendingTodo?.let { todo ->
            scope.launch {
                notificationScheduler.schedule(todo)
                onTodoAdded(todo)
            }
        }
        pendingLiveUpdate = null
        pendingReminder = null
        pendingTodo = null
    }
    val onPermissionDenied: () -> Unit = {
        pendingTodo?.let { onTodoAdded(it) }
        pendingLiveUpdate = null
        pendingReminder = null
        pendingTodo = null
    }
    // Every place that needs notifications stores its value in a pending field first and then
    // calls this launcher, so the grant and denial callbacks know what to apply.
    val requestNotificationPermission = rememberNotificationPermissionRequest(onPermissionGranted, onPermissionDenied)

    // 接收外部分享的文字/图片
    LaunchedEffect(sharedText, sharedImageUri) {
        // The effect reruns whenever either shared value changes; only non-null values overwrite
        // the form, and onSharedContentConsumed lets the caller clear them, after which a rerun
        // with both null does nothing.
        if (sharedText != null || sharedImageUri != null) {
            sharedText?.let { inputText = it }
            sharedImageUri?.let { imageUri = it }
            onSharedContentConsumed()
        }
    }

    // hasChanges is wider than canSave below: a reminder, a live-update value that differs from
    // the default, or a non-default category alone counts as unsaved, so closing asks for
    // confirmation even while the save button is disabled. description is not part of the check.
    val hasChanges = !title.isBlank() ||
        customFields.any { !it.value.isBlank() } ||
        imageUri != null ||
        reminderTime != null ||
        liveUpdate != liveUpdateDefault.value ||
        category != TodoCategory.NOTES ||
        !inputText.isBlank()

    // Each new value of hasChanges is pushed to the parent, where requestDismiss reads it.
    LaunchedEffect(hasChanges) {
        onUnsavedChangesChange(hasChanges)
    }

    // Used by the close button and the drag gesture: with changes it resets the drag offset and
    // defers to the parent's discard check, otherwise it calls onDismiss directly.
    val requestClose: () -> Unit = {
        if (hasChanges) {
            scope.launch { dragOffset = 0f }
            onRequestDismiss(onDismiss)
        } else {
            onDismiss()
        }
    }

    // 根据主题色计算面板背景色
    val themeColor = app.themeColor
    // The palette whose light or dark color matches the current theme color is chosen, falling
    // back to the first palette. ThemePresets.presets must not be empty, or first() throws.
    val palette = ThemePresets.presets.firstOrNull {
        it.light == themeColor.value || it.dark == themeColor.value
    } ?: ThemePresets.presets.first()
    // The close icon follows isDark only in SYSTEM mode; the explicit LIGHT and DARK settings pick
    // its tint regardless of isDark.
    val closeIconOnDark = when (app.darkMode.value) {
        ThemeMode.SYSTEM -> isDark
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
    }
    // The check compares the theme colour against one fixed value; it matters only in dark mode,
    // where it chooses a fixed dark background instead of one derived from the palette.
    val isDefaultThemeColor = themeColor.value == Color(0xFFF7F7F7)
    val sheetBackground = if (isDark) {
        if (isDefaultThemeColor) {
            Color(0xFF1A1A1A)
        } else {
            // In dark mode with any other theme colour, each channel of the palette's darkCard is
            // raised by 0.05 and capped at 1, so red 0.10 becomes 0.15 and 0.98 becomes 1.0; the
            // three-channel Color constructor makes the result opaque.
            val base = palette.darkCard
            Color(
                red = (base.red + 0.05f).coerceAtMost(1f),
                green = (base.green + 0.05f).coerceAtMost(1f),
                blue = (base.blue + 0.05f).coerceAtMost(1f)
            )
        }
    } else {
        // In light mode the palette's light colour is used directly as the sheet background.
        palette.light
    }

    val aiSettings: AISettings = app.aiRepository.settings.value
    // AI needs both isEnabled and isValid(); if either fails, the title text replaces the
    // segmented control and the local form is shown whatever useAI holds.
    val aiAvailable = aiSettings.isEnabled && aiSettings.isValid()

    // This picker is passed down to LocalAddTodoContent, while AIAddTodoContent registers its own;
    // a cancelled chooser writes null into imageUri.
    val imagePicker = rememberLauncherForActivityResult(GetContent()) { imageUri = it }

    // offset comes before clip and background, so the rounded shape and its colour move together
    // with the drag. An empty click handler with no indication makes the sheet itself a tap target
    // that shows no feedback.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .offset { IntOffset(0, dragOffset.roundToInt()) }
            .pointerInput(hasChanges) {
                // The gesture block is keyed on hasChanges, so it restarts with a fresh
                // requestClose when that flag flips instead of keeping the closure from an earlier
                // composition. Each drag step adds to dragOffset and clamps at 0, so +30 then −50
                // gives 0, not −20. On release any positive offset, even one pixel, requests a
                // close, and the offset is then reset so the sheet snaps back if the close is held
                // by the discard dialog.
                detectVerticalDragGestures(
                    onDragEnd = {
                        if (dragOffset > 0f) {
                            requestClose()
                        }
                        scope.launch { dragOffset = 0f }
                    },
                    onVerticalDrag = { change, dragAmount ->
                        change.consume()
                        dragOffset = (dragOffset + dragAmount).coerceAtLeast(0f)
                    }
                )
            }
            .clip(RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))
            .background(sheetBackground)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {},
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 顶部拖动指示条
        Box(
            modifier = Modifier
                .padding(top = 12.dp, bottom = 8.dp)
                .size(36.dp, 4.dp)
                .clip(SmoothCornerShape(2.dp))
                .background(AppColors.textTertiary().copy(alpha = 0.5f))
        )

        // 标题栏
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The close button uses requestClose, sharing the discard check with drag-to-close.
            GlassButton(
                onClick = requestClose,
                backdrop = backdrop,
                icon = {
                    Icon(
                        painter = painterResource(android.R.drawable.ic_menu_close_clear_cancel),
                        contentDescription = null,
                        tint = if (closeIconOnDark) Color.White else Color.Black
                    )
                }
            )
            if (aiAvailable) {
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    // Index 0 is AI and 1 is local; selecting only flips useAI, so values entered
                    // in one layout stay in place for the other.
                    SegmentedControl(
                        listOf("AI", "本地"),
                        if (useAI) 0 else 1,
                        { index -> useAI = index == 0 },
                        backdrop,
                        Modifier,
                        AppColors.primary(),
                        ui.glass.ButtonKind.SMALL
                    )
                }
            } else {
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    BasicText(
                        text = "新建记忆",
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(
                            color = AppColors.textPrimary(),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = DefaultFonts.sansSerif,
                            textAlign = TextAlign.Center
                        )
                    )
                }
            }

            // Saving needs some content: a title, input text, an image, or a non-blank custom
            // field; a reminder, live update or category alone does not enable it.
            val canSave = !title.isBlank() ||
                !inputText.isBlank() ||
                imageUri != null ||
                customFields.any { !it.value.isBlank() }
            // Analysis is requested only when AI mode is chosen and available and there is input
            // text or an image; for example AI mode with only a title saves with analyze = false.
            val useAIAnalysis = useAI && aiAvailable && (!inputText.isBlank() || imageUri != null)

            // isSaving blocks a second tap from starting another createTodo while one is running;
            // it is reset once createTodo returns, before notification handling.
            val save: () -> Unit = {
                if (canSave && !isSaving) {
                    isSaving = true
                    scope.launch {
                        // createTodo receives every form value plus the context; description is
                        // not among them.
                        val todo = repository.createTodo(
                            context = context,
                            title = title,
                            input = inputText,
                            imageUri = imageUri,
                            category = category,
                            fields = customFields,
                            liveUpdate = liveUpdate,
                            reminderTime = reminderTime,
                            analyze = useAIAnalysis
                        )
                        isSaving = false
                        if (liveUpdate || reminderTime != null) {
                            pendingTodo = todo
                            requestNotificationPermission()
                        } else {
                            onTodoAdded(todo)
                        }
                    }
                }
            }

            // The tick turns blue and the button is enabled only while canSave holds; save checks
            // canSave again itself.
            GlassButton(
                onClick = save,
                backdrop = backdrop,
                icon = {
                    BasicText(
                        "✓",
                        style = TextStyle(
                            color = if (canSave) AppColors.blue else AppColors.textTertiary(),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                },
                enabled = canSave
            )
        }

        // The AI layout needs both the user's choice and AI availability; otherwise the local
        // layout renders, which also receives useAI.
        if (useAI && aiAvailable) {
            // Arguments follow the AI composable's positional order. The reminder and live-update
            // callbacks never enable a value directly: a non-null time or true is parked and
            // permission is requested, while null or false applies at once.
            AIAddTodoContent(
                backdrop,
                scrollState,
                isDark,
                { title = it },
                { description = it },
                { category = it },
                { imageUri = it },
                { time ->
                    if (time != null) {
                        pendingReminder = time
                        requestNotificationPermission()
                    } else {
                        reminderTime = null
                    }
                },
                { enabled ->
                    if (enabled) {
                        pendingLiveUpdate = true
                        requestNotificationPermission()
                    } else {
                        liveUpdate = false
                    }
                },
                liveUpdate,
                reminderTime,
                imageUri,
                inputText,
                { inputText = it },
                title,
                description,
                category
            )
        } else {
            // The local layout gets the same permission-gated live-update and reminder callbacks
            // as the AI layout, plus this composable's image picker and the custom field list.
            LocalAddTodoContent(
                backdrop,
                scrollState,
                isDark,
                title,
                { title = it },
                customFields,
                { customFields = it },
                showFieldEditor,
                { showFieldEditor = it },
                category,
                { category = it },
                imageUri,
                { imageUri = it },
                liveUpdate,
                { enabled ->
                    if (enabled) {
                        pendingLiveUpdate = true
                        requestNotificationPermission()
                    } else {
                        liveUpdate = false
                    }
                },
                reminderTime,
                { time ->
                    if (time != null) {
                        pendingReminder = time
                        requestNotificationPermission()
                    } else {
                        reminderTime = null
                    }
                },
                imagePicker,
                onAnalysisResult,
                description,
                inputText,
                useAI
            )
        }
    }
}

/** 分类列表单项 */
@Composable
fun CategoryListItem(
    category: TodoCategory,
    isSelected: Boolean,
    onClick: () -> Unit,
    showDivider: Boolean
) {
    val color = category.color

    Column {
        // The whole row is the tap target; the item whose category is selected shows a blue tick
        // at its end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier.size(10.dp).clip(CircleShape).background(color))

            BasicText(
                text = category.displayName,
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    color = AppColors.textPrimary(),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = DefaultFonts.sansSerif
                )
            )

            if (isSelected) {
                BasicText(
                    "✓",
                    style = TextStyle(color = AppColors.blue, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                )
            }
        }

        // The divider starts 38dp in, which is 16dp row padding plus the 10dp dot plus 12dp
        // spacing, so it lines up under the category name.
        if (showDivider) {
            Box(
                modifier = Modifier
                    .padding(start = 38.dp)
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(AppColors.divider())
            )
        }
    }
}

/** 分类列表区域 */
@Composable
fun CategoryListSection(
    title: String,
    categories: List<TodoCategory>,
    selectedCategory: TodoCategory,
    onCategorySelected: (TodoCategory) -> Unit
) {
    val isDark = AppTheme.isDark()
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        BasicText(
            text = title,
            modifier = Modifier.padding(start = 4.dp),
            style = TextStyle(
                color = AppColors.textSecondary(),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = DefaultFonts.sansSerif
            )
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(SmoothCornerShape(16.dp))
                .background(AppColors.background(isDark, 0.7f))
        ) {
            // Every item but the last gets a divider: with three categories, indices 0 and 1 show
            // one and index 2 does not. The tick goes to each item equal to selectedCategory.
            categories.forEachIndexed { index, item ->
                CategoryListItem(
                    item,
                    selectedCategory == item,
                    { onCategorySelected(item) },
                    index < categories.size - 1
                )
            }
        }
    }
}

// ==================== 可扩展分类选择器 ====================

/** 点击展开的分类选择器 */
@Composable
fun ExpandableCategorySelector(
    selectedCategory: TodoCategory,
    onCategorySelected: (TodoCategory) -> Unit
) {
    // Expansion state is local, starts collapsed, and is lost if the selector leaves composition.
    var isExpanded by remember { mutableStateOf(false) }

    val color = selectedCategory.color

    val isDark = AppTheme.isDark()

    // 箭头旋转动画
    val arrowRotation by animateFloatAsState(
        targetValue = if (isExpanded) 180f else 0f,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f),
        label = "rotation"
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(SmoothCornerShape(20.dp))
            .background(AppColors.background(isDark, 0.9f))
    ) {
        // 标题行，点击切换展开/折叠
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { isExpanded = !isExpanded }
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Box(
                modifier = Modifier.size(10.dp).clip(CircleShape).background(color)
            )

            BasicText(
                text = "分类",
                style = TextStyle(
                    color = AppColors.textSecondary(),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = DefaultFonts.sansSerif
                )
            )

            BasicText(
                text = selectedCategory.displayName,
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    color = AppColors.textPrimary(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = DefaultFonts.sansSerif
                )
            )

            // rotate wraps only the icon, so the arrow turns to point up while the list is open.
            Box(modifier = Modifier.rotate(arrowRotation)) {
                ChevronDownIcon(AppColors.textSecondary())
            }
        }

        // The fade and the height change share the same stiff spring on both enter and exit.
        AnimatedVisibility(
            visible = isExpanded,
            enter = fadeIn(animationSpec = spring(stiffness = 1500f)) +
                expandVertically(animationSpec = spring(stiffness = 1500f)),
            exit = fadeOut(animationSpec = spring(stiffness = 1500f)) +
                shrinkVertically(animationSpec = spring(stiffness = 1500f))
        ) {
            CategoryListSection(
                "分类",
                TodoCategory.entries,
                selectedCategory
            ) { category ->
                onCategorySelected(category)
                isExpanded = false
            }
        }
    }
}

// ==================== 本地添加 ====================

@Composable
fun LocalAddTodoContent(
    backdrop: BackdropState,
    scrollState: ScrollState,
    isDark: Boolean,
    title: String,
    onTitleChange: (String) -> Unit,
    customFields: List<EditField>,
    onCustomFieldsChange: (List<EditField>) -> Unit,
    showFieldEditor: Boolean,
    onShowFieldEditorChange: (Boolean) -> Unit,
    category: TodoCategory,
    onCategoryChange: (TodoCategory) -> Unit,
    imageUri: Uri?,
    onImageChange: (Uri?) -> Unit,
    liveUpdate: Boolean,
    onLiveUpdateChange: (Boolean) -> Unit,
    reminderTime: Long?,
    onReminderChange: (Long?) -> Unit,
    imagePicker: ManagedActivityResultLauncher<String, Uri?>,
    onAnalysisResult: (String, String, TodoCategory) -> Unit,
    description: String,
    inputText: String,
    useAI: Boolean
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    rememberBackdropState { drawRect(AppColors.background(isDark, 1f)) }

    // Same layout rules as the AI column: imePadding before verticalScroll, and the parent's
    // scroll state, so both layouts share one scroll position.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .imePadding()
            .verticalScroll(scrollState)
            .padding(start = 20.dp, end = 20.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // 分类选择器
        ExpandableCategorySelector(category, onCategoryChange)

        // 标题输入区域
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .clip(SmoothCornerShape(20.dp))
                .background(AppColors.background(isDark, 0.9f))
        ) {
            // The title field is controlled through onTitleChange and uses the same placeholder
            // and clear-icon padding scheme as the AI input; maxLines caps it at five visible
            // lines inside the fixed 120dp box.
            BasicTextField(
                value = title,
                onValueChange = onTitleChange,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
                    .padding(end = if (title.isNotEmpty()) 28.dp else 0.dp),
                textStyle = TextStyle(
                    color = AppColors.textPrimary(),
                    fontSize = 15.sp,
                    fontFamily = DefaultFonts.sansSerif
                ),
                maxLines = 5,
                minLines = 1,
                cursorBrush = SolidColor(AppColors.blue),
                decorationBox = { innerTextField ->
                    Box {
                        if (title.isEmpty()) {
                            BasicText(
                                "输入待办标题",
                                style = TextStyle(color = AppColors.textTertiary(), fontSize = 15.sp)
                            )
                        }
                        innerTextField()
                    }
                }
            )
            // Clearing writes the empty string, which can turn off hasChanges and canSave when
            // nothing else is filled.
            if (title.isNotEmpty()) {
                Icon(
                    painter = painterResource(android.R.drawable.ic_menu_close_clear_cancel),
                    contentDescription = "清除",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 8.dp, end = 8.dp)
                        .size(18.dp)
                        .clickable { onTitleChange("") },
                    tint = AppColors.textTertiary()
                )
            }
        }

        // 图片选择
        if (imageUri == null) {
            // Shown only while no image is chosen; it launches the parent's picker with an image
            // MIME filter, and the parent writes the result into imageUri.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .clip(SmoothCornerShape(20.dp))
                    .background(AppColors.background(isDark, 0.7f))
                    .clickable { imagePicker.launch("image/*") },
                contentAlignment = Alignment.Center
            ) {
                BasicText(
                    "添加图片",
                    style = TextStyle(
                        color = AppColors.blue,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = DefaultFonts.sansSerif
                    )
                )
            }
        }

        AnimatedVisibility(
            visible = imageUri != null,
            enter = fadeIn(animationSpec = tween(200)),
            exit = fadeOut(animationSpec = tween(150))
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(SmoothCornerShape(12.dp))
                    .background(AppColors.background(isDark, 0.7f))
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                BasicText(
                    text = imageUri?.lastPathSegment ?: "",
                    modifier = Modifier.weight(1f),
                    style = TextStyle(color = AppColors.textPrimary(), fontSize = 13.sp, fontFamily = DefaultFonts.sansSerif)
                )
                Icon(
                    painter = painterResource(android.R.drawable.ic_menu_close_clear_cancel),
                    contentDescription = "清除",
                    modifier = Modifier.size(18.dp).clickable { onImageChange(null) },
                    tint = AppColors.textTertiary()
                )
            }
        }

        // As in the AI layout, the picker flag stays here and only a confirmed time reaches the
        // parent, where a non-null value waits for the permission result.
        var showReminderPicker by remember { mutableStateOf(false) }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            OptionCard(
                liveUpdate, "实时动态", "实时动态", { onLiveUpdateChange(!liveUpdate) },
                Modifier.weight(1f), 2131034156, 2131034229
            )
            OptionCard(
                reminderTime != null, "提醒时间", "提醒时间", { showReminderPicker = true },
                Modifier.weight(1f), 2131034238, 2131034232
            )
        }

        ReminderTimePickerDialog(
            showReminderPicker,
            { showReminderPicker = false },
            { time ->
                showReminderPicker = false
                onReminderChange(time)
            },
            reminderTime
        )

        AnimatedVisibility(
            visible = reminderTime != null,
            enter = fadeIn(animationSpec = tween(200)),
            exit = fadeOut(animationSpec = tween(150))
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(SmoothCornerShape(12.dp))
                    .background(AppColors.background(isDark, 0.7f))
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                BasicText(
                    text = reminderTime?.let { DateFormat.getDateTimeInstance().format(Date(it)) } ?: "",
                    modifier = Modifier.weight(1f),
                    style = TextStyle(color = AppColors.textPrimary(), fontSize = 13.sp, fontFamily = DefaultFonts.sansSerif)
                )
                Icon(
                    painter = painterResource(android.R.drawable.ic_menu_close_clear_cancel),
                    contentDescription = "清除",
                    modifier = Modifier.size(18.dp).clickable { onReminderChange(null) },
                    tint = AppColors.textTertiary()
                )
            }
        }

        Spacer(Modifier.height(16.dp))
    }
}

/** 开关选项卡片：图标在上，文字在下 */
@Composable
fun OptionCard(
    isActive: Boolean,
    activeLabel: String,
    inactiveLabel: String,
    onClick: () -> Unit,
    modifier: Modifier,
    activeIcon: Int,
    inactiveIcon: Int
) {
    val isDark = AppTheme.isDark()
    // Background, icon tint and label colour all switch on isActive, with a 15% alpha blue fill
    // while active; activeIcon and inactiveIcon are drawable resource ids handed to
    // painterResource.
    Box(
        modifier = modifier
            .height(64.dp)
            .clip(SmoothCornerShape(20.dp))
            .background(if (isActive) AppColors.blue.copy(alpha = 0.15f) else AppColors.background(isDark, 0.9f))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The content description reports the on or off state rather than the card's label.
            Icon(
                painter = painterResource(if (isActive) activeIcon else inactiveIcon),
                contentDescription = if (isActive) "已开启" else "已关闭",
                modifier = Modifier.size(22.dp),
                tint = if (isActive) AppColors.blue else AppColors.textTertiary()
            )
            Spacer(modifier = Modifier.height(4.dp))
            BasicText(
                text = if (isActive) activeLabel else inactiveLabel,
                style = TextStyle(
                    color = if (isActive) AppColors.blue else AppColors.textPrimary(),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = DefaultFonts.sansSerif
                )
            )
        }
    }
}

// AppColors' theme colours in the call form this file uses
@Composable private fun AppColors.textPrimary() = textPrimary
@Composable private fun AppColors.textSecondary() = textSecondary
@Composable private fun AppColors.textTertiary() = textTertiary
@Composable private fun AppColors.divider() = divider
private fun AppColors.primary() = primary
/**
 * Both arguments go to surfaceWithAlpha; this file uses alpha 0.9 for input boxes, cards and the
 * selector, 0.7 for buttons, detail rows and the category list, and 1 for the backdrop fill.
 */
private fun AppColors.background(isDark: Boolean, alpha: Float) = surfaceWithAlpha(isDark, alpha)
