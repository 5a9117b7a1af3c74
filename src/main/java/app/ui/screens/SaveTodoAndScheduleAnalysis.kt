package app.ui.screens

import androidx.compose.runtime.MutableState
import ai.todo.analysis.TodoRepository
import app.reminder.TodoNotificationManager
import app.ui2.AppAccessor
import com.mt.pronto.ProntoApp
import com.mt.pronto.data.model.TodoCategory
import com.mt.pronto.data.model.TodoItem

suspend fun saveTodoAndScheduleAnalysis(
    pending: TodoDraft,
    todoRepository: TodoRepository,
    reminderScheduler: TodoNotificationManager,
    onSaved: (String) -> Unit,
    selectedCategory: MutableState<TodoCategory>,
    reminderEnabled: MutableState<Boolean>,
    reminderTime: MutableState<Long?>,
    note: MutableState<String>,
    isLoading: MutableState<Boolean>,
    pendingCapture: MutableState<TodoDraft?>,
) {
    isLoading.value = true
    val category = selectedCategory.value.name
    val hasReminder = readFlag(reminderEnabled)
    val reminderAt = reminderTime.value
    val shouldAnalyze = pending.shouldAnalyze
    val analysisRequestedAt: Long? = if (shouldAnalyze) System.currentTimeMillis() else null
    // A blank or whitespace-only note becomes null, so aiNotes is never stored as empty text.
    val noteValue = note.value.takeIf { !it.isBlank() }
    val todoItem = TodoItem(
        title = pending.finalTitle,
        content = pending.userDescription,
        category = category,
        imagePath = pending.imagePath,
        hasReminder = hasReminder,
        reminderTime = reminderAt,
        shouldAnalyze = shouldAnalyze,
        analysisRequestedAt = analysisRequestedAt,
        aiNotes = noteValue,
    )

    val todoId = todoRepository.insertTodo(todoItem)
    isLoading.value = false
    // The caller receives the id before any notification work or analysis scheduling runs.
    onSaved(todoId)

    if (!shouldAnalyze) {
        val saved = todoRepository.getTodoById(todoId)
        if (saved != null) {
            if (saved.reminderTime != null) {
                reminderScheduler.showTodoNotification(saved)
            } else if (saved.isLiveUpdate) {
                reminderScheduler.showLiveUpdate(saved, isComplete = false)
            }
        }
        pendingCapture.value = null
        return
    }

    val saved = todoRepository.getTodoById(todoId)
    if (saved != null) {
        val reminderTime = saved.reminderTime
        val isReminderDue = reminderTime == null || reminderTime <= System.currentTimeMillis()
        if (!isReminderDue) {
            reminderScheduler.showTodoNotification(saved)
        } else if (readFlag(reminderEnabled)) {
            reminderScheduler.showLiveUpdate(saved, isComplete = false)
        }
    }
    ProntoApp.scheduleAiAnalysis(
        AppAccessor.getApp(),
        todoId,
        pending.imagePath,
        note.value.takeIf { !it.isBlank() },
        0.3f,
        pending.userDescription,
        80
    )
    // The draft is dropped only after analysis has been queued.
    pendingCapture.value = null
}
