@file:OptIn(ExperimentalSerializationApi::class)

package app.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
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
import app.ui.LoadingDialogContent
import ui.glass.AddFieldDialog
import ui.glass.ConfirmationDialog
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

@Composable
fun LoadingDialog(message: String) {
    // The remembered no-op keeps one lambda across recompositions and means back presses and
    // outside taps never close this dialog. It goes away only when the caller stops composing it.
    val onDismiss = remember { { } }
    Dialog(
        onDismissRequest = onDismiss
    ) { LoadingDialogContent(message) }
}

/**
 * The cast throws ClassCastException if the application is not ProntoApp. prepareForUpdate runs
 * before the work is queued. The unique name with REPLACE cancels any earlier pending or running
 * download, so only the latest request runs.
 */
fun enqueueApkDownload(context: Context, versionName: String, downloadUrl: String, fileSize: Long) {
    val app = context.applicationContext as ProntoApp
    app.todoRepository.prepareForUpdate()

    // These keys and value types must match what ApkDownloadWorker reads from its input data.
    val workRequest = OneTimeWorkRequestBuilder<ApkDownloadWorker>().setInputData(
        workDataOf(
            "version_name" to versionName,
            "download_url" to downloadUrl,
            "file_size" to fileSize
        )
    ).build()
    WorkManager.getInstance(context)
        .enqueueUniqueWork("apk_download_work", ExistingWorkPolicy.REPLACE, workRequest)
}

fun createServer(
    port: Int,
    module: Application.() -> Unit
): EmbeddedServer<CIOApplicationEngine, CIOApplicationEngine.Configuration> {
    return embeddedServer(CIO, port = port, host = "0.0.0.0", module = module)
}

@Composable
fun rememberNotificationPermissionLauncher(
    onPermissionGranted: () -> Unit,
    onPermissionDenied: () -> Unit = remember { {} }
): () -> Unit {
    val context = LocalContext.current
    // The remembered launcher callback and the returned lambda are created once. Reading through
    // rememberUpdatedState lets them call the latest callbacks, not those from the first
    // composition.
    val currentOnPermissionGranted by rememberUpdatedState(onPermissionGranted)
    val currentOnPermissionDenied by rememberUpdatedState(onPermissionDenied)
    
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            currentOnPermissionGranted()
        } else {
            currentOnPermissionDenied()
        }
    }
    
    return remember {
        {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older releases,
            // or when it is already held, the grant callback runs at once without a prompt.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                currentOnPermissionGranted()
            }
        }
    }
}

// ---- detail and image preview: bridges for their compiled-form Java lambdas ----

/** AppColors.textPrimary for Java, where a Color is its Long value. */
@Composable
fun textPrimaryValue(): Long = app.ui.theme.AppColors.textPrimary.value.toLong()

/** TextStyle(color, fontSize, fontWeight Bold or unset) for Java. */
fun glyphTextStyle(color: Long, fontSizeSp: Int, bold: Boolean): androidx.compose.ui.text.TextStyle =
    androidx.compose.ui.text.TextStyle(
        color = androidx.compose.ui.graphics.Color(color.toULong()),
        fontSize = androidx.compose.ui.unit.TextUnit(fontSizeSp.toFloat(), androidx.compose.ui.unit.TextUnitType.Sp),
        fontWeight = if (bold) androidx.compose.ui.text.font.FontWeight.Bold else null
    )

/** BasicText(text, style = style) for Java. */
@Composable
fun basicText(text: String, style: androidx.compose.ui.text.TextStyle) {
    androidx.compose.foundation.text.BasicText(text, style = style)
}

/** Modifier.size(size.dp) for Java. */
fun sizeDp(modifier: androidx.compose.ui.Modifier, size: Float): androidx.compose.ui.Modifier =
    modifier.size(androidx.compose.ui.unit.Dp(size))

/** Modifier.padding(all.dp) for Java. */
fun paddingDp(modifier: androidx.compose.ui.Modifier, all: Float): androidx.compose.ui.Modifier =
    modifier.padding(androidx.compose.ui.unit.Dp(all))

/** Arrangement.spacedBy(space.dp) for Java. */
fun spacedByDp(space: Float): androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical =
    androidx.compose.foundation.layout.Arrangement.spacedBy(androidx.compose.ui.unit.Dp(space))

