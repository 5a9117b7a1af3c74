/*
 * Sends a newly arrived screenshot path to one of three outcomes, but only after
 * consumeFlag(isScreenshotReady) succeeds and screenshotError holds a positive value. The path is
 * stored in lastProcessedScreenshotPath, so the same path delivered twice is cleared and skipped.
 * In screenshot mode, ScreenshotAnalysisTask runs on the app scope when AI is configured, and
 * SaveScreenshotTask runs otherwise; either task finishes after this function returns. Outside
 * screenshot mode, the path becomes a file Uri for the AI dialog.
 */
package app.ui2

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.navgraph.NavigationCallback
import app.navgraph.TabNavigationState
import app.ui2.AnalysisNavigationLambda
import app.ui.screens.ItemModel
import app.ui.screens.StateResetAction
import com.mt.pronto.ProntoApp
import com.mt.pronto.data.model.AISettings
import java.io.File
import kotlinx.coroutines.launch

/**
 * Handles a new screenshot path once the ready flag is set: a path already handled
 * is dropped; in screenshot mode the screenshot is analysed when AI is set up and
 * saved otherwise; outside screenshot mode the AI dialog opens with the image.
 */
suspend fun ScreenshotProcessEffect(
    screenshotError: MutableState<Long>,
    pendingScreenshotPath: MutableState<String?>,
    isScreenshotMode: MutableState<Boolean>,
    screenshotService: ProntoApp,
    screenshotUri: MutableState<Uri?>,
    isScreenshotReady: MutableState<Boolean>,
    lastProcessedScreenshotPath: MutableState<String?>,
    navController: TabNavigationState,
    itemType: MutableState<Any?>,
    showDialog: MutableState<Boolean>,
    needsNotification: MutableState<ItemModel?>
) {
    if (!(consumeFlag(isScreenshotReady))) return
    // Only a value above zero continues; zero or a negative value stops here and leaves the
    // pending path untouched.
    if (screenshotError.value <= 0L) return
    val screenshotService_ = pendingScreenshotPath.value ?: return
    // If "/a.png" was handled before and arrives again, it is cleared and not processed a second
    // time.
    if (screenshotService_ == lastProcessedScreenshotPath.value) {
        pendingScreenshotPath.value = null
        return
    }
    // The path is recorded before any task launches, so a repeat that arrives while the task is
    // still running already counts as a duplicate.
    lastProcessedScreenshotPath.value = screenshotService_

    val screenshotMode = isScreenshotMode.value
    val backgroundAnalysis = screenshotService.screenshotBackgroundAnalysis.value
    val aiSettings = screenshotService.aiRepository.settings.value as AISettings
    // AI counts as configured only when it is enabled and isValid() holds.
    val aiConfigured = aiSettings.isEnabled && aiSettings.isValid()

    if (screenshotMode) {
        if (aiConfigured) {
            val onProcessed = AnalysisNavigationLambda(backgroundAnalysis, navController)
            val onSuccess = TodoButtons(pendingScreenshotPath, 5)
            val source = screenshotService.todoRepository
            val scheduler = screenshotService.notificationScheduler
            screenshotService.appScope.launch {
                ScreenshotAnalysisTask(
                    screenshotService, screenshotService_, source, onSuccess, !backgroundAnalysis, onProcessed, scheduler
                ).execute()
            }
        } else {
            val onFailure = NavigationCallback(navController, 6)
            val onFinished = StateResetAction(pendingScreenshotPath, itemType, 22)
            val source = screenshotService.todoRepository
            val scheduler = screenshotService.notificationScheduler
            screenshotService.appScope.launch {
                SaveScreenshotTask(screenshotService, screenshotService_, source, onFinished, onFailure, scheduler).execute()
            }
        }
    } else {
        // This branch clears the pending path itself, while the screenshot-mode branches hand
        // pendingScreenshotPath to their task callbacks.
        screenshotUri.value = Uri.fromFile(File(screenshotService_))
        setFlag(showDialog, true)
        needsNotification.value = ItemModel.AI
        pendingScreenshotPath.value = null
    }

    screenshotService.checkForUpdate()
}
