/*
 * Waits 100 milliseconds inside a coroutine, then asks the given FocusRequester to take focus.
 */
package app.ui.screens

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

/**
 * 延迟后请求焦点。
 */
internal class FocusRequestDelayed(
    private val focusRequester: FocusRequester
) {
    suspend fun run() {
        delay(100)
        focusRequester.requestFocus()
    }
}
