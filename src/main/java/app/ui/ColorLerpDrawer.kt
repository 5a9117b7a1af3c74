/*
 * Fills the draw area with one color: when active, startColor blended toward endColor by the
 * state's current progress, otherwise fallbackColor.
 */
package app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.lerp
import ui.glass.LiquidTabsState

class ColorLerpDrawer(
    private val progressHolder: LiquidTabsState,
    private val active: Boolean,
    private val startColor: Color,
    private val endColor: Color,
    private val fallbackColor: Color
) : (Any) -> Unit {

    override fun invoke(receiver: Any) {
        // Any receiver other than a DrawScope throws ClassCastException.
        val drawScope = receiver as DrawScope
        val progress = progressHolder.progress.value
        drawScope.drawRect(color = if (active) lerp(startColor, endColor, progress) else fallbackColor)
    }
}
