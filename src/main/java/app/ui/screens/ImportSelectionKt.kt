package app.ui.screens

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.FormatListBulleted
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.backup.TransferViewModel
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import app.util.LoadingDialog
import com.kyant.backdrop.backdrops.layerBackdrop as backdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop as rememberBackdropState
import com.mt.pronto.ProntoApp
import androidx.compose.foundation.shape.RoundedCornerShape
import ui.glass.ConfirmationDialog
import ui.glass.BlurTopBar

@Composable
fun ImportSelectionScreen(onNavigateBack: () -> Unit, uriString: String) {
    val context = LocalContext.current
    // remember has no keys, so one view model lives for as long as this screen stays in
    // composition. The cast requires the application class to be ProntoApp, otherwise it throws
    // ClassCastException.
    val viewModel = remember {
        TransferViewModel(context, (context.applicationContext as ProntoApp).todoRepository)
    }
    // importState comes from uiStateFlow and covers the import itself: loading dialog, result
    // message and incompatibility. It is separate from the selection state below.
    val importState by viewModel.uiStateFlow.collectAsState()
    // The State object is kept as well as its value, because the child sections receive
    // selectionHolder and read the current selection themselves.
    val selectionHolder = viewModel.dialogStateFlow.collectAsState()
    val selectionState by selectionHolder
    val backgroundColor = AppColors.background
    // 背景层以背景色绘制
    val backdropState = rememberBackdropState {
        drawRect(backgroundColor)
    }
    val scrollState = rememberLazyListState()
    // This is true as soon as the list moves at all. For example, index 0 with offset 0 gives
    // false, while index 0 with offset 5 or index 1 with offset 0 gives true. It decides whether
    // the top bar shows its backdrop.
    val isScrolled = scrollState.firstVisibleItemScrollOffset > 0 || scrollState.firstVisibleItemIndex > 0
    // The Unit key registers the effect once, so the cleanup runs exactly when the screen leaves
    // composition, not on recomposition.
    DisposableEffect(Unit) {
        onDispose { viewModel.clearState() }
    }
    // Keyed on uriString, so the import starts on first composition and restarts only if a
    // different URI is passed.
    LaunchedEffect(uriString) { viewModel.importFile(uriString) }
    // Keyed on the message value, so the handler runs again only when the message changes. A null
    // message makes handleImportResult return at once.
    LaunchedEffect(importState.resultMessage) { handleImportResult(context, importState, viewModel, onNavigateBack) }
    Box(
        modifier = Modifier.fillMaxSize().background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        // selectionState.isLoading replaces the whole list with a centred spinner. This is
        // independent of importState.isLoading, which shows the overlay dialog further down.
        if (selectionState.isLoading) Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = AppColors.blue)
        } else {
            // Without backupData nothing can be selected, so the else branch shows a single
            // centred text instead of the sections.
            if ( selectionState.backupData != null ) LazyColumn(
                modifier = Modifier.fillMaxSize().backdrop(backdropState),
                state = scrollState,
                verticalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                item {
                    SettingsSection("备份信息") { BackupInfoContent(selectionState) }
                }
                item {
                    // ImportMergeModeSection returns a composable lambda, which is invoked here
                    // right away inside the card.
                    SettingsSection("导入方式") { ImportMergeModeSection(viewModel, selectionHolder).invoke() }
                }
                item {
                    // The header shows selected over total. For example, 3 chosen of 10 groups
                    // gives "(3/10)". A null group list counts as 0.
                    SettingsSection("选择分组 (${selectionState.selectedGroupIds.size}/${selectionState.backupData?.groups?.size ?: 0})") {
                        ImportSelectionContentDetail(selectionHolder, viewModel)
                    }
                }
                item {
                    SettingsSection("选择记忆 (${selectionState.selectedTodoIds.size}/${selectionState.backupData?.todos?.size ?: 0})") {
                        // Like the merge-mode section, ImportSelectionContent2 returns a
                        // composable lambda that is called immediately with ().
                        ImportSelectionContent2(viewModel, selectionHolder)()
                    }
                }
                item { ImportSummaryItem(viewModel, selectionHolder) }
                // Trailing space keeps the last card clear of the screen's bottom edge.
                item { Spacer(modifier = Modifier.height(40.dp)) }
            } else {
                val incompatibleMessage = importState.resultMessage
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center){
                    var noBackupDataText = "无备份数据"
                    // A non-null message without "成功" is shown in place of the default text. For
                    // example, a success message such as "导入成功" still leaves "无备份数据".
                    if (incompatibleMessage != null && !incompatibleMessage.contains("成功")) {
                        noBackupDataText = incompatibleMessage
                    }
                    BasicText(
                        text = noBackupDataText,
                        style = TextStyle(
                            color = AppColors.textSecondary,
                            fontSize = 16.sp,
                            fontFamily = DefaultFonts.sansSerif,
                            textAlign = TextAlign.Center
                        )
                    )
                }
            }
        }
        // The bar is declared after the content in the same Box, so it is drawn on top of the list
        // at the top-left.
        BlurTopBar(
            text = "选择导入内容",
            backdrop = backdropState,
            showBackdrop = isScrolled,
            leading = { BackButton(onClick = onNavigateBack) }
        )
    }
    var isLoading = importState.isLoading
    // This overlay is drawn outside the Box, so it covers the whole screen while the import
    // reports loading.
    if ( isLoading ) LoadingDialog(importState.loadingMessage)
    var showIncompatible = importState.showIncompatibleDialog
    // Both confirming and dismissing cancel the import and leave the screen, so an incompatible
    // backup can never continue to the selection list.
    if ( showIncompatible ) {
        val incompatibleMessage = importState.incompatibleMessage
        ConfirmationDialog(
            title = "版本不兼容",
            message = incompatibleMessage,
            confirmText = "确定",
            dismissText = null,
            onConfirm = { viewModel.cancelImport()
                onNavigateBack()
            },
            onDismiss = { viewModel.cancelImport()
                onNavigateBack()
            })
    }
}

