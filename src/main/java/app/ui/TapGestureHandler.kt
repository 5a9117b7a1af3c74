/*
 * Detects taps in a pointer input scope with an empty onTap, so taps are recognised but trigger
 * nothing.
 */
package app.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * 点击手势处理器,在指针输入作用域中检测点击。
 */
internal object TapGestureHandler : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = {})
    }
}
