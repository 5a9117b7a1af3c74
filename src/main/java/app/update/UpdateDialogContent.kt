/*
 * Renders the body of an app-update dialog as a Compose card. It shows a header with the version
 * name and an optional Beta tag, then a size and publish-date line and a fixed-height scrolling
 * changelog. Below that is a footer whose form depends on download state. UpdateDialogContent
 * captures all inputs as constructor values and draws them when invoked as a composable function,
 * keeping only what it remembers during composition. The footer has three forms, chosen first by
 * isDownloading and then by whether downloadedFile points to an existing file. Button callbacks
 * are action objects remembered across recompositions and built from constructor values such as
 * onLater, skipState, downloadedFile and context.
 */
package app.update

import android.content.Context
import app.ui.BackdropModifier
import app.ui.actions.BooleanArgLambda
import app.ui.actions.SingleArgLambda
import app.ui.actions.TwoArgLambda
import app.ui.backdrop.BackdropState
import app.ui.common.NoArgLambda
import app.ui.screens.CancelHandler
import app.update.ContextStateAction
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.io.File

/**
 * Holds the dialog's inputs. Plain values such as progress and isDownloading take effect only when
 * a new instance is built and invoked. Reading downloadedFile.value during composition subscribes
 * this content to that state, so setting it triggers recomposition on its own.
 */
