/*
 * Shows a bottom sheet for editing a group's name and description, with an animated dimming scrim
 * behind it. EditGroupSheet owns the edit state: when the sheet becomes visible, it loads the
 * group from the repository into local name and description state. EditGroupSheetContent only
 * renders those values and reports edits and button presses back through callbacks. Back presses,
 * scrim taps and the cancel button compare the current text with the loaded group and either close
 * at once or open a discard confirmation. Saving trims the fields, writes the updated copy through
 * the repository, notifies the caller and then closes.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.DefaultFonts
import app.ui.theme.ThemePresets
import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop as rememberBackdrop
import com.mt.pronto.ProntoApp
import com.mt.pronto.data.model.Group as TodoGroup
import ai.todo.analysis.TodoRepository
import kotlinx.coroutines.launch
import androidx.activity.compose.BackHandler
import app.ui.shape.SmoothCornerShape
import ui.glass.ConfirmationDialog
import app.ui.components.GlassButton

/**
 * The caller owns visibility: this function never hides itself and only calls onDismiss, after a
 * save, a confirmed discard or a dismissal with no unsaved edits.
 */
@Composable
fun EditGroupSheet(
    visible: Boolean,
    groupId: String?,
    onDismiss: () -> Unit,
    repository: TodoRepository,
    onSaved: ((TodoGroup) -> Unit)?
) {
    // The cast requires the application object to be a ProntoApp; any other Application type
    // throws ClassCastException here.
    val appObj = LocalContext.current.applicationContext as ProntoApp
    val isDarkMode = AppTheme.isDark
    val coroutineScope = rememberCoroutineScope()
    rememberScrollState()

    // 根据主题色动态计算 sheetBackground
    val currentThemeColor = appObj.themeColor
    // Picks the preset whose light or dark color equals the current theme color. If none matches,
    // the first preset is used, so ThemePresets.presets must not be empty or first() throws.
    val matchedPreset = ThemePresets.presets.find { preset ->
        currentThemeColor.value == preset.light || currentThemeColor.value == preset.dark
    } ?: ThemePresets.presets.first()

    // In dark mode the sheet color comes from the matched preset's dark color, lightened. The
    // exception is one fixed theme color value, which maps to a fixed color instead. In light mode
    // the preset's light color is used unchanged.
    val sheetBackground = if (isDarkMode) {
        if (currentThemeColor.value == Color(0xFFF7F7F7)) {
            Color(0xFF1A1A1A)
        } else {
            // Each channel is raised by 0.05 and clamped at 1, so a channel of 0.20 becomes 0.25
            // while 0.98 becomes 1.0 rather than 1.03. Alpha stays opaque by the constructor
            // default.
            matchedPreset.dark.let { accent ->
                Color(
                    red = minOf(accent.red + 0.05f, 1f),
                    green = minOf(accent.green + 0.05f, 1f),
                    blue = minOf(accent.blue + 0.05f, 1f)
                )
            }
        }
    } else {
        matchedPreset.light
    }

    // The backdrop layer is filled with black in dark mode and white otherwise, and is passed down
    // for the glass buttons to draw against.
    val backdrop = rememberBackdrop {
        drawRect(if (isDarkMode) Color.Black else Color.White)
    }

    // Holds the group as loaded and stays null until the load effect finds one. While it is null,
    // dismissal closes without asking and save does nothing.
    val group = remember { 
        mutableStateOf<TodoGroup?>(null)
    }
    val name = remember { 
        mutableStateOf("")
    }
    val description = remember { 
        mutableStateOf("")
    }
    // True while a save is running. It disables the save button and blocks back handling and scrim
    // taps, and it is cleared just before the sheet closes.
    val isBackgroundMatching = remember {
        mutableStateOf(false)
    }

    // Controls the discard confirmation dialog, which is drawn last so it sits on top of the
    // sheet.
    var showDiscardDialog by remember { mutableStateOf(false) }

    // Reruns whenever visibility or the group id changes, and loads only while visible. If the id
    // is null or the repository finds no group, the existing state is left unchanged.
    LaunchedEffect(visible, groupId) {
        if (!visible) return@LaunchedEffect
        val foundGroup = groupId?.let { repository.getGroupById(it) }
        if (foundGroup != null) {
            group.value = foundGroup
            name.value = foundGroup.name
            // A null description is shown as empty text. The change check applies the same
            // orEmpty, so a stored null and an empty field compare equal.
            description.value = foundGroup.description.orEmpty()
        }
    }

    // Back and a scrim tap ask before dropping edits.
    val dismissOrAskToDiscard: () -> Unit = {
        val current = group.value
        if (current != null &&
            (name.value != current.name || description.value != current.description.orEmpty())
        ) {
            // Any difference from the loaded group in either field counts as an unsaved edit, even
            // whitespace alone, and asks for confirmation first.
            showDiscardDialog = true
        } else {
            onDismiss()
        }
    }

    // Back is intercepted only while the sheet is shown and no save is running; otherwise the
    // press goes to the next handler.
    BackHandler(enabled = visible && !isBackgroundMatching.value, onBack = dismissOrAskToDiscard)

    // Bottom alignment anchors the sheet to the screen bottom. The scrim is declared first, so it
    // fills the whole box behind the sheet.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        AnimatedVisibility(
            visible = visible, enter = fadeIn(
                tween(300)
            ), exit = fadeOut(tween(200))
        ) {
            // The scrim dims the screen with 40 percent black and turns every tap on it into a
            // dismiss request.
            Box(
                modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)).pointerInput(Unit) {
                    detectTapGestures {
                        // Taps are ignored during a save, matching the back handler.
                        if (!isBackgroundMatching.value) dismissOrAskToDiscard()
                    }
                }
            )
        }

        // The sheet enters from one full sheet height below, because the lambda returns the full
        // height as the starting offset, sliding in over 400 ms. It slides back out over 300 ms,
        // and each direction is combined with a fade.
        AnimatedVisibility(
            visible = visible, enter = slideInVertically(
                animationSpec = tween(
                    durationMillis = 400, easing = CubicBezierEasing(0.2f, 0.8f, 0.1f, 1f)
                )
            ) { it } + fadeIn(
                tween(300)
            ), exit = slideOutVertically(
                animationSpec = tween(
                    durationMillis = 300, easing = CubicBezierEasing(0.4f, 0f, 0.9f, 0.9f)
                )
            ) { it } + fadeOut(tween(200))
        ) {
            // The content receives plain values and callbacks, so every state change happens in
            // the lambdas defined here.
            EditGroupSheetContent(
                backdrop = backdrop,
                isDarkMode = isDarkMode,
                sheetBackground = sheetBackground,
                groupId = groupId,
                name = name.value,
                onNameChange = { name.value = it },
                description = description.value,
                onDescriptionChange = { description.value = it },
                isSaving = isBackgroundMatching.value,
                onCancel = {
                    val current = group.value
                    if (current != null &&
                        (name.value != current.name || description.value != current.description.orEmpty())
                    ) {
                        // This is the same unsaved-edit check as dismissOrAskToDiscard, so cancel
                        // behaves like back and a scrim tap.
                        showDiscardDialog = true
                    } else {
                        onDismiss()
                    }
                },
                onSave = {
                    val current = group.value
                    if (current != null) {
                        // Set before launching, so once the sheet recomposes the save button is
                        // disabled and a second tap cannot start another save.
                        isBackgroundMatching.value = true
                        coroutineScope.launch {
                            // A name of " Work " is saved as "Work". A description of only spaces
                            // trims to empty, and ifBlank turns it into null, so an emptied
                            // description is stored as null rather than "".
                            val updated = current.copy(
                                name = name.value.trim(),
                                description = description.value.trim().ifBlank {
                                    null
                                }
                            )
                            // onSaved and onDismiss run only after updateGroup returns. If it
                            // throws, the coroutine ends there and neither is called.
                            repository.updateGroup(updated)
                            onSaved?.invoke(updated)
                            isBackgroundMatching.value = false
                            // Clearing the flag before onDismiss re-enables back handling and the
                            // save button for any later opening.
                            onDismiss()
                        }
                    }
                }
            )
        }

        // 放弃确认弹窗
        if (showDiscardDialog) {
            // The confirm button ("continue editing") only closes the dialog and keeps the edits.
            // The dismiss button ("discard") closes the dialog and then the sheet, dropping the
            // edits.
            ConfirmationDialog(
                title = "放弃编辑",
                message = "确定要放弃编辑分组吗？已修改的内容将不会保存。",
                confirmText = "继续编辑",
                dismissText = "放弃",
                onConfirm = { showDiscardDialog = false },
                onDismiss = {
                    showDiscardDialog = false
                    onDismiss()
                },
                confirmColor = AppColors.blue
            )
        }
    }
}

