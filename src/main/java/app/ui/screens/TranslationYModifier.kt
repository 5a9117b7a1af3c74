/*
 * Function object with two uses chosen by kind. Kind 0 sets a graphics layer's translationY to
 * offsetY and returns Unit. Other kinds pass offsetY and the inspector info to PaddingKt.d and
 * return its result.
 */
package app.ui.screens

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.platform.InspectorInfo

class TranslationYModifier(
    val offsetY: Float,
    val kind: Int
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                (p1 as GraphicsLayerScope).translationY = offsetY
                return kotlin.Unit
            }

            else -> return PaddingKt.d(offsetY, p1 as InspectorInfo)
        }
    }
}
