/*
 * Runs one background auto-backup. It reads a target directory and a password from the work input
 * and checks backup permission through BackupManager. It then exports to a temporary cache file
 * and copies that file into the directory under a timestamped name. Finally it prunes older
 * automatic backups and posts a notification with the outcome. Failure is returned when the
 * directory input is missing, permission is absent, the export reports false, or an exception is
 * thrown.
 */
package com.mt.pronto.data.backup

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.net.toUri
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class AutoBackupWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            // A missing directory fails at once, before any notification is posted.
            val backupDirUri = inputData.getString("backup_dir_uri") ?: return@withContext Result.failure()
            // A missing password becomes an empty string, which is then passed to exportData.
            val password = inputData.getString("password") ?: ""

            // 0. 检查备份权限状态
            if (!BackupManager.hasBackupPermission(applicationContext)) {
                // Degraded mode only changes the notification text; both branches end in failure.
                val isDegraded = BackupManager.isInDegradedMode(applicationContext)
                if (isDegraded) {
                    showNotification("备份功能已受限，仅可导出，无法自动备份", true)
                } else {
                    showNotification("备份权限已撤销，自动备份已停止", true)
                }
                return@withContext Result.failure()
            }

            // 1. 创建备份文件
            try {
                // The temporary file has a fixed name, so each run overwrites the previous run's
                // temporary export.
                val tempFile = File(applicationContext.cacheDir, "temp_auto_backup.pronto")
                val success = BackupManager.exportData(applicationContext, tempFile.toUri(), password)
                
                if (success) {
                    // 2. 将备份文件复制到用户指定的目录
                    val timeStamp = java.text.SimpleDateFormat("yyyyMMdd_HHmmss", java.util.Locale.getDefault()).format(java.util.Date())
                    // The second-resolution timestamp keeps file names apart across runs and keeps
                    // the pronto_auto_ prefix that pruneOldBackups filters on.
                    val newBackupFile = File(backupDirUri, "pronto_auto_$timeStamp.pronto")
                    
                    // If either stream opens as null, ?.use skips the copy without throwing, and
                    // the run still goes on to pruning and success.
                    applicationContext.contentResolver.openInputStream(tempFile.toUri())?.use { input ->
                        applicationContext.contentResolver.openOutputStream(newBackupFile.toUri())?.use { output ->
                            input.copyTo(output)
                        }
                    }
                    
                    // 3. 清理旧备份
                    pruneOldBackups(File(backupDirUri))
                    
                    // 4. 清理临时文件
                    tempFile.delete()
                    
                    // 5. 显示成功通知
                    showNotification("自动备份成功", false)
                    Result.success()
                } else {
                    showNotification("自动备份失败", true)
                    Result.failure()
                }
            } catch (e: Exception) {
                // Exceptions from the export, copy or pruning all end here, and the exception
                // message is put into the notification.
                showNotification("自动备份出错: ${e.message}", true)
                Result.failure()
            }
        }
    }

    /**
     * Keeps the newest max_backups files (default 5) that match pronto_auto_*.pronto, ordered by
     * last-modified time. For example, with 7 matches and the default, the two oldest are deleted.
     * If listFiles returns null, the list is empty and nothing is removed.
     */
    internal fun pruneOldBackups(backupDir: File) {
        val maxBackups = inputData.getInt("max_backups", 5)
        val backupFiles = backupDir.listFiles()?.filter {
            it.name.startsWith("pronto_auto_") && it.name.endsWith(".pronto")
        }?.sortedByDescending { it.lastModified() } ?: emptyList()

        if (backupFiles.size > maxBackups) {
            backupFiles.drop(maxBackups).forEach { it.delete() }
        }
    }

    /**
     * Posts to auto_backup_channel with the fixed id 1001, so each new message replaces the one
     * shown before it.
     */
    internal fun showNotification(message: String, isError: Boolean) {
        val context = applicationContext
        val channelId = "auto_backup_channel"
        
        val builder = NotificationCompat.Builder(context, channelId)
            .setContentTitle("Pronto 自动备份")
            .setContentText(message)
            .setSmallIcon(2131034195) // app notification icon resource
            .setOngoing(false)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(1001, builder.build())
    }

    companion object
}
