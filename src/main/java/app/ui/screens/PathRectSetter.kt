/*
 * Stores a path and its bounds in caller-owned state and sets both flags to true.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect

class PathRectSetter(private val pathState: MutableState<String>,
    private val boundsState: MutableState<Rect?>,
    private val visibleState: MutableState<Boolean?>,
    private val pressedState: MutableState<Boolean?>,
    private val kind: Int) : (String, Rect?) -> Unit {
    /**
     * Matches the function type, so an instance can be passed wherever a (String, Rect?) -> Unit
     * callback is expected; a null rect is stored as given.
     */
    override fun invoke(path: String, rect: Rect?) {
        when (kind) {
            0 -> {
                pathState.value = path
                boundsState.value = rect
                visibleState.value = true
                pressedState.value = true
            }

            else -> {
                pathState.value = path
                boundsState.value = rect
                visibleState.value = true
                pressedState.value = true
            }
        }
    }
}
