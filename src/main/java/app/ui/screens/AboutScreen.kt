/*
 * Builds the About page in Jetpack Compose as one scrolling column drawn under a blurred top bar.
 * The column holds an app header with version and update-check rows, a changelog card, a crash-log
 * card shown only in debug mode, an acknowledgements card, legal links and a footer. AboutScreen
 * keeps all page state in remembered MutableState holders. Where a helper such as
 * CheckUpdateContinuation or CrashLogContent must write back into the page, it receives the holder
 * itself, not its value. Update data flows from the application object into local state, and a tap
 * on the update row either reopens a known update or starts a new check. selectedCrashLogState is
 * shared with CrashLogContent; any non-null file in it opens CrashLogDetailDialog, whose dismiss
 * sets it back to null.
 */
package app.ui.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.kyant.backdrop.backdrops.layerBackdrop as blurSource
import com.kyant.backdrop.backdrops.rememberLayerBackdrop as rememberBlurState
import com.mt.pronto.BuildConfig
import com.mt.pronto.ProntoApp
import app.ui.BackButton
import ui.glass.BlurTopBar
import ui.glass.ConfirmationDialog as ConfirmDialog
import app.crash.CrashHandler
import app.ui.ChevronDownIcon
import app.ui.ChevronRightIcon
import kotlinx.coroutines.launch
import app.ui.theme.AppColors
import androidx.compose.ui.text.font.FontFamily.Companion.SansSerif as AppFontFamily
import app.ui.theme.isDarkTheme
import app.update.UpdateDialog as AppUpdateDialog
import ai.todo.analysis.AiSettingsStore
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.ui.platform.UriHandler
import android.content.Context
import app.update.AppUpdateInfo
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

/**
 * 关于界面
 */
