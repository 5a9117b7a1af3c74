package app.ui2

import com.mt.pronto.ProntoApp

class TodoAiAnalysisJob(
    private val app: ProntoApp,
    private val todoId: String
) {
    suspend fun run() {
        val todo = app.todoRepository.getTodoById(todoId)
        if (todo != null && todo!!.isAIAnalyzing) {
            val cancelledTodo = todo!!.copy(isAIAnalyzing = false, aiCancelledAt = System.currentTimeMillis())
            
            app.todoRepository.updateTodo(cancelledTodo)
            app.todoRepository.releaseAiAnalysis(todoId)
            
            if (cancelledTodo.isLiveUpdate) {
                app.notificationScheduler.showLiveUpdate(cancelledTodo, false)
            }
            
            AppAccessor.log("AI analysis cancelled for todo $todoId")
        }
    }
}
