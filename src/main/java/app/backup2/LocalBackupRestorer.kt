/*
 * Rebuilds the path that LocalBackupCreator uses for a given id and imports that file with the
 * replace strategy, returning the import's stats.
 */
package app.backup2

import ai.todo.analysis.TodoRepository
import android.content.Context
import android.net.Uri
import com.mt.pronto.data.backup.BackupStats
import java.io.File

/** Restores from a local backup by name. */
suspend fun LocalBackupRestorer(context: Context, name: String, repository: TodoRepository): Result<BackupStats> {
    return try {
        val backupDir = File(context.filesDir, "local_backups")
        val backupFile = File(backupDir, "backup_$name.pronto")

        if (!backupFile.exists()) {
            // A missing file fails early with BackupException and never reaches the importer.
            return Result.failure(BackupException())
        }

        val uri = Uri.fromFile(backupFile)
        // Local restores always use ReplaceStrategy.INSTANCE.
        val result = BackupArchive.importFromUri(context, repository, uri, ReplaceStrategy.INSTANCE)
        result
    } catch (e: Exception) {
        Result.failure(e)
    }
}
