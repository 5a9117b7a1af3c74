package com.mt.pronto.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round
import app.ui.BackButton
import app.ui.CheckIcon
import app.ui.LiquidGlassIconButton
import app.ui.MoreVertIcon
import app.ui.popupMenu
import app.ui.theme.AppColors
import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.backdrops.LayerBackdrop
import com.kyant.backdrop.backdrops.layerBackdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop
import ui.glass.BlurTopBar

/*
 * The top bar pieces under the names the detail screen uses: they are the app's blur top bar,
 * glass buttons, dropdown menu and layer backdrop.
 */

/** What [rememberBackdropState] paints under the recorded content. */
class BackdropStyle {
    var tint: Color = Color.Transparent
}

/** A layer backdrop that records its content over the [BackdropStyle.tint] colour. */
@Composable
fun rememberBackdropState(style: BackdropStyle.() -> Unit): LayerBackdrop {
    val tint = BackdropStyle().apply(style).tint
    return rememberLayerBackdrop {
        drawRect(tint)
        drawContent()
    }
}

/** Records this content into [backdrop] for the glass drawn above it. */
fun Modifier.backdropSource(backdrop: LayerBackdrop): Modifier = layerBackdrop(backdrop)

@Composable
fun GlassTopBar(
    title: String,
    backdropState: Backdrop,
    isScrolled: Boolean,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable () -> Unit = {},
) {
    BlurTopBar(
        text = title,
        backdrop = backdropState,
        showBackdrop = isScrolled,
        leading = { navigationIcon() },
        trailing = { actions() },
    )
}

@Composable
fun BackIconButton(onClick: () -> Unit) = BackButton(onClick)

/** The 36 dp glass save button (check mark). */
@Composable
fun SaveIconButton(onClick: () -> Unit) {
    LiquidGlassIconButton(onClick, rememberLayerBackdrop(), size = 36.dp) {
        CheckIcon(AppColors.textPrimary)
    }
}

/** The 36 dp glass "more" button; a tap passes its top-left corner in root pixels, where the menu opens. */
@Composable
fun MoreIconButton(onClick: (IntOffset) -> Unit) {
    val position = remember { IntArray(2) }
    LiquidGlassIconButton(
        { onClick(IntOffset(position[0], position[1])) },
        rememberLayerBackdrop(),
        Modifier.onGloballyPositioned { val p = it.positionInRoot().round(); position[0] = p.x; position[1] = p.y },
        36.dp,
    ) {
        MoreVertIcon(AppColors.textPrimary, Modifier)
    }
}

/** The dropdown menu opened at [offset]. */
@Composable
fun AnchoredPopup(visible: Boolean, onDismiss: () -> Unit, offset: IntOffset, content: @Composable () -> Unit) =
    popupMenu(visible, onDismiss, null, offset, content)
