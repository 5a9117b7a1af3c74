/*
 * Restores repository data from a backup file at a URI. It reads the file, checks the manifest for
 * compatibility, computes stats from the backup contents, and then applies the backup through
 * BackupIo.
 */
package app.backup2

import ai.todo.analysis.TodoRepository
import android.content.Context
import android.net.Uri
import com.mt.pronto.data.backup.BackupStats

class RestoreBackupLambda(
    private val context: Context,
    private val uri: Uri,
    private val callback: RemoteTarget?,
    private val repository: TodoRepository
) {
    suspend operator fun invoke(): Result<BackupStats> {
        return try {
            val backup = BackupIo.readBackup(context, uri)
            val manifest = backup.manifest
            val compat = BackupIo.checkCompatibility(manifest)
            // An incompatible manifest returns a failure before any data is applied; every other
            // compatibility result goes on.
            if (compat is BackupIo.CompatResult.Incompatible) {
                return Result.failure(IncompatibleBackupException())
            }
            val stats = BackupStats(
                todoCount = backup.data.todos.size,
                groupCount = backup.data.groups.size,
                relationCount = backup.data.todoGroupRelations.size
            )
            // Without a callback the restore throws before it touches the repository, and the
            // catch turns that into a failed Result.
            if (callback == null) throw D4.t()
            BackupIo.applyBackupRelationsSuspend(repository, backup)
            Result.success(stats)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
