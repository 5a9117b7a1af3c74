/*
 * Turns each tap on an element into a tab selection for a fixed index, passing a kind-0
 * FieldUpdateLambda that updates the selected index and launches the navigation animation only
 * when the index changes.
 */
package ui.glass

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

private class TapGestureHandler(
    private val index: Int,
    private val coroutineScope: CoroutineScope,
    private val selectedIndex: MutableIntState,
    private val navigationState: LiquidTabsState
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = FieldUpdateLambda(index, coroutineScope, selectedIndex, navigationState, 0))
    }
}
