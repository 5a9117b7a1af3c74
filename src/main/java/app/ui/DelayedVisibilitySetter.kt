/*
 * Waits delayMillis milliseconds, then sets visibleState true; cancelling earlier leaves it
 * untouched.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun DelayedVisibilitySetter(delayMillis: Int, visibleState: MutableState<Boolean>) {
    delay(delayMillis.toLong())
    visibleState.value = true
}
