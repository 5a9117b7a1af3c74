package app.ui2

import androidx.compose.runtime.MutableState

/**
 * AppRoot's callback for the end of a screenshot's analysis task (ScreenshotAnalysisTask, through
 * ActionCallbackEffect and ReloadCallbackEffect): the pending screenshot path is cleared, so the
 * next path is handled. [kind] is the one of AppRoot's merged callbacks it stands for (5).
 */
class TodoButtons(private val pendingScreenshotPath: MutableState<String?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        pendingScreenshotPath.value = null
    }
}
