package app.ui2

import ai.todo.analysis.TodoRepository
import com.mt.pronto.ProntoApp
import com.mt.pronto.data.model.TodoItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import app.navgraph.NavigationCallback
import app.reminder.TodoNotificationManager
import app.ui.screens.StateResetAction

/**
 * Saves a screenshot to the database without AI analysis and passes the new todo on.
 *
 * @property app The [ProntoApp] context.
 * @property imagePath The image URI to save.
 * @property repository The todo repository.
 * @property screenshotStore The UI target updated on the main thread when saving fails and when the task ends.
 * @property callback The navigation callback.
 * @property scheduler The notification scheduler.
 *
 * @see ReminderCheckTask
 */
class SaveScreenshotTask(
    private val app: ProntoApp,
    private val imagePath: String,
    private val repository: TodoRepository,
    private val screenshotStore: StateResetAction,
    private val callback: NavigationCallback,
    private val scheduler: TodoNotificationManager,
) {
    /**
     * Whatever the outcome, the finally block resets the UI on the main thread, including after
     * the early return for a failed save.
     */
    suspend fun execute() {
        try {
            // File copying runs on IO. A null path means the screenshot was not saved.
            val savedPath = withContext(Dispatchers.IO) {
                ScreenshotSaver(imagePath, app).save()
            }
            if (savedPath == null) {
                // The return still passes through finally, so a failed save runs both UI updates.
                withContext(Dispatchers.Main) { DismissCallbackEffect(screenshotStore, null).invokeSuspend(Unit) }
                return
            }
            val defaultLiveUpdate = app.defaultLiveUpdateEnabled.value
            val autoLiveUpdate = app.aiAutoLiveUpdate.value
            val shouldAnalyze = defaultLiveUpdate || autoLiveUpdate
            // Nothing is scheduled here, so isAIAnalyzing stays false and aiAnalysisStartedAt stays null.
            // isLiveUpdate still follows the two settings.
            val item = TodoItem(
                title = "截屏记忆",
                category = "NOTES",
                imagePath = savedPath,
                isLiveUpdate = shouldAnalyze,
                isAIAnalyzing = false,
                aiAnalysisStartedAt = null,
            )
            val newId = repository.insertTodo(item)
            withContext(Dispatchers.Main) {
                // Navigation happens only after the insert has returned an id.
                ReminderCheckTask(callback, newId, repository, scheduler).execute()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Errors are dropped; the UI is still reset below.
        } finally {
            withContext(NonCancellable + Dispatchers.Main) {
                RefreshCallbackEffect(screenshotStore, null).invokeSuspend(Unit)
            }
        }
    }
}