/** TextStyle(color, fontSize, fontFamily) for Java. */
fun familyTextStyle(color: Long, fontSizeSp: Int, fontFamily: androidx.compose.ui.text.font.FontFamily): androidx.compose.ui.text.TextStyle =
    androidx.compose.ui.text.TextStyle(
        color = androidx.compose.ui.graphics.Color(color.toULong()),
        fontSize = androidx.compose.ui.unit.TextUnit(fontSizeSp.toFloat(), androidx.compose.ui.unit.TextUnitType.Sp),
        fontFamily = fontFamily
    )

/** MoreVertIcon(tint, modifier) for Java. */
@Composable
fun moreVertIcon(tint: Long, modifier: androidx.compose.ui.Modifier) {
    app.ui.MoreVertIcon(androidx.compose.ui.graphics.Color(tint.toULong()), modifier)
}

/** BackIcon(tint, modifier) for Java: the settings pages' back-icon lambdas. */
@Composable
fun backIcon(tint: Long, modifier: androidx.compose.ui.Modifier) {
    app.ui.BackIcon(androidx.compose.ui.graphics.Color(tint.toULong()), modifier)
}

// ---- app/ui's top-level holders: bridges for their compiled-form Java lambdas ----

/** CategoryChip(title, count, isSelected, color, onClick, isExpanded) for Java (Color as Long). */
@Composable
fun categoryChip(title: String, count: Int, isSelected: Boolean, color: Long, onClick: () -> Unit, isExpanded: Boolean? = null) {
    app.ui.CategoryChip(title, count, isSelected, androidx.compose.ui.graphics.Color(color.toULong()), onClick, isExpanded)
}

/** SubCategoryChip(title, count, isSelected, selectedColor, onClick, iconRes, animationDelay) for Java. */
@Composable
fun subCategoryChip(title: String, count: Int, isSelected: Boolean, selectedColor: Long, onClick: () -> Unit, iconRes: Int?, animationDelay: Int) {
    app.ui.SubCategoryChip(title, count, isSelected, androidx.compose.ui.graphics.Color(selectedColor.toULong()), onClick, iconRes, animationDelay)
}

/** CommonBlurHeader for Java, whose javac (release 17) cannot read the backdrop library's classes. */
@Composable
fun commonBlurHeader(
    title: String, listState: androidx.compose.foundation.lazy.LazyListState, backdrop: Any, blurEnabled: Boolean,
    isSelectionMode: Boolean, selectedCount: Int, isSelectAllChecked: Boolean, onCancelSelection: () -> Unit,
    onToggleSelectAll: () -> Unit, modifier: androidx.compose.ui.Modifier, todos: List<TodoItem>? = null,
    categorySelectionState: androidx.compose.runtime.MutableState<com.mt.pronto.data.model.CategorySelectionState>? = null,
    isRefreshing: Boolean = false, onHeightChanged: ((androidx.compose.ui.unit.Dp) -> Unit)? = null
) {
    app.ui.CommonBlurHeader(
        title, listState, backdrop as com.kyant.backdrop.Backdrop, blurEnabled, isSelectionMode, selectedCount,
        isSelectAllChecked, onCancelSelection, onToggleSelectAll, modifier, todos, categorySelectionState,
        isRefreshing, onHeightChanged
    )
}

/** LazyListCenterScroll(density, state, index, itemSize.dp, viewportSize.dp) for Java, as a launch block. */
fun lazyListCenterScroll(
    density: androidx.compose.ui.unit.Density, state: androidx.compose.foundation.lazy.LazyListState, index: Int,
    itemSize: Float, viewportSize: Float
): suspend (kotlinx.coroutines.CoroutineScope) -> Unit =
    app.ui.LazyListCenterScroll(density, state, index, androidx.compose.ui.unit.Dp(itemSize), androidx.compose.ui.unit.Dp(viewportSize))

/** LiquidGlassIconButton for Java (backdrop as Any, size in dp as Float). */
@Composable
fun liquidGlassIconButton(
    onClick: () -> Unit, backdrop: Any, modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
    size: Float = 44f, enabled: Boolean = true, selected: Boolean = true, content: @Composable () -> Unit
) {
    app.ui.LiquidGlassIconButton(
        onClick, backdrop as com.kyant.backdrop.Backdrop, modifier, androidx.compose.ui.unit.Dp(size),
        enabled, selected, content
    )
}

/** AppColors.textSecondary for Java, where a Color is its Long value. */
@Composable
fun textSecondaryValue(): Long = app.ui.theme.AppColors.textSecondary.value.toLong()

/** AppColors.blue for Java. */
fun blueValue(): Long = app.ui.theme.AppColors.blue.value.toLong()

