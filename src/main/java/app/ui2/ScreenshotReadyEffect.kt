package app.ui2

import androidx.compose.runtime.MutableState
import com.mt.pronto.ProntoApp

/**
 * Once the ready flag is set and screenshot mode is on, leaves screenshot mode,
 * clears the error and sets the resume flag.
 */
suspend fun ScreenshotReadyEffect(
    isScreenshotReady: MutableState<Boolean>,
    screenshotService: ProntoApp,
    ssResumeState: MutableState<Boolean>,
    isScreenshotMode: MutableState<Boolean>,
    screenshotError: MutableState<Any?>
) {
    // The ready flag is checked before screenshot mode, so it is consumed even when the mode is
    // already off.
    if (!(consumeFlag(isScreenshotReady))) return
    if (!isScreenshotMode.value) return

    // The error and the resume flag are reset only when screenshot mode was on.
    setFlag(ssResumeState, true)
    screenshotError.value = null
    isScreenshotMode.value = false
    screenshotService.checkForUpdate()
}
