package app.reminder

import ai.todo.analysis.TodoRepository
import app.ui2.TodoAiAnalysisJob
import com.mt.pronto.ProntoApp
import kotlinx.coroutines.launch

/**
 * Restart AI analysis for a todo: any running analysis is cancelled and a new
 * one is launched. No-op if the todo is gone or isn't flagged for analysis.
 */
internal suspend fun AiAnalysisStarter(
    repository: TodoRepository,
    todoId: String,
    app: ProntoApp
) {
    val todo = repository.getTodoById(todoId)
    // "== true" treats a null flag as not flagged.
    if (todo != null && todo.isAIAnalyzing == true) {
        app.aiService.cancelAnalysis(todoId)
        // Launched on appScope, so this function returns without waiting for the new analysis.
        app.appScope.launch {
            TodoAiAnalysisJob(app, todoId).run()
        }
    }
}
