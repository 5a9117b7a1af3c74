/*
 * Applies layer settings read from a LiquidTabsState each time it is invoked. The forward and
 * offset values shape both modes, and the receiver must match the mode's cast or a
 * ClassCastException follows.
 */
package app.ui

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import com.kyant.backdrop.BackdropEffectScope
import com.kyant.backdrop.effects.blur
import com.kyant.backdrop.effects.lens
import com.kyant.backdrop.effects.vibrancy
import ui.glass.LiquidTabsState

class ProgressLayerLambda(
    private val progressHolder: LiquidTabsState,
    private val forward: Boolean,
    private val offset : Float,
    private val mode : Int,
) : (Any) -> Unit {

    override fun invoke(receiver: Any) {
        // Mode 0 shifts the layer horizontally with progress; other modes set up the backdrop effects.
        when (mode) {
            0 -> {
                val graphicsLayerScope = receiver as GraphicsLayerScope
                val progress = progressHolder.progress.value
                val scrainalPx = with(graphicsLayerScope) { 2.dp.toPx() }
                // Progress 0 puts the layer 2.dp out and progress 1 puts it offset further; e.g.
                // at 3 px per dp with offset 30 it moves 6 to 36 px forward, or -6 to -36 px
                // backward.
                graphicsLayerScope.translationX = if (forward) lerp(scrainalPx, scrainalPx + offset, progress)
                else lerp(
                    -scrainalPx,
                    -(scrainalPx + offset),
                    progress
                )
            }

            else -> {
                val backdropDrawScope = receiver as BackdropEffectScope
                val tilt = progressHolder.tilt
                backdropDrawScope.vibrancy()
                with(backdropDrawScope) {
                    // Blur radius is offset in dp, quadrupled when forward; e.g. offset 4 gives
                    // 16.dp forward and 4.dp backward.
                    backdropDrawScope.blur((if (forward) (offset * 4).dp else offset.dp).toPx())
                    if (!forward) {
                        // Only the backward layer gets a lens, with both sizes 24.dp scaled by
                        // tilt, so a tilt of 0 gives zero-size lens values.
                        backdropDrawScope.lens(24.dp.toPx() * tilt, 24.dp.toPx() * tilt)
                    }
                }
            }
        }
    }
}
