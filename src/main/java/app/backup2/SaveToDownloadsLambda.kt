/*
 * Builds the same full backup as the URI export but saves it as a new file in the shared Downloads
 * folder through MediaStore. It returns the stats together with the URI of the new entry, or a
 * failed Result if any step throws.
 */
package app.backup2

import ai.todo.analysis.TodoRepository
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.mt.pronto.BuildConfig
import com.mt.pronto.data.backup.BackupData
import com.mt.pronto.data.backup.BackupManifest
import com.mt.pronto.data.backup.BackupStats

class SaveToDownloadsLambda(
    private val context: Context,
    private val displayName: String,
    private val repository: TodoRepository
) {
    suspend operator fun invoke(): Result<Pair<BackupStats, Uri>> {
        return try {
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
                exportTime = System.currentTimeMillis(),
                deviceName = try { Build.MODEL ?: "Unknown Device" } catch (e: Exception) { "Unknown Device" },
                stats = stats,
            )
            val data = BackupData(
                todos = todos,
                groups = groups,
                todoGroupRelations = relations
            )
            // The entry is placed under Downloads/Pronto with a generic binary MIME type and named
            // by the caller's displayName.
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                put(MediaStore.MediaColumns.MIME_TYPE, "application/octet-stream")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/Pronto")
            }
            // MediaStore.Downloads and RELATIVE_PATH exist from API 29, and "external_primary"
            // selects the primary shared storage volume. A null insert result becomes a
            // BackupException.
            val uri = context.contentResolver.insert(MediaStore.Downloads.getContentUri("external_primary"), contentValues)
                ?: throw BackupException()
            // use closes the stream once the backup is written. If the resolver opens no stream,
            // the elvis throws a BackupException.
            context.contentResolver.openOutputStream(uri)?.use { out ->
                BackupIo.writeBackup(out, manifest, data, todos)
            } ?: throw BackupException()
            Result.success(Pair(stats, uri))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
