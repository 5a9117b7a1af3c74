/*
 * Sets a graphics layer's translationX from the tabs state's offset times tabWidth, plus
 * stateToFloat of offsetState; isStart picks, once at construction, left or right edge anchoring.
 */
package ui.glass

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import ui.glass.LiquidBottomTabsContent.Companion.stateToFloat

class TranslationXBlock(
    isStart: Boolean,
    private val owner: LiquidTabsState,
    private val tabWidth: Float,
    private val offsetState: State<Float>,
) : (GraphicsLayerScope) -> Unit {

    private val block: GraphicsLayerScope.() -> Unit = if (isStart) {
        {
            val baseline = owner.currentOffset()
            translationX = stateToFloat(offsetState) + baseline * tabWidth
        }
    } else {
        {
            // Position measured back from the right edge of the layer
            val targetRight = (owner.currentOffset() + 1f) * tabWidth
            // For example, with offset 1, tabWidth 100 and width 300, targetRight is 200, so the
            // shift is 100 plus the state value.
            translationX = stateToFloat(offsetState) + (size.width - targetRight)
        }
    }

    override fun invoke(scope: GraphicsLayerScope) {
        scope.block()
    }
}
