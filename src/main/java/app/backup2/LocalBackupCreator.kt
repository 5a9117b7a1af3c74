package app.backup2

import ai.todo.analysis.TodoRepository
import android.content.Context
import android.os.Build
import com.mt.pronto.BuildConfig
import com.mt.pronto.data.backup.BackupData
import com.mt.pronto.data.backup.BackupManifest
import com.mt.pronto.data.backup.BackupStats
import com.mt.pronto.data.model.Group
import com.mt.pronto.data.model.TodoItem
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/** Creates a local backup of all items and groups. */
suspend fun LocalBackupCreator(context: Context, repository: TodoRepository): Result<SavedBackup> {
    return try {
        val backupDir = File(context.filesDir, "local_backups")
        // mkdirs returns false when the folder already exists, and its result is ignored here, so
        // a folder that can't be made only shows up once the file is opened.
        backupDir.mkdirs()

        val timestamp = System.currentTimeMillis()
        // The random UUID is both part of the file name and the SavedBackup id, which
        // LocalBackupRestorer turns back into the same path.
        val name = UUID.randomUUID().toString()
        val backupFile = File(backupDir, "backup_$name.pronto")

        val todos = repository.todoDao.getAllTodos()
        val groups = repository.groupDao.getAllGroups()
        val relations = repository.getAllCrossRefs()

        val stats = BackupStats(
            todoCount = todos.size,
            groupCount = groups.size,
            relationCount = relations.size
        )

        val manifest = BackupManifest(
            appVersion = BuildConfig.VERSION_NAME,
            exportTime = timestamp,
            deviceName = try {
                // The fixed label stands in so that a missing model never stops the backup.
                Build.MODEL ?: "Unknown Device"
            } catch (e: Exception) {
                "Unknown Device"
            },
            stats = stats
        )

        // use closes the stream even if writeBackup throws.
        FileOutputStream(backupFile).use { output ->
            BackupArchive.writeBackup(
                output = output,
                manifest = manifest,
                data = BackupData(todos, groups, relations),
                images = todos
            )
        }

        // Pruning runs after the write, so the new backup is among the files that trimOldBackups
        // sees.
        BackupArchive.trimOldBackups(backupDir)

        Result.success(
            SavedBackup(
                id = name,
                timestamp = timestamp,
                todoCount = todos.size,
                groupCount = groups.size,
                filePath = backupFile.absolutePath
            )
        )
    } catch (e: Exception) {
        Result.failure(e)
    }
}
