/*
 * Fills the whole draw area with one translucent rectangle. As a (DrawScope) -> Unit, it can go
 * wherever a draw lambda is expected.
 */
package ui.glass

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Draws a translucent backdrop rectangle over the whole draw area.
 * Both kinds draw the same backdrop.
 */
class PlainBackdropDrawer(
    val kind: Int,
    val color: Color,
    val isDark: Boolean,
    val isHighlighted: Boolean
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        when (kind) {
            0 -> {
                // Dark mode keeps the given color, while light mode ignores it and picks one of
                // two fixed colors by isHighlighted.
                val bg = if (isDark) color else Color(if (isHighlighted) 0xFF0A0A0A else 0xFFF8F8FA)
                // copy replaces the color's own alpha: 0.60 when highlighted, 0.65 otherwise.
                scope.drawRect(bg.copy(alpha = if (isHighlighted) 0.60f else 0.65f))
            }
            else -> {
                val bg = if (isDark) color else Color(if (isHighlighted) 0xFF0A0A0A else 0xFFF8F8FA)
                scope.drawRect(bg.copy(alpha = if (isHighlighted) 0.60f else 0.65f))
            }
        }
    }
}
