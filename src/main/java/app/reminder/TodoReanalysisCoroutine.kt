package app.reminder

import ai.todo.analysis.TodoRepository
import com.mt.pronto.ProntoApp

/**
 * Restart the AI analysis of a todo: release an earlier run's claim, mark it analyzing, show that
 * state, schedule the work.
 */
internal suspend fun TodoReanalysisCoroutine(
    repository: TodoRepository,
    todoId: String,
    app: ProntoApp,
    listener: TodoNotificationManager
) {
    repository.releaseAiAnalysis(todoId)
    val todo = repository.getTodoById(todoId) ?: return
    val retrying = todo.copy(
        isAIAnalyzing = true,
        aiAnalysisFailed = false,
        aiCancelledAt = null,
        updatedAt = System.currentTimeMillis()
    )
    repository.updateTodo(retrying)
    listener.showAnalyzingNotification(retrying)
    ProntoApp.resumeAiAnalysis(app, retrying)
}
