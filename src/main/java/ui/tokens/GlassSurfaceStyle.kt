package ui.tokens

import androidx.compose.ui.unit.Dp

/**
 * The measures of a glass surface that glassBackdropEffects reads: its blur radius and the height
 * and amount of the lens refraction at its edge.
 */
class GlassSurfaceStyle(
    val blurRadius: Dp,
    val refractionHeight: Dp,
    val refractionAmount: Dp,
)
