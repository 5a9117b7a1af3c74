/*
 * Loads a backup from a URI and rejects it with BackupParseException when the manifest check
 * reports UnsupportedFormat. Read errors also come back as failures.
 */
package app.backup2

import android.content.Context
import android.net.Uri

/** Reads a backup file from a URI and checks compatibility. */
suspend fun BackupUriReader(context: Context, uri: Uri): Result<BackupFile> {
    return try {
        val backup = BackupArchive.readBackup(context, uri)
        val compatibility = BackupArchive.checkCompatibility(backup.manifest)

        // Any other compatibility result still counts as success.
        when (compatibility) {
            is BackupIssue.UnsupportedFormat -> Result.failure(BackupParseException(compatibility.message))
            else -> Result.success(backup)
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
