package app.backup2

import ai.todo.analysis.TodoRepository
import android.content.Context
import android.net.Uri
import android.os.Build
import com.mt.pronto.BuildConfig
import com.mt.pronto.data.backup.BackupData
import com.mt.pronto.data.backup.BackupManifest
import com.mt.pronto.data.backup.BackupStats

class ExportBackupLambda(
    private val repository: TodoRepository,
    private val context: Context,
    private val uri: Uri
) {
    suspend operator fun invoke(): Result<BackupStats> {
        return try {
            val todos = repository.todoDao.getAllTodos()
            val groups = repository.groupDao.getAllGroups()
            val relations = repository.getAllCrossRefs()
            val stats = BackupStats(
                todoCount = todos.size,
                groupCount = groups.size,
                relationCount = relations.size
            )
            // The device name falls back to a fixed "Unknown Device" label when Build.MODEL is
            // absent or reading it throws.
            val manifest = BackupManifest(
                  appVersion = BuildConfig.VERSION_NAME,
                exportTime = System.currentTimeMillis(),
                deviceName = try { Build.MODEL ?: "Unknown Device" } catch (e: Exception) { "Unknown Device" },
                stats = stats,
            )
            val data = BackupData(
                todos = todos,
                groups = groups,
                todoGroupRelations = relations
            )
            // A null stream from the content resolver becomes a BackupException, which the catch
            // below returns as a failure.
            val out = context.contentResolver.openOutputStream(uri) ?: throw BackupException()
            BackupIo.writeBackup(out, manifest, data, todos)
            Result.success(stats)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
