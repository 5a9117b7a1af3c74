/*
 * Forwards its arguments to the Backdrop library's drawBackdrop extension on the given modifier
 * and returns the resulting modifier, so callers can use it without extension syntax.
 */
package app.ui.todo

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.BackdropEffectScope
import com.kyant.backdrop.drawBackdrop
import com.kyant.backdrop.highlight.Highlight

/** The Backdrop library's drawBackdrop, called as a plain function by the live-update dialog. */
object BackdropModifier {
    /**
     * highlight may itself be null; it is passed on exactly as given.
     */
    fun draw(
        modifier: Modifier,
        backdrop: Backdrop,
        shape: () -> Shape,
        effects: BackdropEffectScope.() -> Unit,
        highlight: (() -> Highlight?)?,
        onDrawSurface: DrawScope.() -> Unit,
    ): Modifier = modifier.drawBackdrop(backdrop, shape, effects, highlight = highlight, onDrawSurface = onDrawSurface)
}
