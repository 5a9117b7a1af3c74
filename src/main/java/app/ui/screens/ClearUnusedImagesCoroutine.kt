/*
 * Removes image files no longer in use off the main thread, then reloads storage info into
 * resultState and toasts the count that the cleanup job returned.
 */
package app.ui.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.mt.pronto.ProntoApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun clearUnusedImages(
    context: Context,
    app: ProntoApp,
    loadingState: MutableState<Boolean>,
    resultState: MutableState<StorageInfo?>
) {
    // This stays true until the reloaded storage info is published, so loading covers both the
    // cleanup and the reload.
    loadingState.value = true
    val repository = app.todoRepository
    val count = withContext(Dispatchers.IO) {
        CleanupUnusedFilesJob(context, repository).execute()
    }
    // Reloaded only after cleanup, so sizes exclude removed files.
    val storageInfo = withIoContext(context, app.todoRepository)
    resultState.value = storageInfo
    loadingState.value = false
    Toast.makeText(context, "已清理 $count 张未使用的图片", Toast.LENGTH_SHORT).show()
}
