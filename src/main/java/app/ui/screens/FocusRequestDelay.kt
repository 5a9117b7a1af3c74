/*
 * Requests focus on the given FocusRequester after a 100 ms suspension, but only when
 * shouldRequest is true.
 */
package app.ui.screens

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

class FocusRequestDelay(
    private val shouldRequest: Boolean,
    private val focusRequester: FocusRequester,
) {
    suspend fun run() {
        if (!shouldRequest) return
        delay(100)
        focusRequester.requestFocus()
    }
}
