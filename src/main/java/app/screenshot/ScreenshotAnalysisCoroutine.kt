package app.screenshot

import com.mt.pronto.ProntoApp
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.service.ScreenshotService

/**
 * 截屏后台分析协程
 */
class ScreenshotAnalysisCoroutine(
    private val service: ScreenshotService,
    private val screenshotPath: String,
    private val autoAiAnalysis: Boolean
) {
    suspend operator fun invoke() {
        try {
            val app = service.applicationContext as ProntoApp
            val notificationScheduler = app.notificationScheduler
            val todoRepository = app.todoRepository

            // 创建待办
            val todoItem = TodoItem(
                title = "截屏记忆",
                category = "NOTES",
                imagePath = screenshotPath,  // 截屏路径存这里
                isLiveUpdate = app.defaultLiveUpdateEnabled.value || app.aiAutoLiveUpdate.value,
                isAIAnalyzing = autoAiAnalysis,
                aiAnalysisStartedAt = if (autoAiAnalysis) System.currentTimeMillis() else null  // 标记开始分析时间
            )

            val todoId = todoRepository.insertTodo(todoItem)
            // The reloaded row drives the notification. A null result skips notifications but not
            // the AI scheduling below, which uses the id from insertion.
            val savedTodo = todoRepository.getTodoById(todoId)

            if (savedTodo != null) {
                if (savedTodo.reminderTime == null) {
                    // 判断 AI 分析状态
                    if (savedTodo.isAIAnalyzing) {
                        val scheduler = notificationScheduler
                        scheduler.showAnalyzingNotification(savedTodo)
                    } else {
                        // 普通通知
                        notificationScheduler.showLiveUpdate(savedTodo, false)
                    }
                }
            }

            // AI 分析
            if (autoAiAnalysis) {
                app.scheduleAiAnalysis(
                    todoId = todoId,
                    imagePath = screenshotPath,
                    text = null,
                    priority = 0.3f,
                )
            }
        } catch (e: Exception) {
            // 后台分析失败时静默忽略
        }
    }
}