/**
 * Stateless form of the sheet: it holds only its own scroll state and reports every edit and
 * button press through callbacks. The title shows a create label when groupId is null and an edit
 * label otherwise.
 */
@Composable
fun EditGroupSheetContent(
    backdrop: Backdrop,
    isDarkMode: Boolean,
    sheetBackground: Color,
    groupId: String?,
    name: String,
    onNameChange: (String) -> Unit,
    description: String,
    onDescriptionChange: (String) -> Unit,
    isSaving: Boolean,
    onCancel: () -> Unit,
    onSave: () -> Unit
) {
    // Scroll state for the field area only; the header row stays fixed above it.
    val scrollState = rememberScrollState()
    // 名称不为空且未在保存时才可保存；描述可以留空
    val canSave = !name.isBlank() && !isSaving

    // Only the top corners are rounded, because the sheet sits on the bottom edge. The navigation
    // bar and keyboard insets are applied after the background, so the colored area extends under
    // them.
    Column(
        modifier = Modifier.fillMaxWidth().clip(
            RoundedCornerShape(
                topStart = 32.dp, topEnd = 32.dp
            )
        ).background(sheetBackground).navigationBarsPadding().imePadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Drag handle drawn as a 36 by 4 dp bar; it has no gesture attached.
        Box(
            modifier = Modifier.padding(top = 12.dp, bottom = 8.dp).size(
                36.dp, 4.dp
            ).clip(SmoothCornerShape(2.dp)).background(
                AppColors.getTextTertiary().copy(
                    alpha = 0.5f
                )
            )
        )

        // The two weighted spacers split the leftover width equally, placing the title midway in
        // the space between the two buttons.
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            GlassButton(
                onClick = onCancel,
                backdrop = backdrop
            ) {
                BasicText(
                    text = "取消", style = TextStyle(
                        fontSize = 16.sp,
                        color = if (isDarkMode) Color.White else Color.Black,
                        fontFamily = DefaultFonts.sansSerif
                    )
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            BasicText(
                text = if (groupId == null) "新建分组" else "编辑分组", style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = AppColors.getTextPrimary(),
                    fontFamily = DefaultFonts.sansSerif
                )
            )
            Spacer(modifier = Modifier.weight(1f))
            // Disabled when the name is blank or a save is running; a name of three spaces, for
            // example, keeps it disabled. The label then drops to 40 percent alpha to show that
            // state.
            GlassButton(
                onClick = onSave,
                backdrop = backdrop,
                enabled = canSave
            ) {
                BasicText(
                    text = "保存", style = TextStyle(
                        fontSize = 16.sp,
                        color = if (canSave) AppColors.blue else AppColors.blue.copy(alpha = 0.4f),
                        fontFamily = DefaultFonts.sansSerif
                    )
                )
            }
        }

        // verticalScroll comes before padding, so the padding scrolls along with the fields.
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(scrollState).padding(
                start = 20.dp, end = 20.dp, bottom = 32.dp
            ), verticalArrangement = Arrangement.spacedBy(
                16.dp
            )
        ) {
            Column {
                BasicText(
                    text = "分组名称", style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        color = AppColors.getTextSecondary(),
                        fontFamily = DefaultFonts.sansSerif
                    )
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The name field sits in a box with a fixed 56 dp height, while the description
                // box below grows from a 120 dp minimum.
                Box(
                    modifier = Modifier.fillMaxWidth().height(56.dp).clip(SmoothCornerShape(20.dp)).background(
                        AppColors.brandTint(
                            isDarkMode, alpha = 0.9f
                        )
                    )
                ) {
                    BasicTextField(
                        value = name,
                        onValueChange = onNameChange,
                        modifier = Modifier.fillMaxSize().padding(16.dp),
                        textStyle = TextStyle(
                            fontSize = 16.sp,
                            color = AppColors.getTextPrimary(),
                            fontFamily = DefaultFonts.sansSerif
                        ),
                        cursorBrush = SolidColor(AppColors.blue),
                        decorationBox = { innerTextField ->
                            if (name.isEmpty()) {
                                // The placeholder appears only for empty text; whitespace-only
                                // text hides it.
                                BasicText(
                                    text = "输入分组名称", style = TextStyle(
                                        fontSize = 16.sp,
                                        color = AppColors.getTextTertiary(),
                                        fontFamily = DefaultFonts.sansSerif
                                    )
                                )
                            }
                            innerTextField()
                        }
                    )
                }
            }

            Column {
                BasicText(
                    text = "分组描述", style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        color = AppColors.getTextSecondary(),
                        fontFamily = DefaultFonts.sansSerif
                    )
                )
                Spacer(modifier = Modifier.height(8.dp))
                Box(
                    modifier = Modifier.fillMaxWidth().heightIn(min = 120.dp).clip(
                        SmoothCornerShape(
                            20.dp
                        )
                    ).background(
                        AppColors.brandTint(isDarkMode, alpha = 0.9f)
                    )
                ) {
                    // The field shows at most five lines at a time, and longer text scrolls inside
                    // it. The surrounding box grows to fit it from the 120 dp minimum.
                    BasicTextField(
                        value = description,
                        onValueChange = onDescriptionChange,
                        modifier = Modifier.fillMaxWidth().heightIn(min = 120.dp).padding(16.dp),
                        textStyle = TextStyle(
                            fontSize = 16.sp,
                            color = AppColors.getTextPrimary(),
                            fontFamily = DefaultFonts.sansSerif
                        ),
                        maxLines = 5,
                        cursorBrush = SolidColor(AppColors.blue),
                        decorationBox = { innerTextField ->
                            if (description.isEmpty()) {
                                BasicText(
                                    text = "输入分组描述", style = TextStyle(
                                        fontSize = 16.sp,
                                        color = AppColors.getTextTertiary(),
                                        fontFamily = DefaultFonts.sansSerif
                                    )
                                )
                            }
                            innerTextField()
                        }
                    )
                }
            }
            
            // Adds extra room below the description when scrolled to the end, on top of the 16 dp
            // item spacing and the 32 dp bottom padding.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
