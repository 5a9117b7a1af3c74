/*
 * Applies one State value to a graphics layer in a way chosen by the variant number. Variants 0,
 * 4, 5 and 6 scale both axes uniformly. Variants 1 and 2 grow from the top centre, and variant 3
 * grows from the top-right corner. Variants 7 and 8 shift the layer horizontally, and any other
 * variant runs a callback held in the state.
 */
package app.ui

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import ui.glass.LiquidBottomTabsContent

private class GraphicsLayerBlock(
    private val variant: Int,
    private val state: State<*>
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                val graphicsLayerScope = p1 as GraphicsLayerScope
                // The state must hold a Number here; any other value makes the cast throw.
                graphicsLayerScope.scaleX = (state.value as Number).toFloat()
                graphicsLayerScope.scaleY = (state.value as Number).toFloat()
            }
            1 -> {
                val graphicsLayerScope = p1 as GraphicsLayerScope
                graphicsLayerScope.scaleY = (state.value as Number).toFloat()
                // Horizontal scale only spans 0.5 to 1. For a value of 0.4, scaleY and alpha are
                // 0.4 and scaleX is 0.7.
                graphicsLayerScope.scaleX = (state.value as Number).toFloat() * 0.5f + 0.5f
                // Pinning the origin to the top edge makes the layer unfold downward from its top
                // centre.
                graphicsLayerScope.transformOrigin = TransformOrigin(0.5f, 0f)
                graphicsLayerScope.alpha = (state.value as Number).toFloat()
            }
            2 -> {
                val graphicsLayerScope = p1 as GraphicsLayerScope
                graphicsLayerScope.scaleY = (state.value as Number).toFloat()
                graphicsLayerScope.scaleX = (state.value as Number).toFloat() * 0.5f + 0.5f
                graphicsLayerScope.transformOrigin = TransformOrigin(0.5f, 0f)
                graphicsLayerScope.alpha = (state.value as Number).toFloat()
            }
            3 -> {
                val graphicsLayerScope = p1 as GraphicsLayerScope
                graphicsLayerScope.scaleY = (state.value as Number).toFloat()
                graphicsLayerScope.scaleX = (state.value as Number).toFloat() * 0.5f + 0.5f
                // Here the pivot is the top-right corner, so the shrunken layer stays anchored to
                // the right edge.
                graphicsLayerScope.transformOrigin = TransformOrigin(1f, 0f)
                graphicsLayerScope.alpha = (state.value as Number).toFloat()
            }
            4 -> {
                val graphicsLayerScope = p1 as GraphicsLayerScope
                graphicsLayerScope.scaleX = (state.value as Number).toFloat()
                graphicsLayerScope.scaleY = (state.value as Number).toFloat()
            }
            5 -> {
                val graphicsLayerScope = p1 as GraphicsLayerScope
                graphicsLayerScope.scaleX = (state.value as Number).toFloat()
                graphicsLayerScope.scaleY = (state.value as Number).toFloat()
            }
            6 -> {
                val graphicsLayerScope = p1 as GraphicsLayerScope
                graphicsLayerScope.scaleX = (state.value as Number).toFloat()
                graphicsLayerScope.scaleY = (state.value as Number).toFloat()
            }
            7 -> {
                val graphicsLayerScope = p1 as GraphicsLayerScope
                // The offset comes from LiquidBottomTabsContent.stateToFloat rather than a direct
                // cast of the state value.
                graphicsLayerScope.translationX = LiquidBottomTabsContent.stateToFloat(state)
            }
            8 -> {
                val graphicsLayerScope = p1 as GraphicsLayerScope
                graphicsLayerScope.translationX = LiquidBottomTabsContent.stateToFloat(state)
            }
            else -> {
                // The offset argument is ignored; the state must hold a no-argument function,
                // which is then invoked.
                val offset = p1 as Offset
                (state.value as () -> Unit).invoke()
            }
        }
    }
}
