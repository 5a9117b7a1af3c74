package app.ui2

import ai.todo.analysis.TodoRepository
import android.net.Uri
import app.navgraph.NavigationCallback
import com.mt.pronto.ProntoApp
import com.mt.pronto.data.model.TodoItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Direct handler for shared content: image copy, todo creation,
 * live update and AI analysis all in one coroutine.
 * Runs the reset action when done, also after a failure.
 */
class SharedContentHandler(
    private val sharedUri: Uri?,
    private val sharedText: String?,
    private val app: ProntoApp,
    private val todoRepository: TodoRepository,
    private val noteStore: NavigationCallback,
    private val reminderScheduler: app.reminder.TodoNotificationManager,
    private val aiRepository: () -> Unit,
) {
    suspend fun run() {
        try {
            val uri = sharedUri
            val imagePath = if (uri != null) {
                withContext(Dispatchers.IO) { CopySharedImageTask(app, uri).execute() }
            } else {
                null
            }

            // Blank text counts as no text, so the title falls back to a default.
            val content = sharedText?.takeIf { it.isNotBlank() }
            // The title is the first 50 characters of the text, or a fixed title for image or
            // plain shares.
            val title = content?.take(50)
                ?: if (uri != null) "图片记忆" else "新记忆"

            // Either setting turns on both the item's notification flag and the live update below.
            val autoAnalyze =
                app.defaultLiveUpdateEnabled.value || app.aiAutoLiveUpdate.value
            val now = System.currentTimeMillis()
            // The item starts with isAiProcessing set because analysis is scheduled for it below.
            val todoItem = TodoItem(
                title = title,
                description = null,
                category = "NOTES",
                imagePath = imagePath,
                isLiveUpdate = autoAnalyze,
                reminderTime = null,
                groupId = null,
                isAIAnalyzing = true,
                isArchived = false,
                aiSourceText = content,
                createdAt = now,
            )
            val newTodoId =
                todoRepository.insertTodo(todoItem)

            // The callback receives the new id on Main before the live update and analysis start.
            withContext(Dispatchers.Main) { noteStore(newTodoId) }

            // Show a live update for the new todo when it has no reminder yet
            if (autoAnalyze) {
                // The item is read back from the repository, so the live update shows the stored
                // item. A missing item shows nothing.
                val model = todoRepository.getTodoById(newTodoId)
                if (model != null
                    && model.reminderTime == null
                ) {
                    reminderScheduler.showLiveUpdate(
                        model,
                        updateAnalysis = false
                    )
                }
            }

            // Direct AI analysis
            app.scheduleAiAnalysis(
                newTodoId,
                imagePath,
                sharedText,
                0.3f
            )

            android.util.Log.i("SharedContentHandler", "Direct AI analysis started for shared content, todoId: $newTodoId")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Failures are logged; the reset below still runs
            android.util.Log.e("SharedContentHandler", "Handling shared content failed", e)
        } finally {
            // Run the reset action on the main thread, also after a failure
            withContext(NonCancellable + Dispatchers.Main) { aiRepository() }
        }
    }
}
