/*
 * Runs one of four bodies picked by kind: kind 0 sets scale and vertical translation on a
 * GraphicsLayerScope and returns Unit, while every other kind casts its argument to InspectorInfo
 * and returns a library helper's result for first, second and that info.
 */
package app.ui.detail

import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.platform.InspectorInfo

// One class for several modifier lambdas; kind selects which body runs.
class ModifierLambda(val first: Float, val second: Float, val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = arg as GraphicsLayerScope
                // Both axes take first, so the scaling stays uniform.
                scope.scaleX = first
                scope.scaleY = first
                scope.translationY = second
                return Unit
            }
            1 -> {
                val info = arg as InspectorInfo
                return OffsetKt.c(first, second, info)
            }
            2 -> {
                val info = arg as InspectorInfo
                return OffsetKt.a(first, second, info)
            }
            else -> {
                val info = arg as InspectorInfo
                return PaddingKt.a(first, second, info)
            }
        }
    }
}