/**
 * Draws one tappable strategy row with a title over a subtitle. A check mark appears only when
 * isChecked; the caller owns the checked state and changes it in onClick.
 */
@Composable
fun ImportStrategyOption(
    title: String,
    subtitle: String,
    isChecked: Boolean,
    onClick: () -> Unit
) {
    Row(modifier = Modifier.fillMaxWidth().clickable(onClick = { onClick() })
        .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically)
    {
        // weight(1f) lets the text column take the remaining width, which keeps the check mark
        // pinned to the right end.
        Column(modifier = Modifier.weight(1f))
        {
            BasicText(text = title,
                style = TextStyle(color = AppColors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = DefaultFonts.sansSerif))
            BasicText(text = subtitle,
                style = TextStyle(color = AppColors.textSecondary,
                    fontSize = 12.sp,
                    fontFamily = DefaultFonts.sansSerif))
        }
        if (isChecked) {
           CheckIcon()
        }
    }
}
/**
 * Draws a white outlined circle with a check mark, scaled to the shorter canvas side. On the 20dp
 * canvas the short stroke runs from (5,11)dp to (9,15)dp, and the long stroke from there up to
 * (16,6)dp.
 */
@Composable
fun CheckIcon(){
    Canvas(modifier = Modifier.size(20.dp)) {
        drawCircle(
            color = Color.White,
            radius = size.minDimension / 2f,
            style = Stroke(0.8.dp.toPx())
        )
        drawLine(
            color = Color.White,
            start = androidx.compose.ui.geometry.Offset(size.minDimension * 0.25f, size.minDimension * 0.55f),
            end = androidx.compose.ui.geometry.Offset(size.minDimension * 0.45f, size.minDimension * 0.75f),
            strokeWidth = 0.8.dp.toPx(),
            cap = StrokeCap.Round
        )
        drawLine(
            color = Color.White,
            start = androidx.compose.ui.geometry.Offset(size.minDimension * 0.45f, size.minDimension * 0.75f),
            end = androidx.compose.ui.geometry.Offset(size.minDimension * 0.8f, size.minDimension * 0.3f),
            strokeWidth = 0.8.dp.toPx(),
            cap = StrokeCap.Round
        )
    }
}
/**
 * Shows a label at the left and its value at the right of one full-width row.
 */
@Composable
fun InfoRow(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        BasicText(text = label, style = TextStyle(color = AppColors.textSecondary, fontSize = 14.sp, fontFamily = DefaultFonts.sansSerif))
        // The weighted spacer absorbs all free width, pushing the value to the right edge
        // regardless of label length.
        Spacer(modifier = Modifier.weight(1f))
        BasicText(
            text = value,
            style = TextStyle(
                color = AppColors.textPrimary,
                fontSize = 14.sp,
                fontFamily = DefaultFonts.sansSerif
            )
        )
    }
}

/**
 * Draws a selectable row with a title, an optional badge, an optional subtitle and a round check
 * box. Tapping anywhere calls onCheckedChange; the row does not toggle itself.
 */
