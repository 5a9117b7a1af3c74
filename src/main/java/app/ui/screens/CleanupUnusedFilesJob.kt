package app.ui.screens

import android.content.Context
import androidx.room.util.performSuspending
import com.mt.pronto.data.model.TodoItem
import app.data.db.TodoQueryFunction
import ai.todo.analysis.TodoRepository
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

class CleanupUnusedFilesJob(
    private val context: Context,
    private val repository: TodoRepository
) {
    suspend fun execute(): Int {
        var cleanedCount = 0
        return try {
            val filesDir = context.filesDir
            // Read-only query, run outside a transaction
            @Suppress("UNCHECKED_CAST")
            val todosWithImages = performSuspending(repository.todoDao.db, true, false, TodoQueryFunction(6)) as List<TodoItem>
            val imagePaths = todosWithImages.mapNotNull { it.imagePath }.filter { !it.isNullOrBlank() }.toSet()
            
            cleanedCount = 0
            
            // 清理todo_images目录中的未使用文件
            val imagesDir = File(filesDir, "todo_images")
            if (imagesDir.exists() && imagesDir.isDirectory) {
                // listFiles() returns null when the folder cannot be read, and the safe call then
                // does nothing.
                imagesDir.listFiles()?.forEach { file ->
                    if (file.isFile && !imagePaths.contains(file.absolutePath)) {
                        // A failed delete is not counted and does not stop the loop.
                        if (file.delete()) cleanedCount++
                    }
                }
            }
            
            // 清理根目录下的孤立截图
            filesDir.listFiles()?.forEach { file ->
                if (file.isFile && file.name.startsWith("screenshot_") && file.name.endsWith(".jpg")) {
                    if (!imagePaths.contains(file.absolutePath)) {
                        if (file.delete()) cleanedCount++
                    }
                }
            }
            
            cleanedCount
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops rather than returning a partial
            // count.
            if (e is CancellationException) throw e
            // Any other exception yields the number of files deleted so far.
            cleanedCount
        }
    }
}