/** Color.Black for Java. */
fun blackValue(): Long = androidx.compose.ui.graphics.Color.Black.value.toLong()

/** CheckIcon(tint, modifier) for Java. */
@Composable
fun checkIcon(tint: Long, modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier) {
    app.ui.CheckIcon(androidx.compose.ui.graphics.Color(tint.toULong()), modifier)
}

/** CloseIcon(tint) for Java. */
@Composable
fun closeIcon(tint: Long) {
    app.ui.CloseIcon(androidx.compose.ui.graphics.Color(tint.toULong()))
}

/** Density.toPx(dp) for Java. */
fun dpToPx(density: androidx.compose.ui.unit.Density, dp: Float): Float =
    with(density) { androidx.compose.ui.unit.Dp(dp).toPx() }

/** SwipeSettleAction(...) for Java, as a launch block. */
fun swipeSettleAction(
    animatable: androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>,
    threshold: Float, velocityThreshold: Float, useFirstAction: Boolean, firstAction: (() -> Unit)?,
    secondAction: () -> Unit, useLeftAction: Boolean, leftAction: (() -> Unit)?, rightAction: () -> Unit
): suspend (kotlinx.coroutines.CoroutineScope) -> Unit = {
    app.ui.SwipeSettleAction(animatable, threshold, velocityThreshold, useFirstAction, firstAction, secondAction, useLeftAction, leftAction, rightAction)
}

/** TextStyle(color, fontSize, FontWeight.Normal, DefaultFonts.sansSerif, lineHeight) for Java. */
fun bodyTextStyle(color: Long, fontSizeSp: Int, lineHeightSp: Int): androidx.compose.ui.text.TextStyle =
    androidx.compose.ui.text.TextStyle(
        color = androidx.compose.ui.graphics.Color(color.toULong()),
        fontSize = androidx.compose.ui.unit.TextUnit(fontSizeSp.toFloat(), androidx.compose.ui.unit.TextUnitType.Sp),
        fontWeight = androidx.compose.ui.text.font.FontWeight.Normal,
        fontFamily = app.ui.theme.DefaultFonts.sansSerif,
        lineHeight = androidx.compose.ui.unit.TextUnit(lineHeightSp.toFloat(), androidx.compose.ui.unit.TextUnitType.Sp)
    )

/** Color.equals-impl0 for Java: two packed colours are the same colour. */
fun colorEquals(a: Long, b: Long): Boolean =
    androidx.compose.ui.graphics.Color(a.toULong()) == androidx.compose.ui.graphics.Color(b.toULong())

/** Color.unbox-impl for Java: the packed value of a boxed colour. */
fun colorValue(color: Any): Long = (color as androidx.compose.ui.graphics.Color).value.toLong()

/** Color.box-impl for Java: a packed colour as a boxed Color. */
fun boxColor(value: Long): Any = androidx.compose.ui.graphics.Color(value.toULong())

/** Offset.Zero for Java, packed. */
fun offsetZero(): Long = androidx.compose.ui.geometry.Offset.Zero.packedValue

/** SearchIcon(tint, modifier) for Java: the main screen's search-icon lambda. */
@Composable
fun searchIcon(tint: Long, modifier: androidx.compose.ui.Modifier) {
    app.ui.SearchIcon(androidx.compose.ui.graphics.Color(tint.toULong()), modifier)
}

/** Size.unbox-impl for Java: the packed value of a boxed size. */
fun sizeValue(size: Any): Long = (size as androidx.compose.ui.geometry.Size).packedValue

/** Offset.box-impl for Java: a packed offset as a boxed Offset. */
fun boxOffset(value: Long): Any = androidx.compose.ui.geometry.Offset(value)

/** Highlight.Default with its width and blur radius divided by [scale], at [alpha], for Java (the library's classes are Java 21, past javac's release). */
fun scaledHighlight(scale: Float, alpha: Float): Any =
    com.kyant.backdrop.highlight.Highlight.Default.let {
        it.copy(width = it.width / scale, blurRadius = it.blurRadius / scale, alpha = alpha)
    }

/** Highlight.Plain (the highlight the app's glass cards use) at [alpha], for Java. */
fun plainHighlight(alpha: Float): Any =
    com.kyant.backdrop.highlight.Highlight.Plain.copy(alpha = alpha)

/** InnerShadow(radius in dp, alpha) for Java. */
fun innerShadow(radius: Float, alpha: Float): Any =
    com.kyant.backdrop.shadow.InnerShadow(radius = androidx.compose.ui.unit.Dp(radius), alpha = alpha)

