package app.ui2

import androidx.compose.runtime.MutableState
import app.update.AppUpdateInfo
import com.mt.pronto.ProntoApp
import kotlinx.coroutines.delay

/**
 * Checks for an app update after a delay when the [enabled]
 * guard is true. Stores the result and marks the dialog as ready
 * when an update is found and the home update dialog is allowed.
 */
class AiResultPoller(
    private val enabled: MutableState<Boolean>,
    private val app: ProntoApp,
    private val resultState: MutableState<AppUpdateInfo?>,
    private val readyState: MutableState<Boolean>,
) {
    suspend fun run() {
        // When disabled, nothing is checked and both states stay unchanged.
        if (!enabled.value) return
        delay(500)
        val result = app.autoCheckUpdate()
        // An update found while the home update dialog is off is dropped.
        if (result != null && app.homeUpdateDialog.value) {
            resultState.value = result
            // The result is stored before readyState is set, so readers of readyState see it.
            readyState.value = true
        }
    }
}
