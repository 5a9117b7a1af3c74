/*
 * Draws a full-width box whose height is a pixel inset converted to dp plus the bar height, filled
 * with a vertical gradient.
 */
package ui.glass

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density

private class BottomBarGradientMask(
    private val modifier: Modifier,
    private val density: Density,
    private val colors: List<Color>,
    private val maskHeight: Float,
    private val heightPx: Int
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // For example, heightPx 48 at density 2 gives 24.dp plus GlassBottomBarDimens.barHeight.
        val height = with(density) { heightPx.toDp() } + GlassBottomBarDimens.barHeight
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(height)
                .background(Brush.verticalGradient(colors, startY = 0f, endY = maskHeight))
        )
    }
}
