/*
 * Tints content while a press is active. A coroutine started on attach counts presses against
 * releases and cancels, and it requests a redraw only when that count crosses zero. draw then
 * paints the colour over the content.
 */
package app.ui.theme

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw
import kotlinx.coroutines.launch

/**
 * The indication ColorIndicationFactory creates: [color] drawn over the content while the
 * interaction source holds a press.
 */
class ColorIndicationNode(
    private val interactionSource: InteractionSource,
    private val color: Color,
) : Modifier.Node(), DrawModifierNode {
    private var pressed = false

    override fun onAttach() {
        coroutineScope.launch {
            // A count rather than a flag, so overlapping presses keep the tint until the last one
            // ends. For example, two presses and one release leave 1, which still reads as
            // pressed.
            var presses = 0
            interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is PressInteraction.Press -> presses++
                    is PressInteraction.Release, is PressInteraction.Cancel -> presses--
                }
                // Redraws only when the pressed state actually flips, not on every interaction.
                if ((presses > 0) != pressed) {
                    pressed = presses > 0
                    invalidateDraw()
                }
            }
        }
    }

    override fun ContentDrawScope.draw() {
        drawContent()
        if (pressed) drawRect(color)
    }
}
