/*
 * Runs one automatic backup as a WorkManager job. It shows a progress notification, exports all
 * repository data to a new timestamped file under the app's external files directory, and then
 * prunes old backups. It reports failure either when the export returns an error or when any step
 * throws.
 */
package app.backup2

import android.net.Uri
import androidx.work.ListenableWorker
import com.mt.pronto.ProntoApp
import com.mt.pronto.data.backup.AutoBackupWorker
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AutoBackupLambda(private val worker: AutoBackupWorker) {
    suspend operator fun invoke(): ListenableWorker.Result {
        return try {
            worker.showNotification("正在备份...", false)
            
            val app = worker.applicationContext as ProntoApp
            val repository = app.todoRepository
            val backupDir = File(worker.applicationContext.getExternalFilesDir(null), "auto_backup")
            backupDir.mkdirs()
            // The yyyyMMdd_HHmmss stamp gives each run its own file name that sorts in time order;
            // only runs within the same second share a name.
            val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val fileName = "pronto_auto_$timestamp.pronto"
            val outputFile = File(backupDir, fileName)
            val uri = Uri.fromFile(outputFile)
            // Old backups are pruned only after a successful export, so a failed run never removes
            // earlier backups.
            BackupIo.exportAll(worker.applicationContext, repository, uri).fold(
                onSuccess = {
                    worker.pruneOldBackups(backupDir)
                    worker.showNotification("备份完成", true)
                    ListenableWorker.Result.success()
                },
                onFailure = { e ->
                    worker.showNotification("备份失败: ${e.message}", true)
                    ListenableWorker.Result.failure()
                }
            )
        } catch (e: Exception) {
            worker.showNotification("备份失败: ${e.message}", true)
            ListenableWorker.Result.failure()
        }
    }
}
