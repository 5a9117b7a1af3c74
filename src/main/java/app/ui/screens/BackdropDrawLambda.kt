/*
 * Draws a backdrop fill from a packed color, chosen by kind. Kind 1 always fills the scope, kind
 * 10 fills only when the color is not transparent, and any other kind fills and then draws the
 * wrapped content over it.
 */
package app.ui.screens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.common.UnitValue

/** Lambda carrying backdrop draw scope params. */
internal class BackdropDrawLambda(private val color: Long, private val kind: Int) : (Any?) -> Any {
    override operator fun invoke(arg0: Any?): Any = when (kind) {
        // The Long holds Color's packed bits, so toULong rebuilds the same color.
        1 -> { val s = arg0 as DrawScope; s.drawRect(color = Color(color.toULong())); UnitValue.instance }
        10 -> {
            val s = arg0 as DrawScope
            val tint = Color(color.toULong())
            if (tint != Color.Transparent) s.drawRect(color = tint)
            UnitValue.instance
        }
        else -> {
            // The cast fails unless the caller passes a ContentDrawScope.
            val s = arg0 as androidx.compose.ui.graphics.drawscope.ContentDrawScope
            s.drawRect(color = Color(color.toULong()))
            s.drawContent()
            UnitValue.instance
        }
    }
}
