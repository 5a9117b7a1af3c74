/*
 * Empties the app cache directory on the IO dispatcher and adds up the bytes freed. It then
 * refreshes the storage info and shows the formatted total in a toast.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.mt.pronto.ProntoApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun cacheCleanupTask(
    context: Context,
    app: ProntoApp,
    loadingState: MutableState<Boolean>,
    resultState: MutableState<StorageInfo?>
) {
    loadingState.value = true
    val cacheDir = context.cacheDir
    var freedBytes = 0L
    // If the cache directory is missing, the deletion is skipped and freedBytes stays 0, so the
    // toast reports zero.
    if (cacheDir.exists() && cacheDir.isDirectory) withContext(Dispatchers.IO) {
        cacheDir.listFiles()?.forEach { file ->
            val fileSize = if (file.isDirectory) getDirectorySize(file).also { file.walkBottomUp().forEach { it.delete() } }
            else file.length().also { file.delete() }
            // Each size is measured before its entry is deleted, and it is added whether or not
            // the delete succeeds. A directory's contents are walked bottom-up, so children are
            // removed before their parents.
            freedBytes += fileSize
        }
    }
    resultState.value = withIoContext(context, app.todoRepository)
    loadingState.value = false
    android.widget.Toast.makeText(context, "已清理 ${formatSize(freedBytes)} 缓存", android.widget.Toast.LENGTH_SHORT).show()
}
