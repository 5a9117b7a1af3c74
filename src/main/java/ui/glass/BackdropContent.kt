package ui.glass

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import app.ui.shape.CapsuleShape
import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.BackdropEffectScope
import com.kyant.backdrop.backdrops.LayerBackdrop
import com.kyant.backdrop.backdrops.layerBackdrop
import com.kyant.backdrop.drawBackdrop
import com.kyant.backdrop.effects.blur
import com.kyant.backdrop.effects.lens
import com.kyant.backdrop.effects.vibrancy

/**
 * The second copy of the tabs in LiquidBottomTabsContent, as LiquidTabItemContent draws it: an
 * invisible, semantics-free row that only feeds [tabStyle]. It is the glass of [backdrop] (surface
 * [innerShadowColor], blurred by [height]) with the tabs tinted [contentColor] on it, so the
 * sliding indicator, which draws [tabStyle] combined with [backdrop], shows the tab under it in
 * that colour. The docked bar (not [isFloating]) adds vibrancy and [pressEffect]'s glow.
 */
@Composable
fun BackdropContent(
    tabStyle: LayerBackdrop,
    backdrop: Backdrop,
    navigationState: LiquidTabsState,
    isFloating: Boolean,
    height: Float,
    innerShadowColor: Color,
    pressEffect: PressEffectState,
    contentColor: Color,
    content: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = Modifier
            .clearAndSetSemantics {}
            .alpha(0f)
            .layerBackdrop(tabStyle)
            .drawBackdrop(
                backdrop = backdrop,
                shape = { CapsuleShape() },
                effects = {
                    if (!isFloating) vibrancy()
                    blur(height)
                    refraction(navigationState.pressProgress)
                },
                onDrawSurface = { drawRect(innerShadowColor) },
            )
            .then(if (!isFloating) pressEffect.containerModifier else Modifier)
            .height(GlassTabBar.TabHeight)
            .width(GlassTabBar.TabWidth * 3)
            .graphicsLayer(colorFilter = ColorFilter.tint(contentColor)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

/** The lens of a pressed indicator: none at [progress] 0, full at 1. */
fun BackdropEffectScope.refraction(progress: Float) {
    if (progress > 0f) lens(12.dp.toPx() * progress, 16.dp.toPx() * progress)
}
