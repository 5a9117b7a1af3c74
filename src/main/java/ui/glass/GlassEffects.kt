package ui.glass

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import app.ui.theme.AppColors
import androidx.compose.ui.unit.dp
import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.BackdropEffectScope
import com.kyant.backdrop.drawBackdrop
import com.kyant.backdrop.effects.blur
import com.kyant.backdrop.effects.lens
import com.kyant.backdrop.effects.vibrancy
import com.kyant.backdrop.highlight.Highlight
import com.kyant.backdrop.shadow.InnerShadow
import com.kyant.backdrop.shadow.Shadow

/**
 * The kinds of glass button; the kind sets how far the lens edge reaches in.
 */
enum class ButtonKind {
    ICON_BUTTON,
    TEXT_BUTTON,
    MEDIUM,
    SMALL,
}

/**
 * The glass of a button over its backdrop: vibrancy, a light blur and the refracting lens edge.
 * With reduced motion the backdrop is drawn as it is.
 */
fun BackdropEffectScope.applyGlassEffects(density: Density, reducedMotion: Boolean, kind: ButtonKind) {
    if (reducedMotion) return
    vibrancy()
    blur(with(density) { 2.dp.toPx() })
    val edge = if (kind == ButtonKind.SMALL) 8.dp else 12.dp
    lens(with(density) { edge.toPx() }, with(density) { (edge * 2).toPx() })
}

/**
 * The rim light of a glass surface.
 */
fun glassHighlight(): Highlight = Highlight.Default

/**
 * The soft drop shadow under a glass surface.
 */
fun glassShadow(): Shadow = Shadow.Default

/**
 * The tinted surface of a glass control, the same fill as the glass buttons.
 */
fun DrawScope.drawGlassSurface(isDark: Boolean) {
    drawRect(AppColors.disabledContent(isDark))
}

/**
 * drawBackdrop as the glass dialog cards call it: the surface painter comes eighth, after the
 * highlight, shadow, inner shadow and layer block.
 */
fun Modifier.glassBackdrop(
    backdrop: Backdrop,
    shape: () -> Shape,
    effects: BackdropEffectScope.() -> Unit,
    highlight: (() -> Highlight?)?,
    shadow: (() -> Shadow?)?,
    innerShadow: (() -> InnerShadow?)?,
    layerBlock: (GraphicsLayerScope.() -> Unit)?,
    onDrawSurface: (DrawScope.() -> Unit)?,
): Modifier = drawBackdrop(
    backdrop = backdrop,
    shape = shape,
    effects = effects,
    highlight = highlight,
    shadow = shadow,
    innerShadow = innerShadow,
    layerBlock = layerBlock,
    onDrawSurface = onDrawSurface,
)
