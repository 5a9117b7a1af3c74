/*
 * Deletes corrupted backups on the IO dispatcher, recomputes the storage summary through
 * withIoContext, then shows the number removed in a short toast.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.mt.pronto.ProntoApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun backupCleanupTask(
    context: Context,
    app: ProntoApp,
    loadingState: MutableState<Boolean>,
    resultState: MutableState<StorageInfo?>
) {
    loadingState.value = true
    val cleanedCount = withContext(Dispatchers.IO) { CorruptedBackupCleaner(context).clean() }
    // Storage info is recomputed only after cleaning, so the sizes shown reflect the removed
    // backups.
    resultState.value = withIoContext(context, app.todoRepository)
    loadingState.value = false
    android.widget.Toast.makeText(context, "已清理 $cleanedCount 个损坏的备份", android.widget.Toast.LENGTH_SHORT).show()
}