/** Shadow(alpha) for Java. */
fun shadow(alpha: Float): Any = com.kyant.backdrop.shadow.Shadow(alpha = alpha)

/** EditGroupSheetContent(...) for Java: the edit-group sheet's body; the backdrop comes untyped. */
@Composable
fun editGroupSheetContent(
    backdrop: Any, isDarkMode: Boolean, sheetBackground: Long, groupId: String?, name: String,
    onNameChange: (String) -> Unit, description: String, onDescriptionChange: (String) -> Unit,
    isSaving: Boolean, onCancel: () -> Unit, onSave: () -> Unit
) {
    app.ui.screens.EditGroupSheetContent(
        backdrop as com.kyant.backdrop.Backdrop, isDarkMode, androidx.compose.ui.graphics.Color(sheetBackground.toULong()),
        groupId, name, onNameChange, description, onDescriptionChange, isSaving, onCancel, onSave
    )
}

/** ChevronRightIcon(tint) for Java: the settings rows' chevron lambdas. */
@Composable
fun chevronRightIcon(tint: Long) {
    app.ui.ChevronRightIcon(androidx.compose.ui.graphics.Color(tint.toULong()))
}

/** AppColors.textTertiary for Java, where a Color is its Long value. */
@Composable
fun textTertiaryValue(): Long = app.ui.theme.AppColors.textTertiary.value.toLong()

/** Icon(painter, contentDescription, modifier, tint) (material) for Java: the detail's save icon. */
@Composable
fun painterIcon(
    painter: androidx.compose.ui.graphics.painter.Painter,
    contentDescription: String?,
    modifier: androidx.compose.ui.Modifier,
    tint: Long
) {
    androidx.compose.material.Icon(painter, contentDescription, modifier, androidx.compose.ui.graphics.Color(tint.toULong()))
}

/** Icon(painter, contentDescription, modifier) (material, tint from LocalContentColor) for Java: the tab icons. */
@Composable
fun materialIcon(
    painter: androidx.compose.ui.graphics.painter.Painter,
    contentDescription: String?,
    modifier: androidx.compose.ui.Modifier
) {
    androidx.compose.material.Icon(painter, contentDescription, modifier)
}

/** SearchHeader(query, onQueryChange, onBack, backdrop, hasScrolled, height, focusRequester) for Java, the backdrop as Any (a LayerBackdrop), the height as its Dp value. */
@Composable
fun searchHeader(
    query: String,
    onQueryChange: (String) -> Unit,
    onBack: () -> Unit,
    backdrop: Any,
    hasScrolled: Boolean,
    height: Float,
    focusRequester: androidx.compose.ui.focus.FocusRequester
) {
    app.ui.screens.SearchHeader(query, onQueryChange, onBack, backdrop as com.kyant.backdrop.backdrops.LayerBackdrop, hasScrolled, androidx.compose.ui.unit.Dp(height), focusRequester)
}

/** RestoreDialogUi.RestoreOptionButton(text, onClick, backgroundColor, textColor) for Java, the colours as their Long values. */
@Composable
fun restoreOptionButton(text: String, onClick: () -> Unit, backgroundColor: Long, textColor: Long) {
    app.ui.screens.RestoreDialogUi.RestoreOptionButton(
        text, onClick, androidx.compose.ui.graphics.Color(backgroundColor.toULong()), androidx.compose.ui.graphics.Color(textColor.toULong())
    )
}

/** CircularProgressIndicator(modifier, color, strokeWidth.dp) (material) for Java: the export row's spinner. */
@Composable
fun circularProgressIndicator(modifier: androidx.compose.ui.Modifier, color: Long, strokeWidth: Float) {
    androidx.compose.material.CircularProgressIndicator(modifier, androidx.compose.ui.graphics.Color(color.toULong()), androidx.compose.ui.unit.Dp(strokeWidth))
}

/** BasicText(text, style = style) for Java, over an AnnotatedString: the auto-retry row's subtitle. */
@Composable
fun basicText(text: androidx.compose.ui.text.AnnotatedString, style: androidx.compose.ui.text.TextStyle) {
    androidx.compose.foundation.text.BasicText(text, style = style)
}

/** SpanStyle(fontWeight = fontWeight) for Java. */
fun spanStyle(fontWeight: androidx.compose.ui.text.font.FontWeight): androidx.compose.ui.text.SpanStyle =
    androidx.compose.ui.text.SpanStyle(fontWeight = fontWeight)
