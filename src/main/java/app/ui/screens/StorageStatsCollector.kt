package app.ui.screens

import android.content.Context
import android.util.Log
import androidx.room.util.performSuspending
import com.mt.pronto.data.model.TodoItem
import app.data.db.TodoQueryFunction
import ai.todo.analysis.TodoRepository
import versioning.VersionUtils.getDownloadedUpdatesSize
import versioning.VersionUtils.listDownloadedUpdates
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

class StorageStatsCollector(
    private val context: Context,
    private val repository: TodoRepository
) {
    suspend fun collect(): StorageInfo {
        return try {
            val filesDir = context.filesDir
            
            // Read-only query, run outside a transaction
            @Suppress("UNCHECKED_CAST")
            val todosWithImages = performSuspending(repository.todoDao.db, true, false, TodoQueryFunction(6)) as List<TodoItem>
            // Paths are compared as File.absolutePath strings, so only an exact match marks a file
            // as in use.
            val imagePaths = todosWithImages.mapNotNull { it.imagePath }.filter { !it.isNullOrBlank() }.toSet()
            
            var unusedImagesSize = 0L
            var unusedImagesCount = 0
            
            val imagesDir = File(filesDir, "todo_images")
            if (imagesDir.exists() && imagesDir.isDirectory) {
                imagesDir.listFiles()?.forEach { file ->
                    if (file.isFile && !imagePaths.contains(file.absolutePath)) {
                        unusedImagesSize += file.length()
                        unusedImagesCount++
                    }
                }
            }
            
            filesDir.listFiles()?.forEach { file ->
                if (file.isFile && file.name.startsWith("screenshot_") && file.name.endsWith(".jpg")) {
                    if (!imagePaths.contains(file.absolutePath)) {
                        unusedImagesSize += file.length()
                        unusedImagesCount++
                    }
                }
            }
            
            val brokenImageRefsCount = todosWithImages.count { item ->
                item.imagePath?.let { path ->
                    !path.isNullOrBlank() && !File(path).exists()
                } ?: false
            }
            
            val apkSize = getDownloadedUpdatesSize(context)
            val apkCount = listDownloadedUpdates(context).size
            
            val cacheDir = context.cacheDir
            // getDirectorySize runs only when the cache folder exists; otherwise 0 bytes is used.
            val cacheSize = if (cacheDir.exists()) getDirectorySize(cacheDir) else 0L
            
            val crashLogsDir = File(filesDir, "crash_logs")
            var crashLogsSize = 0L
            var crashLogsCount = 0
            if (crashLogsDir.exists() && crashLogsDir.isDirectory) {
                crashLogsDir.listFiles()?.forEach {
                    if (it.isFile) {
                        crashLogsSize += it.length()
                        crashLogsCount++
                    }
                }
            }
            
            // The first element is taken as the corrupted backups' byte size and the second as
            // their count.
            val backupStats = getLocalBackupStats(context)
            val corruptedBackupsSize = backupStats.first
            val corruptedBackupsCount = backupStats.second
            
            // The last argument adds the byte totals; for example 2,000 + 5,000 + 1,000 + 500 + 0
            // gives 8,500.
            StorageInfo(
                unusedImagesSize,
                unusedImagesCount,
                brokenImageRefsCount,
                apkSize,
                apkCount,
                cacheSize,
                crashLogsSize,
                crashLogsCount,
                corruptedBackupsSize,
                corruptedBackupsCount,
                unusedImagesSize + apkSize + cacheSize + crashLogsSize + corruptedBackupsSize
            )
        } catch (e: Exception) {
            // Cancellation is passed on instead of being turned into an empty result.
            if (e is CancellationException) throw e
            Log.w("StorageStatsCollector", "Storage stats collection failed", e)
            // Any other exception is logged, returns StorageInfo() defaults and discards every
            // figure gathered so far.
            StorageInfo()
        }
    }
}
