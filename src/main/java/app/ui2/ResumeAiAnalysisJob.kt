package app.ui2

import androidx.work.WorkInfo
import com.mt.pronto.ProntoApp

class ResumeAiAnalysisJob(
    private val app: ProntoApp
) {

suspend fun run() {
    try {
        
        val aiSettings = app.aiRepository.settings.value
        val autoRetry = aiSettings.autoRetry
        
        val currentTime = System.currentTimeMillis()
        val TIMEOUT_THRESHOLD_MS = 40 * 1000L
        
        val analyzingTodos = app.todoRepository.todoDao.getAllAnalyzingTodos()
        
        AppAccessor.log("Found ${analyzingTodos.size} analyzing todos on startup, autoRetry=$autoRetry")
        
        for (todo in analyzingTodos) {
            if (todo.aiAnalysisFailed) {
                AppAccessor.log("Todo ${todo.id} already marked as failed, skipping")
                continue
            }
            
            val startTime = todo.aiAnalysisStartedAt ?: todo.createdAt
            if ((currentTime - startTime) > TIMEOUT_THRESHOLD_MS) {
                AppAccessor.log("Todo ${todo.id} timed out, marking as failed")
                val failedTodo = todo.copy(isAIAnalyzing = false, aiAnalysisFailed = true, aiAnalysisStartedAt = null)
                app.todoRepository.updateTodo(failedTodo)
                
                if (failedTodo.isLiveUpdate && failedTodo.reminderTime == null) {
                    app.notificationScheduler.showLiveUpdate(failedTodo, false)
                }
                continue
            }
            
            val workInfo = app.aiService.getWorkInfoByTodoId(todo.id)
            
            if (workInfo != null && (workInfo.state == WorkInfo.State.RUNNING || workInfo.state == WorkInfo.State.ENQUEUED)) {
                AppAccessor.log("Todo ${todo.id} already has running worker, skipping")
                continue
            }
            
            // Reached when there is no work or the work is finished, blocked or cancelled, so any
            // remaining work is cancelled before the reset.
            app.aiService.cancelAnalysis(todo.id)
            
            val resetTodo = todo.copy(aiAnalysisStartedAt = null)
            
            app.todoRepository.updateTodo(resetTodo)
            app.todoRepository.releaseAiAnalysis(todo.id)
            
            if (autoRetry) {
                AppAccessor.log("Resuming analysis for todo ${todo.id}")
                ProntoApp.resumeAiAnalysis(app, resetTodo)
                
                if (resetTodo.isLiveUpdate && resetTodo.reminderTime == null) {
                    app.notificationScheduler.showLiveUpdate(resetTodo, false)
                }
            } else {
                AppAccessor.log("Auto retry disabled, cancelling analysis for todo ${todo.id}")
                val cancelledTodo = resetTodo.copy(isAIAnalyzing = false, aiAnalysisFailed = true)
                app.todoRepository.updateTodo(cancelledTodo)
                
                if (cancelledTodo.isLiveUpdate && cancelledTodo.reminderTime == null) {
                    app.notificationScheduler.showLiveUpdate(cancelledTodo, false)
                }
            }
        }
        
        // Runs only if the loop completes, because an exception above skips it.
        ProntoApp.restoreLiveNotifications(app)
    } catch (e: Exception) {
        // Startup recovery failures are ignored.
    }
}
}
