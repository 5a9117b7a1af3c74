/*
 * Writes a callback value into a MutableState, and kind chooses how that value is cast or
 * converted first. Layout kinds take LayoutCoordinates and store window-space derivatives of them.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.IntOffset
import ui.glass.ScreenMode

/**
 * kind must match the type of value the caller passes, because a wrong type makes the cast throw a
 * ClassCastException.
 */
class StateUpdateLambda(@JvmField val state: MutableState<Any?>, @JvmField val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Only kind 0 accepts null. Kind 3's non-null cast fails on null.
            0 -> state.value = value as String?
            1 -> state.value = value as Boolean
            2 -> state.value = value as Int
            3 -> state.value = value as String
            4 -> state.value = value as List<*>
            5 -> BooleanStateHelper.setDialogExpanded(state, value as Boolean)
            6, 8, 10, 11, 12, 13, 14, 15, 21, 22 -> state.value = value as Boolean
            7, 9 -> state.value = value as Int
            // The stored value is the bottom-left corner of the element. For example, position
            // (10.4, 20.7) with height 50 gives IntOffset(10, 70), because toInt truncates 20.7 to
            // 20 before the height is added.
            16, 18, 20 -> {
                // Bottom-left corner of the element in window coordinates
                val coordinates = value as LayoutCoordinates
                val position = coordinates.positionInWindow()
                state.value = IntOffset(position.x.toInt(), position.y.toInt() + coordinates.size.height)
            }
            17 -> {
                // Bounds of the element in window coordinates
                val coordinates = value as LayoutCoordinates
                val position = coordinates.positionInWindow()
                state.value = Rect(
                    position.x,
                    position.y,
                    position.x + coordinates.size.width,
                    position.y + coordinates.size.height
                )
            }
            19 -> {
                state.value = value as LayoutCoordinates
            }
            // The timestamp makes each write a new, unequal Pair, even when the same mode is set
            // again.
            23 -> state.value = Pair(value as ScreenMode, System.currentTimeMillis())
            else -> {
                // Bottom-left corner of the element in window coordinates
                val coordinates = value as LayoutCoordinates
                val position = coordinates.positionInWindow()
                state.value = IntOffset(position.x.toInt(), position.y.toInt() + coordinates.size.height)
            }
        }
    }
}
