/*
 * Deletes downloaded update packages from the app's external downloads folder, then refreshes the
 * stored storage summary and shows a toast. The items flag is true while this work runs and is
 * reset before the toast, so UI bound to it can show a busy state.
 */
package app.ui.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.mt.pronto.ProntoApp
import kotlinx.coroutines.CoroutineScope

class ClearDownloadedApksJob(
    private val context: Context,
    private val pagerState: ProntoApp,
    private val items: MutableState<Boolean>,
    private val tabIndex: MutableState<StorageInfo>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        items.value = true
        val externalFilesDir = context.getExternalFilesDir("downloads")
        // Delete APKs matching "pronto-update-*.apk"
        if (externalFilesDir != null && externalFilesDir.exists()) {
            val listFiles = externalFilesDir.listFiles()
            // listFiles returns null when the folder cannot be listed, and then nothing is
            // deleted. Subfolders are never searched.
            if (listFiles != null) {
                val length = listFiles.size
                for (i in 0 until length) {
                    val file = listFiles[i]
                    // Both name checks are case-sensitive, so a file named pronto-update-2.APK is
                    // kept.
                    if (file.name.startsWith("pronto-update-", false)) {
                        if (file.name.endsWith(".apk", false)) {
                            file.delete()
                        }
                    }
                }
            }
        }
        tabIndex.value = withIoContext(context, pagerState.todoRepository)
        items.value = false
        Toast.makeText(context, "已清理所有 APK 下载文件", Toast.LENGTH_SHORT).show()
    }
}
