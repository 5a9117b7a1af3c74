package app.ui.screens

import app.calendar.CardJsonBuilder
import com.mt.pronto.data.model.TodoItem
import app.ui2.AppAccessor
import app.reminder.TodoNotificationManager
import ai.todo.analysis.TodoRepository

/**
 * AiAnalysisContinuation — starts AI analysis of [todoItem].
 *
 * Returns early when the existing record for the todo is in state 1 or 2.
 * Otherwise the todo is updated, a live update is shown when enabled, the
 * source text is picked and the analysis is scheduled.
 */
suspend fun aiAnalysisContinuation(
    notificationManager: TodoNotificationManager,
    todoItem: TodoItem,
    repository: TodoRepository
) {
    val app = AppAccessor.getApp()

    // Return early if the existing record is in state 2 or 1
    val workInfo = app.getAiService().getWorkInfo(todoItem.id)
    // A missing record, or any state other than 1 or 2, falls through. For 1 or 2 the call returns
    // before anything is changed, so progress is not reset and a second analysis is not scheduled.
    if (workInfo != null && (workInfo.state == 2 || workInfo.state == 1)) {
        return
    }

    val aiAutoLiveState = app.aiAutoLiveUpdate.value
    val now = System.currentTimeMillis()
    val shouldLiveUpdate = aiAutoLiveState || todoItem.isLiveUpdate

    // createdAt is overwritten with the current time, and progress and error are reset, so a
    // repeated analysis starts from zero.
    val updatedTodo = todoItem.copy(
        isLiveUpdate = shouldLiveUpdate,
        isAiAnalyzing = true,
        isAiFailed = false,
        createdAt = now,
        aiProgress = 0,
        aiError = null
    )
    // The analyzing flag is stored before the notification and the scheduling, so it is persisted
    // even if a later step throws.
    repository.updateTodo(updatedTodo)

    // Initial live update with "AI 分析中..."
    if (updatedTodo.isLiveUpdate) {
        val displayTodo = updatedTodo.copy(displayContent = "AI 分析中...")
        notificationManager.showLiveUpdate(displayTodo, completed = false)
    }

    val hasScreenshot = !todoItem.imagePath.isNullOrBlank()

    // Extract user description
    var sourceText = CardJsonBuilder.extractUserDescription(todoItem.rawJson)
    // Fallback order is stored source text, then displayContent, then null when an image path is
    // set. Otherwise it is title and description joined by a newline. With title "Buy milk" and no
    // description, that gives "Buy milk\n".
    if (sourceText.isNullOrBlank()) {
        sourceText = if (!todoItem.aiSourceText.isNullOrBlank()) todoItem.aiSourceText
        else if (!todoItem.displayContent.isNullOrBlank()) todoItem.displayContent
        else if (hasScreenshot) null
        else "${todoItem.title}\n${todoItem.description ?: ""}"
    }

    app.scheduleAiAnalysis(
        todoId = todoItem.id,
        imagePath = todoItem.imagePath,
        rawJsonContext = sourceText,
        insertionVelocity = 0.7f
    )
}