@Composable
fun AboutScreen(
    onNavigateBack: () -> Unit,
    onNavigateToChangelog: () -> Unit,
    onNavigateToPrivacyPolicy: () -> Unit,
    onNavigateToUserAgreement: () -> Unit,
) {
    isDarkTheme()
    val context = LocalContext.current
    // The cast requires the application object to be ProntoApp, which supplies the AI repository,
    // the settings store and the update state used below.
    val app = context.applicationContext as ProntoApp
    val settingsRepository = app.aiRepository
    val crashLogManager = CrashHandler.instance
    val backgroundColor = AppColors.background()
    // The backdrop layer paints the page background before the content, so the top bar blurring
    // this layer samples an opaque surface rather than transparent pixels.
    val blurState = rememberBlurState { drawRect(backgroundColor); drawContent() }

    // Several states are kept both as the MutableState object and as a delegated var. The var is
    // read and written inside this composable, while the object is what helpers receive so they
    // can update it from outside.
    val crashLogsExpanded = remember { mutableStateOf(false) }
    val selectedCrashLogState = remember { mutableStateOf<File?>(null) }
    var selectedCrashLog by selectedCrashLogState
    // Counts every tap on the version row and is not reset here. Each new total goes to
    // handleVersionTap together with the current debugMode flag.
    var versionClickCount by remember { mutableStateOf(0) }
    // Collected as Compose state, so a change to settings, such as debugMode flipping, recomposes
    // the page and shows or hides the crash-log card.
    val settings by settingsRepository.settings.collectAsState()
    val checkingUpdateState = remember { mutableStateOf(false) }
    var checkingUpdate by checkingUpdateState
    val updateInfoState = remember { mutableStateOf<AppUpdateInfo?>(null) }
    var updateInfo by updateInfoState
    val showUpdateDialogState = remember { mutableStateOf(false) }
    var showUpdateDialog by showUpdateDialogState
    val updateMessageState = remember { mutableStateOf<String?>(null) }
    var updateMessage by updateMessageState
    var showRevokeDialog by remember { mutableStateOf(false) }
    var showBetaBadge by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // Runs once when the screen enters composition. The badge appears only when BuildConfig marks
    // the build as alpha or bugfix.
    LaunchedEffect(Unit) {
        showBetaBadge = BuildConfig.IS_ALPHA || BuildConfig.IS_BUGFIX
    }

    // Both values are read by delegation from the application object, so this screen recomposes
    // whenever the app-wide update state changes.
    val pendingUpdateInfo by app.updateInfo
    val updateCheckResult by app.hasAvailableUpdate
    // Keyed on both values, so the effect reruns when either changes. Only a non-null pending
    // update is copied in, so a later null leaves the last known updateInfo in place.
    LaunchedEffect(pendingUpdateInfo, updateCheckResult) {
        pendingUpdateInfo?.let { updateInfo = it }
    }

    val versions = ChangelogVersions()
    val scrollState = rememberScrollState()
    // True as soon as the column has scrolled by even one pixel; it switches on the top bar's
    // divider.
    val isScrolled = scrollState.value > 0

    // Box children stack in declaration order. The scrolling column is drawn first, the top bar
    // over it, and any open dialog last.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
    ) {
        // The column is recorded into blurState so that BlurTopBar, drawn above it, can blur
        // whatever scrolls beneath.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .blurSource(blurState)
                .verticalScroll(scrollState)
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The 104.dp gap keeps the icon clear of the overlaid top bar while the column is
            // unscrolled.
            Spacer(modifier = Modifier.height(104.dp))
            Image(
                painter = painterResource(2131296258),
                contentDescription = "应用图标",
                modifier = Modifier
                    .size(80.dp)
                    .clip(RoundedCornerShape(20.dp)),
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = "Pronto 大狗记",
                style = TextStyle(
                    color = AppColors.textPrimary(),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFontFamily,
                ),
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Every clickable row and text on this page passes indication = null, so taps show no
            // ripple; each one remembers its own interaction source.
            Row(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    // The count is incremented before the call, so the first tap passes 1 and the
                    // fifth passes 5.
                    versionClickCount++
                    settingsRepository.handleVersionTap(context, versionClickCount, settings.debugMode)
                },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "版本：v2.0.5",
                    style = TextStyle(
                        color = AppColors.textPrimary(),
                        fontSize = 14.sp,
                        fontFamily = AppFontFamily,
                    ),
                )
                if (showBetaBadge) {
                    Spacer(modifier = Modifier.width(6.dp))
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(AppColors.Beta.copy(alpha = 0.15f))
                            .padding(horizontal = 6.dp, vertical = 2.dp)
                    ) {
                        Text(
                            text = "Beta",
                            style = TextStyle(
                                color = AppColors.Beta,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = AppFontFamily,
                            ),
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    // Taps are ignored while a check is running. If an update is already known and
                    // its info is loaded, the tap only reopens the dialog; otherwise it starts a
                    // new check.
                    if (!checkingUpdate) {
                        if (app.hasAvailableUpdate.value && updateInfo != null) {
                            showUpdateDialog = true
                        } else {
                            // The check the user asks for goes to the server each time: the
                            // spinner, then the dialog, 已是最新版本 or the error's message.
                            @Suppress("UNCHECKED_CAST")
                            scope.launch {
                                // The continuation receives the state holders rather than their
                                // values, so its writes to the spinner flag, message, update info
                                // and dialog flag recompose this row and the dialogs.
                                CheckUpdateContinuation(
                                    context, app, checkingUpdateState as MutableState<Boolean?>, updateMessageState,
                                    updateInfoState, showUpdateDialogState as MutableState<Boolean?>,
                                ).run()
                            }
                        }
                    }
                },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The label applies the tap handler's tests in the same order: a running check
                // comes first, then a known update with loaded info, then the plain label.
                if (checkingUpdate) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(14.dp),
                        color = AppColors.Accent,
                        strokeWidth = 2.dp,
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = "检查中...",
                        style = TextStyle(
                            color = AppColors.Accent,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AppFontFamily,
                        ),
                    )
                } else if (app.hasAvailableUpdate.value && updateInfo != null) {
                    Text(
                        text = "发现新版本",
                        style = TextStyle(
                            color = AppColors.Accent,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AppFontFamily,
                        ),
                    )
                } else {
                    Text(
                        text = "检查更新",
                        style = TextStyle(
                            color = AppColors.Accent,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AppFontFamily,
                        ),
                    )
                }
            }
            // The value is copied into a local val so that the null check can smart-cast, which is
            // not possible on a delegated var.
            val message = updateMessage
            if (message != null) {
                Spacer(modifier = Modifier.height(4.dp))
                // Only the exact string 已是最新版本 is shown in the secondary text colour. Any other
                // text, such as an error message, is drawn in the fixed colour literal.
                Text(
                    text = message,
                    style = TextStyle(
                        color = if (message == "已是最新版本") AppColors.textSecondary() else Color(0xFFFF3B30),
                        fontSize = 12.sp,
                        fontFamily = AppFontFamily,
                    ),
                )
            }
            Spacer(modifier = Modifier.height(32.dp))
            // Read once here and shared by the acknowledgements list and the author link below.
            val uriHandler = LocalUriHandler.current

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(20.dp))
                    .background(AppColors.surfaceColor(0.7f))
                    .padding(20.dp)
            ) {
                Column {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) { onNavigateToChangelog() },
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = "更新日志",
                            style = TextStyle(
                                color = AppColors.textPrimary(),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = AppFontFamily,
                            ),
                        )
                        ChevronRightIcon(tint = AppColors.textTertiary())
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    // The first entry starts expanded, and the last one draws no divider. With
                    // three entries, a divider follows indices 0 and 1 but not index 2.
                    versions.forEachIndexed { index, changelog ->
                        ChangelogVersionItem(
                            version = changelog.version,
                            items = changelog.items,
                            initiallyExpanded = index == 0,
                            isLast = index == versions.size - 1,
                        )
                    }
                }
            }

            // The crash-log card exists only while settings.debugMode is true, and it animates in
            // and out as that flag changes. CrashLogContent receives the expanded flag, the
            // CrashHandler instance and the selected-file holder it can write to.
            AnimatedVisibility(visible = settings.debugMode) {
                with(CrashLogContent(crashLogsExpanded, crashLogManager, selectedCrashLogState)) { invoke() }
            }

            // Because it is remembered at this point in the column, the flag survives
            // recomposition but is lost when the screen leaves composition.
            var acknowledgementsExpanded by remember { mutableStateOf(false) }
            Spacer(modifier = Modifier.height(32.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(20.dp))
                    .background(AppColors.surfaceColor(0.7f))
                    .padding(20.dp)
            ) {
                Column {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) { acknowledgementsExpanded = !acknowledgementsExpanded },
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = "致谢",
                            style = TextStyle(
                                color = AppColors.textPrimary(),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = AppFontFamily,
                            ),
                        )
                        // The chevron turns to 180 degrees while the list is open and animates
                        // back to 0 when it closes.
                        val ackArrowRotation by animateFloatAsState(
                            targetValue = if (acknowledgementsExpanded) 180f else 0f,
                            label = "ack_arrow_rotation",
                        )
                        Box(modifier = Modifier.rotate(ackArrowRotation)) {
                            ChevronDownIcon(tint = AppColors.textSecondary())
                        }
                    }
                    // The list is composed only while it is expanded or still animating. It runs
                    // inside the AnimatedVisibility scope that AcknowledgementsList requires as
                    // its receiver.
                    AnimatedVisibility(visible = acknowledgementsExpanded) {
                        AcknowledgementsList(uriHandler = uriHandler)
                    }
                }
            }
            Spacer(modifier = Modifier.height(32.dp))

            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                    Text(
                        text = "用户协议",
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) { onNavigateToUserAgreement() },
                        style = TextStyle(
                            color = AppColors.Accent,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AppFontFamily,
                        ),
                    )
                    Text(
                        text = "隐私政策",
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) { onNavigateToPrivacyPolicy() },
                        style = TextStyle(
                            color = AppColors.Accent,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AppFontFamily,
                        ),
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                // Tapping only opens the confirmation dialog; nothing changes until its confirm
                // button is pressed.
                Text(
                    text = "撤回同意",
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) { showRevokeDialog = true },
                    style = TextStyle(
                        color = AppColors.textTertiary(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AppFontFamily,
                    ),
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            Row {
                Text(
                    text = "© 2026 Pronto 大狗记 · 作者：",
                    style = TextStyle(
                        color = AppColors.textTertiary(),
                        fontSize = 12.sp,
                        fontFamily = AppFontFamily,
                    ),
                )
                // Opens an external page through the platform URI handler.
                Text(
                    text = "张三",
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) { uriHandler.openUri("https://author.example") },
                    style = TextStyle(
                        color = AppColors.Accent,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AppFontFamily,
                    ),
                )
            }
            Spacer(modifier = Modifier.height(32.dp))
        }

        // Declared after the column so that it draws on top. It blurs blurState and shows its
        // divider only while isScrolled is true.
        BlurTopBar(
            title = "关于",
            blurState = blurState,
            showDivider = isScrolled,
            navigationIcon = { BackButton(onClick = onNavigateBack) },
        )

        // Any non-null selection shows the detail dialog. Its dismiss clears the selection, which
        // removes the dialog on the next recomposition.
        selectedCrashLog?.let { file ->
            CrashLogDetailDialog(file = file, onDismiss = { selectedCrashLog = null })
        }
        // Both the flag and non-null info are required, and the !! relies on this check made in
        // the same composition.
        if (showUpdateDialog && updateInfo != null) {
            AppUpdateDialog(updateInfo = updateInfo!!, onDismiss = { showUpdateDialog = false })
        }
        // Confirming writes a new agreement version through settingsStore and then closes the
        // dialog; dismissing only closes it.
        if (showRevokeDialog) {
            ConfirmDialog(
                title = "撤回同意",
                message = "撤回后将无法使用应用功能，但不会清除您的数据。您需要重新同意协议才能继续使用。\n\n确定要撤回吗？",
                confirmText = "确定撤回",
                dismissText = "取消",
                onConfirm = {
                    app.settingsStore.setAgreementVersion("")
                    showRevokeDialog = false
                },
                onDismiss = { showRevokeDialog = false },
                destructive = false,
                confirmColor = AppColors.Accent,
            )
        }
    }
}