@Composable
fun SelectableItem(
    title: String,
    subtitle: String?,
    isChecked: Boolean,
    isExists: Boolean,
    showUpdateUi: Boolean,
    onCheckedChange: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { onCheckedChange() })
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f).padding(end = 12.dp)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                BasicText(
                    text = title,
                    modifier = Modifier.weight(1f, fill = false),
                    style = TextStyle(
                        color = if (isExists && !showUpdateUi) AppColors.textTertiary else AppColors.textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = DefaultFonts.sansSerif
                    )
                )
                // The update badge takes priority, so an item that both exists and has an update
                // shows only "有更新".
                if (showUpdateUi) {
                    // 有更新标记：浅主题色底色，主题色文字
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(AppColors.blue.copy(alpha = 0.15f))
                            .padding(horizontal = 6.dp, vertical = 2.dp)
                    ) {
                        BasicText(
                            text = "有更新",
                            style = TextStyle(
                                color = AppColors.blue,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = DefaultFonts.sansSerif
                            )
                        )
                    }
                } else if (isExists) {
                    // 仅存在UI：暗色底色暗色文字
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(AppColors.textTertiary.copy(alpha = 0.15f))
                            .padding(horizontal = 6.dp, vertical = 2.dp)
                    ) {
                        BasicText(
                            text = "已存在",
                            style = TextStyle(
                                color = AppColors.textTertiary,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = DefaultFonts.sansSerif
                            )
                        )
                    }
                }
            }
            // The subtitle line is left out entirely when subtitle is null.
            subtitle?.let {
                BasicText(
                    text = it,
                    style = TextStyle(
                        color = AppColors.textSecondary,
                        fontSize = 12.sp,
                        fontFamily = DefaultFonts.sansSerif
                    )
                )
            }
        }

        // A checked item gets a solid blue circle with a white tick. An unchecked one stays
        // transparent with a half-transparent grey ring.
        Box(
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape)
                .background(if (isChecked) AppColors.blue else Color.Transparent)
                .border(
                    2.dp,
                    if (isChecked) AppColors.blue else AppColors.textTertiary.copy(alpha = 0.5f),
                    CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            if (isChecked) {
                BasicText(
                    text = "✓",
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = DefaultFonts.sansSerif
                    )
                )
            }
        }
    }
}

/**
 * 设置项分组：标题加卡片容器
 */
@Composable
fun SettingsSection(
    title: String,
    content: @Composable () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Section标题（只读文本框）
        BasicTextField(
            value = title,
            onValueChange = {},
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
            enabled = false,
            textStyle = TextStyle(
                color = AppColors.textSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = DefaultFonts.sansSerif
            )
        )

        // 卡片容器
        Box(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(AppColors.getSurfaceColor(0.7f))

        ) {
            // The content is placed inside a card that is clipped to 20dp rounded corners, so its
            // background and click ripples stay inside them.
            content()
        }
    }
}

/** 备份信息：the manifest of the backup being imported. */
@Composable
fun BackupInfoContent(selectionState: app.backup.ImportSelectionState) {
    // With no manifest the section renders nothing, leaving an empty card.
    val manifest = selectionState.manifest ?: return
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        InfoRow("应用版本", manifest.appVersion)
        // exportTime is passed to java.util.Date as epoch milliseconds and formatted in the
        // device's default locale down to minutes.
        InfoRow("备份时间", java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault()).format(java.util.Date(manifest.exportTime)))
        InfoRow("来源设备", manifest.deviceName)
        InfoRow("记忆数量", "${manifest.stats.todoCount}")
        InfoRow("分组数量", "${manifest.stats.groupCount}")
    }
}

/**
 * Each result message toasts once and is cleared; after a successful import (a message containing
 * "成功") the screen closes.
 */
suspend fun handleImportResult(
    context: android.content.Context,
    importState: app.backup.BackupUiState,
    viewModel: TransferViewModel,
    onNavigateBack: () -> Unit
) {
    // Returns at once when no message is set. Every non-null message is shown as a short toast.
    val message = importState.resultMessage ?: return
    android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()
    // Only a success clears the message before navigating back. Other messages stay in state,
    // where the fallback text can display them.
    if (message.contains("成功")) {
        viewModel.clearResultMessage()
        onNavigateBack()
    }
}

/**
 * This is a positional wrapper: isExisting maps to isExists and hasUpdated to showUpdateUi.
 */
@Composable
fun selectableItem(title: String, subtitle: String?, isSelected: Boolean, isExisting: Boolean, hasUpdated: Boolean, onClick: () -> Unit) =
    SelectableItem(title, subtitle, isSelected, isExisting, hasUpdated, onClick)

/**
 * This is a positional wrapper: description becomes the subtitle and selected becomes isChecked.
 */
@Composable
fun importStrategyOption(title: String, description: String, selected: Boolean, onClick: () -> Unit) =
    ImportStrategyOption(title, description, selected, onClick)

/** Leaving the import screen: DisposableCleanup kind 0 deletes the temporary import file and resets the import state. */
fun TransferViewModel.clearState() = DisposableCleanup(this, 0).dispose()
