/*
 * Lays out a detail screen as a vertically scrolling column with a fixed-height frosted header
 * drawn over it. When a backdropState is given, the scrolling area is recorded into it, and the
 * header box redraws that recording with vibrancy and an 18 dp blur. The header fades in and out
 * through blurAlpha, which follows isBlurred. A shortened title and two caller-supplied slots sit
 * on top of the header. Each scroll offset change is reported to the caller through
 * onScrollChanged.
 */
package app.ui.detail

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.AbstractUntypedDecoder
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.DefaultFonts
import app.ui2.AppAccessor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.BackdropEffectScope
import com.kyant.backdrop.backdrops.LayerBackdrop as BackdropState
import com.kyant.backdrop.backdrops.layerBackdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop as rememberBackdropState
import com.kyant.backdrop.drawPlainBackdrop
import com.kyant.backdrop.effects.blur
import com.kyant.backdrop.effects.vibrancy
import ui.glass.PlainBackdropDrawer

@Composable
fun TodoDetailScrollLayout(
    imageContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    contentHeight: Int = 300,
    onScrollChanged: (ScrollState) -> Unit,
    backdropState: BackdropState?,
    hasImage: Boolean,
    title: String,
    isBlurred: Boolean,
    topContent: @Composable (BackdropState) -> Unit,
    bottomContent: @Composable (BackdropState) -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // The scroll state is owned here; callers only see it through onScrollChanged.
    val scrollState = rememberScrollState()
    val imageHeight = 300.dp
    // Used both as the top spacer of the scrolling column and as the header box height, so at
    // scroll 0 the content starts just below the header. The title and slot row fit inside it: 48
    // top padding + 8 + 36 + 8 = 100 dp.
    val headerHeight = 104.dp
    val backgroundColor = AbstractUntypedDecoder.rememberThemeBackgroundColor()
    // Goes from 0 to 1 over 100 ms when isBlurred turns true and back when it turns false. It
    // drives both the frosted layer and the divider.
    val blurAlpha by animateFloatAsState(
        targetValue = if (isBlurred) 1f else 0f,
        animationSpec = tween(durationMillis = 100, easing = FastOutSlowInEasing),
        label = "blurAlpha"
    )
    // Keyed on the offset, so the effect relaunches on every scroll change, including the first
    // composition at 0. It passes the same ScrollState each time, and callers read the current
    // value from it.
    LaunchedEffect(scrollState.value) {
        onScrollChanged(scrollState)
    }
    // Only backdropState is attached to the scrolling content below. This one is just a fallback
    // handed to the slots when backdropState is null.
    val internalBackdrop = rememberBackdropState()

    val isDark = AppTheme.isDarkTheme
    val tintColor = AbstractUntypedDecoder.rememberThemeBlurTintColor()
    // Used with tintColor and isDark as keys for the drawer below, so a change to any of them
    // builds a new drawer.
    val globalProtoEnabled = AppAccessor.app.globalThemeColorEnabled.value

    Box(
        modifier = modifier
            .fillMaxSize()
    ) {
        // With a backdropState, the whole scroll area is recorded into it, which the header then
        // draws blurred. Without one, a plain Modifier is added and nothing is recorded.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(backdropState?.let { backdropModifier(Modifier, it) } ?: Modifier)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
            ) {
                // A. 頂部留白（與標題列同高）
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(headerHeight)
                )
                // B. 圖片區塊 (使用傳入的 imageContent)
                if (hasImage) {
                    // The height is fixed at 300 dp whatever imageContent draws. Without an image,
                    // the content follows the header spacer directly.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(imageHeight)
                    ) {
                        imageContent()
                    }
                }

                // C. 主內容區塊
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(backgroundColor)
                ) {
                    // The theme background covers only this column, so whatever lies behind shows
                    // through the spacer and image regions.
                    content()
                }
            }
        }

        // D. 標題列的模糊背景，只在有 backdropState 時繪製
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(headerHeight)
        ) {
            // Both the frosted layer and the 0.5 dp divider exist only with a backdropState. The
            // divider is 3% white on dark and 3% black on light. Without a backdropState the
            // header box is empty and transparent.
            if (backdropState != null) {
                // Remembering these lambdas keeps the same instances across recompositions. The
                // blur radius of 18 dp is converted to pixels when the effects run.
                val stableTopSlot = remember<() -> Shape> { { RectangleShape } }

                val stableBottomSlot = remember<BackdropEffectScope.() -> Unit> { { vibrancy(); blur(18f.dp.toPx()) } }

                val backdrop = remember(globalProtoEnabled, tintColor, isDark) {
                    PlainBackdropDrawer(1, tintColor, globalProtoEnabled, isDark)
                }

                // Alpha is applied before the backdrop drawing, so the whole frosted layer fades
                // with blurAlpha.
                Box(
                    modifier = backdropLayer(
                        Modifier
                            .matchParentSize()
                            .alpha(blurAlpha),
                        backdropState,
                        stableTopSlot,
                        stableBottomSlot,
                        backdrop
                    )
                )

                // 底部 Divider glassLine（線律 3%）
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(0.5.dp)
                        .alpha(blurAlpha)
                        .align(Alignment.BottomCenter)
                        .background(if (isDark) Color.White.copy(alpha = 0.03f) else Color.Black.copy(alpha = 0.03f))
                )
            }
        }

        // E. 中間標題：顯示短版（超過 7 字截斷）並置中
        if (isBlurred && title.isNotEmpty()) {
            // It appears only when isBlurred is true and the title is not empty. It is not
            // animated, so it shows at once while the header is still fading in.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 48.dp)
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .height(36.dp),
                contentAlignment = Alignment.Center
            ) {
                // Titles longer than 7 characters keep their first 7 plus "...": "Grocery list"
                // (12) becomes "Grocery...". A title of exactly 7 is kept as is. The Ellipsis
                // overflow only acts if the text is still too wide.
                val displayText = if (title.length > 7) {
                    "${title.take(7)}..."
                } else title
                BasicText(
                    text = displayText,
                    style = TextStyle(
                        color = AppColors.textPrimary,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = DefaultFonts.sansSerif
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        // F. 左右兩側的插槽（由外部提供），有 backdropState 時使用它，否則使用內部的 backdrop
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 48.dp)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The left slot is boxed to 36 dp. The right slot has no size limit.
            Box(modifier = Modifier.size(36.dp)) {
                // Slots get backdropState when given, and internalBackdrop only when it is null.
                topContent(backdropState ?: internalBackdrop)
            }
            // The weighted spacer pushes bottomContent to the right edge.
            Spacer(modifier = Modifier.weight(1f))
            bottomContent(backdropState ?: internalBackdrop)
        }
    }
}

/** The scrolling content recorded into [backdrop] for the header drawn above it. */
private fun backdropModifier(modifier: Modifier, backdrop: BackdropState): Modifier = modifier.layerBackdrop(backdrop)

/** The header's frosted layer: [backdrop] seen through [effects] in [shape], [onDrawSurface] over it. */
private fun backdropLayer(
    modifier: Modifier,
    backdrop: Backdrop,
    shape: () -> Shape,
    effects: BackdropEffectScope.() -> Unit,
    onDrawSurface: DrawScope.() -> Unit
): Modifier = modifier.drawPlainBackdrop(backdrop, shape, effects, onDrawSurface = onDrawSurface)
