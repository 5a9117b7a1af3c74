/*
 * Writes a callback argument into one shared MutableState, with kind choosing the cast that is
 * applied first, so one class serves setters for Boolean, String, Uri, category and other values.
 * Kind 3 stores only a size's height, and kind 27 stores a window position just below a laid-out
 * element. Kind 7 reads the state instead of writing it, using it to scale and fade a graphics
 * layer. Every call returns Unit, and a wrong argument type fails at the cast.
 */
package app.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import com.mt.pronto.data.model.CategorySelectionState
import com.mt.pronto.data.model.TodoCategory

/**
 * Kinds 0 to 28 have their own branches, and any other kind treats the argument as a Boolean.
 */
class StateSetter2(
    val state: MutableState<Any?>,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p: Any?): Any? {
        val state = this.state
        val unit = Unit
        when (kind) {
            // A cast checks only the runtime type, so branches with the same cast, such as 0 and
            // 1, behave identically.
            0 -> state.value = p as Boolean
            1 -> state.value = p as Boolean
            2 -> {
                val newState = p as CategorySelectionState
                if (state != null) {
                    state.value = newState
                }
            }
            3 -> {
                val size = p as IntSize
                // Stores only the height in pixels, so IntSize(1080, 240) stores 240.
                state.value = size.height
            }
            4 -> state.value = p as String
            5 -> {
                val s = p as String
                state.value = s
            }
            6 -> state.value = p as String
            7 -> {
                val scope = p as GraphicsLayerScope
                val factor = (state.value as Number).toFloat()
                // The state must hold a Number; factor 1 gives scale 0.95 and alpha 0.8, and
                // factor 0 leaves the layer unchanged.
                scope.scaleX = 1.0f - 0.05f * factor
                scope.scaleY = 1.0f - 0.05f * factor
                scope.alpha = 1.0f - 0.2f * factor
            }
            8 -> state.value = p as String
            9 -> state.value = p as String
            10 -> state.value = p as String
            11 -> state.value = p as String
            12 -> state.value = p as String
            13 -> state.value = p as TodoCategory
            // The nullable cast lets null through, which clears the stored Uri.
            14 -> state.value = p as Uri?
            15 -> state.value = p as String
            16 -> state.value = p as String
            // Only checks that the argument is a List; the element types are not checked.
            17 -> state.value = p as List<*>
            18 -> state.value = p as Boolean
            19 -> state.value = p as TodoCategory
            20 -> state.value = p as Uri?
            21 -> state.value = p as Uri?
            22 -> state.value = p as String
            23 -> state.value = p as String
            24 -> state.value = p as Boolean
            25 -> state.value = p as String
            26 -> state.value = p as String
            27 -> {
                // Position just below the laid-out element, in window coordinates
                val coords = p as LayoutCoordinates
                val pos = coords.positionInWindow()
                // Coordinates truncate toward zero, so position (10.7, 20.3) with height 50 stores
                // IntOffset(10, 70).
                val x = pos.x.toInt()
                val y = pos.y.toInt()
                val height = coords.size.height
                state.value = IntOffset(x, y + height)
            }
            28 -> state.value = p as Dp
            else -> state.value = p as Boolean
        }
        return unit
    }
}
