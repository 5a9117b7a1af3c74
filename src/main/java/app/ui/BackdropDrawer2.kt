/*
 * Draws a background chosen by `kind` into the drawing scope passed as the argument, which must be
 * a DrawScope, or a ContentDrawScope for unlisted kinds. Each branch draws and then returns Unit.
 */
package app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class BackdropDrawer2(val color: Color, val kind: Int) : (Any?) -> Any? {
    /** Always uses the translucent fill (kind 1). */
    constructor(marker: Boolean, color: Color) : this(color, 1)

    override operator fun invoke(p0: Any?): Any? = when (kind) {
        // Each of these kinds fills the whole area with the colour unchanged.
        0, 3, 4, 5, 6, 7, 8, 9, 10, 14, 15 -> (p0 as DrawScope).drawRect(color = color)
        2 -> {
            (p0 as DrawScope).let {
                val col = color
                // A transparent colour draws nothing at all.
                if (col != Color.Transparent) it.drawRect(col)
            }
        }
        23 -> {
            val ds = p0 as DrawScope
            // The path scales with the area: on 100×100 it runs (20,50) to (45,75) to (80,25).
            val path = Path().apply {
                val w = ds.size.width
                val h = ds.size.height
                moveTo(0.2f * w, 0.5f * h)
                lineTo(0.45f * w, 0.75f * h)
                lineTo(w * 0.8f, h * 0.25f)
            }
            // The 2.5 dp width is converted using the scope's own density.
            val stroke = Stroke(width = ds.run { 2.5.dp.toPx() }, cap = StrokeCap.Round, join = StrokeJoin.Round)
            ds.drawPath(path, color, style = stroke)
        }
        1 -> (p0 as DrawScope).drawRect(color = color.copy(alpha = 0.75f))
        else -> {
            // Any kind not listed, such as 11, casts to ContentDrawScope, draws the colour behind
            // and then the wrapped content over it.
            val cds = p0 as ContentDrawScope
            cds.drawRect(color)
            cds.drawContent()
        }
    }
}
