/*
 * Hides the status bar of the view's Activity as a suspending task, setting hideRequestedState at
 * once and hideDoneState after 300 ms, while swipes can still bring the bars back for a moment.
 */
package app.ui.detail

import android.app.Activity
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SystemBarsHider(
    val view: View,
    val hideRequestedState: MutableState<Boolean>,
    val hideDoneState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        hideRequestedState.value = true
        // When the context is not an Activity, nothing is hidden but both states still become
        // true.
        val activity = view.context as? Activity
        val window = activity?.window
        if (window != null) {
            val insetsController = WindowInsetsControllerCompat(window, view)
            insetsController.hide(WindowInsetsCompat.Type.statusBars())
            insetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        // Give the bars time to hide before reporting completion.
        delay(300L)
        hideDoneState.value = true
    }
}
