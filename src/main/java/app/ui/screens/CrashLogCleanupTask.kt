/*
 * Deletes the files in the crash_logs folder under filesDir, refreshes the storage info, and
 * reports how many files were removed.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.mt.pronto.ProntoApp
import java.io.File

suspend fun crashLogCleanupTask(
    context: Context,
    app: ProntoApp,
    loadingState: MutableState<Boolean>,
    resultState: MutableState<StorageInfo?>
) {
    loadingState.value = true
    val crashLogDir = File(context.filesDir, "crash_logs")
    var cleanedCount = 0
    if (crashLogDir.exists() && crashLogDir.isDirectory) {
        // Only regular files directly inside crash_logs are touched, and subdirectories are
        // skipped. A file is counted only when delete() returns true.
        crashLogDir.listFiles()?.forEach { file ->
            if (file.isFile && file.delete()) cleanedCount++
        }
    }
    resultState.value = withIoContext(context, app.todoRepository)
    loadingState.value = false
    android.widget.Toast.makeText(context, "已清理 $cleanedCount 个崩溃日志", android.widget.Toast.LENGTH_SHORT).show()
}
