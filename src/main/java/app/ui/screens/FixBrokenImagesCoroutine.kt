package app.ui.screens

import ai.todo.analysis.TodoRepository
import android.util.Log
import kotlin.coroutines.cancellation.CancellationException

// Clears image references whose file no longer exists; returns how many were fixed
suspend fun fixBrokenImages(repository: TodoRepository): Int {
    var fixedCount = 0
    return try {
        val allTodos = repository.todoDao.getAllTodosList()
        allTodos.forEach { todo ->
            if (!todo.imagePath.isNullOrBlank()) {
                // Only non-blank paths are checked, and each missing file is cleared by its own
                // update.
                if (!java.io.File(todo.imagePath).exists()) {
                    val updated = todo.copy(imagePath = null)
                    repository.updateTodo(updated)
                    fixedCount++
                }
            }
        }
        fixedCount
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("FixBrokenImages", "Failed to fix broken images", e)
        // The references already cleared are still counted.
        fixedCount
    }
}