class UpdateDialogContent(
    val progress: Int,
    val updateInfo: AppUpdateInfo,
    val context: Context,
    val skipState: MutableState<Boolean>,
    val downloadedFile: MutableState<File?>,
    val density: Density,
    val onLater: () -> Unit,
    val config: BackdropState,
    val useDarkTheme: Boolean,
    val isDownloading: Boolean
) {
    /**
     * Invoking an instance draws the card. The card is capped at 420dp wide and 520dp tall and
     * scrolls as a whole beyond that. It animates size changes over 300 ms, for example when the
     * footer swaps from the download buttons to the progress section.
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val modifier2 = Modifier.padding(horizontal = 32.dp)
        // These lambdas are remembered so the backdrop call gets the same instances across
        // recompositions. The density and useDarkTheme keys rebuild only the ones that capture
        // those values.
        val tmp0 = remember { NoArgLambda(11) }
        val tmp10 = remember(density) { SingleArgLambda(density, 21) }
        val tmp20 = remember { NoArgLambda(12) }
        val tmp25 = remember(useDarkTheme) { BooleanArgLambda(useDarkTheme, 28) }
        val backdrop = BackdropModifier.backdrop(modifier2, config, tmp0, tmp10, tmp20, null, null, null, tmp25)
        // The clickable has an empty handler and no indication. It consumes taps on the card, so
        // they are not handled by whatever lies beneath it, and no ripple is shown.
        val tmp30 = remember { { } }
        Column(modifier = backdrop.then(other = Modifier.clickable(interactionSource = null, indication = null, onClick = tmp30)).widthIn(max = 420.dp).fillMaxWidth().heightIn(max = 520.dp).verticalScroll(state = rememberScrollState()).animateContentSize(animationSpec = tween(durationMillis = 300))
            .padding(24.dp) , verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "发现新版本",
                    style = TextStyle(
                        color = AppColors.getTextPrimary(),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = DefaultFonts.sansSerif
                    )
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = "v" + updateInfo.versionName,
                    style = TextStyle(
                        color = AppColors.blue,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = DefaultFonts.sansSerif
                    )
                )
                // The Beta tag is composed only for pre-release builds and carries its own 6dp
                // spacer, so regular releases have no trailing gap after the version.
                if (updateInfo.isPreRelease) {
                    Spacer(modifier = Modifier.width(6.dp))
                    Box(
                        modifier = Modifier.clip(RoundedCornerShape(4.dp)).background(AppColors.yellow.copy(alpha = 0.15f))
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                        contentAlignment = Alignment.TopStart,
                        content = {
                            Text(
                                text = "Beta",
                                style = TextStyle(
                                    color = AppColors.yellow,
                                    fontSize = 11.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = DefaultFonts.sansSerif
                                )
                            )
                        })
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            // Sizes are computed in binary units. 5,242,880 bytes divides to 5.0 and shows "5.0
            // MB". 512,000 bytes gives about 0.49, which is below 1.0, so it falls to 512,000 /
            // 1024 = 500 and shows "500 KB".
            val sizeLabel = if (updateInfo.fileSize / (1024.0 * 1024) >= 1.0) String.format("%.1f MB", updateInfo.fileSize / (1024.0 * 1024)) else String.format("%.0f KB",updateInfo.fileSize / 1024.0 )
            var str = sizeLabel
            // The publish date is appended after a separator only when it is non-empty, so an
            // empty publishedAt leaves just the size, e.g. "5.0 MB".
            if (updateInfo.publishedAt.length > 0) str += "  ·  " + updateInfo.publishedAt
            Text(
                text = "大小：" + str, style = TextStyle(
                    color = AppColors.getTextSecondary(),
                    fontSize = 13.sp,
                    fontFamily = DefaultFonts.sansSerif
                )
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = "更新内容", style = TextStyle(
                    color = AppColors.getTextPrimary(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = DefaultFonts.sansSerif
                )
            )
            Spacer(modifier = Modifier.height(8.dp))
            val scrollState3 = rememberScrollState()
            // Both edge flags start false, so no fade is drawn until the effect below has run at
            // least once.
            val atBottom = remember { mutableStateOf(false) }
            val canScroll = remember { mutableStateOf(false) }
            // The changelog gets a fixed 180dp height and its own scroll state while nested inside
            // the card's outer verticalScroll. The fixed height gives the inner scroll a bounded
            // viewport, which Compose requires when vertical scrollers are nested.
            Box(modifier = Modifier.fillMaxWidth().height(180.dp)) {
                Column(modifier = Modifier.fillMaxSize().verticalScroll(state = scrollState3).padding(vertical = 8.dp)) {
                    MarkdownText(text = updateInfo.changelog, null)
                    Spacer(modifier = Modifier.height(8.dp))
                }
                // The effect is keyed on the scroll offset and its maximum. It restarts on every
                // scroll step and whenever the changelog's content height changes, rerunning
                // ScrollEdgesAction with both flags. Remembering the block per scrollState3 keeps
                // one action instance.
                LaunchedEffect(
                    scrollState3.value,
                    scrollState3.maxValue,
                    block = remember(scrollState3) { ScrollEdgesAction(canScroll, scrollState3, atBottom) }
                )
                // Gradient overlays over the top and bottom edges of the changelog
                if (canScroll.value) {
                    // The top fade is drawn only while canScroll is true. It runs from a
                    // theme-dependent solid color to transparent over 24dp, and the dark variant
                    // uses a fixed ARGB literal.
                    val fromColor = if (useDarkTheme) Color(4280032286) else Color.White
                    Box(
                        modifier = Modifier.fillMaxWidth().height(24.dp).align(Alignment.TopCenter)
                            .background(Brush.verticalGradient(listOf(fromColor, Color.Transparent)))
                    )
                }
                // The bottom fade is drawn only while atBottom is true. It mirrors the top fade
                // with the gradient reversed and the same color choice.
                if (atBottom.value) {
                    val toColor = if (useDarkTheme) Color(4280032286) else Color.White
                    Box(
                        modifier = Modifier.fillMaxWidth().height(24.dp).align(Alignment.BottomCenter)
                            .background(Brush.verticalGradient(listOf(Color.Transparent, toColor)))
                    )
                }
            }
            // While downloading, the footer shows a label row, a progress bar and two buttons.
            // Otherwise it shows the text link followed by a button pair chosen by the downloaded
            // file's presence.
            if (isDownloading) {
                Spacer(modifier = Modifier.height(16.dp))
                Column(modifier = Modifier, verticalArrangement = Arrangement.Top) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Text(
                            text = "下载中...", style = TextStyle(
                                color = AppColors.getTextSecondary(),
                                fontSize = 12.sp,
                                fontFamily = DefaultFonts.sansSerif
                            )
                        )
                        // Progress is printed as a whole-number percent, so progress 45 shows
                        // "45%".
                        Text(
                            text = "" + progress + "%", style = TextStyle(
                                color = AppColors.getPrimary(),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = DefaultFonts.sansSerif
                            )
                        )
                    }
                    Spacer(modifier = Modifier.height(6.dp))
                    val color = AppColors.getDivider().copy(alpha = 0.3f)
                    // Progress is treated as a percentage. 45 gives a fraction of 0.45, so the
                    // inner Box fills 45% of the 4dp track's width.
                    val width = progress / 100f
                    Box(
                        modifier = Modifier.fillMaxWidth().height(4.dp).clip(RoundedCornerShape(2.dp))
                            .background(color),
                        content = {
                            Box(
                                modifier = Modifier.fillMaxWidth(fraction = width).fillMaxHeight()
                                    .background(AppColors.getPrimary())
                            )
                        })
                    Spacer(modifier = Modifier.height(16.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // This CancelHandler is keyed on context only. It passes 2, while the text
                        // link below builds the same class with 3.
                        val tmp40 = remember(context) { CancelHandler(context, 2) }
                        glassDialogButtonWrapper(
                            text = "取消下载", onClick = tmp40, color = AppColors.getTextPrimary(), isPrimary = false, modifier = Modifier.weight(weight = 1f)
                        )
                        // The action is keyed only on onLater, so a different skipState passed
                        // alongside the same onLater keeps the instance built earlier. The three
                        // ContextStateAction uses in this file pass 2, 3 and 1.
                        val tmp70 = remember(onLater) { ContextStateAction(onLater, skipState, 2) }
                        glassDialogButtonWrapper(
                            text = "后台下载", onClick = tmp70, color = AppColors.getPrimary(), isPrimary = true, modifier = Modifier.weight(1f)
                        )
                    }
                }
            } else {
                // The text link is composed only when no download is running and appears above
                // whichever button pair follows.
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    val linkStyle = TextStyle(
                        color = AppColors.getDivider(),
                        fontSize = 14.sp,
                        fontFamily = DefaultFonts.sansSerif
                    )
                    // A remembered interaction source combined with no indication makes the link
                    // clickable without a ripple.
                    val source = remember { MutableInteractionSource() }
                    val tmp80 = remember(context) { CancelHandler(context, 3) }
                    Text(
                        text = "浏览器下载",
                        modifier = Modifier.clickable(interactionSource = source, indication = null, onClick = tmp80),
                        style = linkStyle
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                // Both the state read and exists() happen on every recomposition. If the file
                // disappears from disk, the footer returns to the download pair on the next pass.
                val file = downloadedFile.value
                if (file != null && file.exists()) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        val tmp90 = remember(onLater) { ContextStateAction(onLater, skipState, 3) }
                        glassDialogButtonWrapper(
                            text = "稍后", onClick = tmp90, color = AppColors.getPrimary(), isPrimary = false, modifier = Modifier.weight(1f)
                        )
                        // The install action is keyed on context only and receives the
                        // downloadedFile state holder itself, not the file value read above.
                        val tmp100 = remember(context) { InstallApkAction(context, downloadedFile, 0) }
                        glassDialogButtonWrapper(
                            text = "去安装", onClick = tmp100, color = AppColors.getPrimary(), isPrimary = true, modifier = Modifier.weight(1f)
                        )
                    }
                } else {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // This later action passes 1, unlike the 3 used in the installed-file
                        // branch, even though both buttons share the same label.
                        val tmp110 = remember(onLater) { ContextStateAction(onLater, skipState, 1) }
                        glassDialogButtonWrapper(
                            text = "稍后", onClick = tmp110, color = AppColors.getPrimary(), isPrimary = false, modifier = Modifier.weight(1f)
                        )
                        // The download action is keyed on both context and updateInfo, so a new
                        // update info rebuilds it.
                        val tmp120 = remember(context, updateInfo) { TwoArgLambda(23, context, updateInfo) }
                        glassDialogButtonWrapper(
                            text = "下载", onClick = tmp120, color = AppColors.getPrimary(), isPrimary = true, modifier = Modifier.weight(1f)
                        )
                    }
                }
            }
        }
    }
}
