package app.backup2

import ai.todo.analysis.TodoRepository
import android.content.Context
import android.os.Build
import app.data.db.TodoQueryFunction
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
        backupDir.mkdirs()

        val timestamp = System.currentTimeMillis()
        // A random UUID name keeps backups made in the same millisecond from overwriting each
        // other.
        val name = UUID.randomUUID().toString()
        val backupFile = File(backupDir, "backup_$name.pronto")

        val todos = H0.d_2.Y(repository.todoDao.db, TodoQueryFunction(6), true, false) as List<TodoItem>
        val groups = H0.d_2.Y(repository.groupDao.db, TodoQueryFunction(0), true, false) as List<Group>
        val relations = repository.deleteAllCrossRefs()

        val stats = BackupStats(
            items = todos.size,
            groups = groups.size,
            crossRefs = relations.size
        )

        val manifest = BackupManifest(
            appVersion = "2.0.5",
            exportTime = timestamp,
            deviceName = try {
                Build.MODEL ?: "Unknown Device"
            } catch (e: Exception) {
                "Unknown Device"
            },
            stats = stats
        )

        // use closes the stream even if writing fails partway.
        FileOutputStream(backupFile).use { output ->
            BackupArchive.writeBackup(
                outputStream = output,
                manifest = manifest,
                data = BackupData(todos, groups, relations),
                imagesToZip = todos
            )
        }

        // Trimming runs after the new file is written, so the new backup is among the files it
        // sees.
        BackupArchive.trimOldBackups(backupDir)

        Result.success(
            SavedBackup(
                name = name,
                timestamp = timestamp,
                itemCount = todos.size,
                groupCount = groups.size,
                filePath = backupFile.absolutePath
            )
        )
    } catch (e: Exception) {
        Result.failure(e)
    }
}