/**
 * Draws a collapsible changelog section. Tapping the header flips expanded, the chevron rotation
 * follows the flag, and the item list animates in and out. initiallyExpanded is read only when the
 * state is first remembered, so changing it later does not move a section that is already shown.
 * Every section except the last is followed by a divider with 12.dp of space on each side.
 */
@Composable
fun ChangelogVersionItem(version: String, items: List<String>, initiallyExpanded: Boolean, isLast: Boolean) {
    var expanded by remember { mutableStateOf(initiallyExpanded) }
    val arrowRotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        label = "arrow_rotation",
    )

    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { expanded = !expanded }
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = version,
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    color = AppColors.textPrimary(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppFontFamily,
                ),
            )
            Box(modifier = Modifier.rotate(arrowRotation)) {
                ChevronDownIcon(tint = AppColors.textSecondary())
            }
        }
        AnimatedVisibility(visible = expanded) {
            Column {
                // Each item string becomes one Text line, in list order; an empty list gives an
                // empty column.
                items.forEach { item ->
                    Text(text = item, fontSize = 13.sp)
                }
            }
        }
        if (!isLast) {
            Spacer(modifier = Modifier.height(12.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(AppColors.divider())
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

/**
 * Shows one crash log file in a dialog. The file is read whole as UTF-8, and a read failure
 * becomes a message holding the exception text instead of being thrown.
 */
@Composable
fun CrashLogDetailDialog(file: File, onDismiss: () -> Unit) {
    // Keyed on file, so the read runs again only when a different file is passed, not on every
    // recomposition. The whole text is held in memory.
    val content = remember(file) {
        try {
            InputStreamReader(FileInputStream(file), Charsets.UTF_8).use { it.readText() }
        } catch (e: Exception) {
            "无法读取日志文件: ${e.message}"
        }
    }
    val context = LocalContext.current
    // The card's copy button (SelectAllToggle) puts the whole log on this clipboard.
    val clipboardManager = context.getSystemService(ClipboardManager::class.java)
    val isDark = isDarkTheme()
    val density = LocalDensity.current
    val blurState = rememberBlurState()
    val visibleState = remember { mutableStateOf(true) }
    var visible by visibleState
    // Dismissing first sets the shared visible flag to false and then notifies the caller. In
    // AboutScreen the caller clears selectedCrashLog, which takes the dialog out.
    val dismiss = {
        visible = false
        onDismiss()
    }

    // usePlatformDefaultWidth = false lets the content size itself across the screen, and
    // decorFitsSystemWindows = false lets it draw behind the system bars. A back press and a tap
    // outside both go to dismiss.
    Dialog(
        onDismissRequest = dismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
        ),
    ) {
        // The scrim and the animated card: CrashLogDialogContent with CrashLogDetailContent.
        CrashLogDialogContent(clipboardManager!!, context, visibleState, density, onDismiss, blurState, file, content, isDark)()
    }
}

/**
 * Draws one row of the crash-log list: the file name with every crash_ and .txt removed, its size
 * in whole kilobytes, and a chevron. Every row except the last is followed by a divider inset by
 * 20.dp.
 */
@Composable
fun CrashLogItem(file: File, isLast: Boolean, onClick: () -> Unit) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { onClick() }
                .padding(horizontal = 20.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column {
                // For crash_abc.txt the title is abc; replace removes every occurrence, not only
                // the prefix and suffix.
                Text(
                    text = file.name.replace("crash_", "").replace(".txt", ""),
                    style = TextStyle(
                        color = AppColors.textPrimary(),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AppFontFamily,
                    ),
                )
                Text(
                    text = "${file.length() / 1024} KB",
                    style = TextStyle(
                        color = AppColors.textSecondary(),
                        fontSize = 13.sp,
                        fontFamily = AppFontFamily,
                    ),
                )
            }
            ChevronRightIcon(tint = AppColors.textTertiary())
        }
        if (!isLast) {
            Box(
                modifier = Modifier
                    .padding(start = 20.dp)
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(AppColors.divider())
            )
        }
    }
}

// Colours read as calls here (AppColors.textPrimary()) are the theme colours themselves.
private operator fun Color.invoke(): Color = this

// The link colour of this page and the colour of its Beta badge.
private val AppColors.Accent: Color get() = primary
private val AppColors.Beta: Color get() = warning

// The newest three versions of ReleaseHistory, each entry as "type：content".
private class ChangelogEntry(val version: String, val items: List<String>)

/**
 * Converts each version returned by ReleaseHistory.getRecentVersions into a ChangelogEntry,
 * keeping their order and flattening each item to a string. AboutScreen expands the first result.
 */
private fun ChangelogVersions(): List<ChangelogEntry> =
    ReleaseHistory.getRecentVersions().map { v -> ChangelogEntry(v.version, v.items.map { "${it.type}：${it.content}" }) }

/**
 * Declared on AnimatedVisibilityScope, so it can be called only inside an AnimatedVisibility
 * block. It builds AboutAnimatedContent from the handler and invokes the result with that scope as
 * its argument.
 */
@Composable
private fun AnimatedVisibilityScope.AcknowledgementsList(uriHandler: UriHandler) = AboutAnimatedContent(uriHandler)(this)
