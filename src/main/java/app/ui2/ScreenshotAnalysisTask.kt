package app.ui2

import ai.todo.analysis.TodoRepository
import com.mt.pronto.ProntoApp
import com.mt.pronto.data.model.TodoItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import app.reminder.TodoNotificationManager
import app.ui2.AnalysisNavigationLambda as SettingsCallback

/**
 * Saves a screenshot as a todo and starts its AI analysis.
 *
 * @property app The [ProntoApp] context.
 * @property imagePath The image URI to save.
 * @property repository The todo repository.
 * @property scope The UI target updated on the main thread when saving fails and when the task ends.
 * @property analysisEnabled Flag passed on to [ReminderScheduler].
 * @property settings Passed on to [ReminderScheduler].
 * @property reminderScheduler The notification scheduler.
 *
 * @see ScreenshotSaver
 */
class ScreenshotAnalysisTask(
    private val app: ProntoApp,
    private val imagePath: String,
    private val repository: TodoRepository,
    private val scope: TodoButtons,
    private val analysisEnabled: Boolean,
    private val settings: SettingsCallback,
    private val reminderScheduler: TodoNotificationManager,
) {
    /**
     * The finally block resets the UI on the main thread in every case: success, a caught
     * exception, and the early return after a failed save.
     */
    suspend fun execute() {
        try {
            // File copying runs on IO. A null path means the screenshot was not saved.
            val savedPath = withContext(Dispatchers.IO) {
                ScreenshotSaver(imagePath, app).save()
            }
            if (savedPath == null) {
                // The return still passes through finally, so a failed save fires both UI
                // callbacks.
                withContext(Dispatchers.Main) { ActionCallbackEffect(scope, null).invokeSuspend(Unit) }
                return
            }
            val defaultLiveUpdate = app.defaultLiveUpdateEnabled.value
            val autoLiveUpdate = app.aiAutoLiveUpdate.value
            // Either setting alone turns on live update for the new item.
            val shouldAnalyze = defaultLiveUpdate || autoLiveUpdate
            // The item starts as analyzing because analysis is scheduled below, and aiAnalysisStartedAt is
            // stamped with the save time.
            val item = TodoItem(
                title = "截屏记忆",
                category = "NOTES",
                imagePath = savedPath,
                isLiveUpdate = shouldAnalyze,
                isAIAnalyzing = true,
                aiAnalysisStartedAt = System.currentTimeMillis(),
            )
            // The returned id keys both the reminder and the analysis request.
            val newId = repository.insertTodo(item)
            withContext(Dispatchers.Main) {
                ReminderScheduler(analysisEnabled, settings, newId, repository, reminderScheduler).run()
            }
            // Scheduled only after the insert, so the analysis always targets a stored row.
            app.scheduleAiAnalysis(newId, savedPath, null, 0.3f)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Errors are dropped; the UI is still reset below.
        } finally {
            withContext(NonCancellable + Dispatchers.Main) {
                ReloadCallbackEffect(scope, null).invokeSuspend(Unit)
            }
        }
    }
}
