/*
 * Indication factory that gives each interaction source its own ColorIndicationNode carrying the
 * stored colour.
 */
package app.ui.theme

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.DelegatableNode

class ColorIndicationFactory(
    private val alpha: Color
) : IndicationNodeFactory {

    override fun create(
        interactionSource: InteractionSource
    ): DelegatableNode {
        return ColorIndicationNode(
            interactionSource,
            alpha
        )
    }

    /**
     * Equality and hash follow the colour, so factories with equal colours count as the same
     * indication.
     */
    override fun hashCode(): Int = alpha.hashCode()

    override fun equals(other: Any?): Boolean =
        other is ColorIndicationFactory &&
                alpha == other.alpha
}
