/*
 * Builds the backdrop effect block for a glass surface: vibrancy, then a blur sized by the style,
 * then, unless reduced motion is on, a lens refraction.
 */
package ui.glass

import androidx.compose.ui.unit.Density
import com.kyant.backdrop.BackdropEffectScope
import com.kyant.backdrop.effects.blur
import com.kyant.backdrop.effects.lens
import com.kyant.backdrop.effects.vibrancy
import ui.tokens.GlassSurfaceStyle

/**
 * Returns a lambda rather than running the effects, so the caller hands it to the backdrop; the
 * style's dp values become pixels with the given density.
 */
fun glassBackdropEffects(
    density: Density,
    reducedMotion: Boolean,
    style: GlassSurfaceStyle,
): BackdropEffectScope.() -> Unit = {
    vibrancy()
    blur(with(density) { style.blurRadius.toPx() })
    // Refraction is left out when reduced motion is on
    if (!reducedMotion) {
        lens(
            with(density) { style.refractionHeight.toPx() },
            with(density) { style.refractionAmount.toPx() },
        )
    }
}
