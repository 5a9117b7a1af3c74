/*
 * Showing sets visibility and full alpha at once. Hiding zeroes the alpha immediately and clears
 * visibility only after 250 ms, unless the coroutine is cancelled first.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun VisibilityDelayEffect(show: Boolean, visibleState: MutableState<Boolean>, alphaState: MutableState<Float>) {
    if (show) {
        visibleState.value = true
        alphaState.value = 1.0f
    } else {
        alphaState.value = 0.0f
        delay(250)
        visibleState.value = false
    }
}
