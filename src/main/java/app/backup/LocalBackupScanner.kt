/*
 * Lists the saved backups in the app's local_backups folder by reading each archive's manifest,
 * then publishes them newest first in the owner's searchState.
 */
package app.backup

import app.backup2.BackupArchive
import app.backup2.SavedBackup
import java.io.File

internal class LocalBackupScanner(private val owner: TransferViewModel) {
    fun scan() {
        val backupDir = File(owner.context.filesDir, "local_backups")
        var result = emptyList<SavedBackup>()
        if (backupDir.exists()) {
            // listFiles can return null, and the safe calls then fall back to an empty result.
            val pronto = backupDir.listFiles()
                ?.filter { it.extension == "pronto" }
            result = pronto
                ?.mapNotNull { file ->
                    try {
                        file.inputStream().use { stream ->
                            val manifest = BackupArchive.readManifest(stream)
                            if (manifest != null) {
                                // The id is the file name without its last extension and without a
                                // leading backup_ prefix: backup_abc.pronto gives abc.
                                SavedBackup(
                                    id = file.name
                                        .substringBeforeLast(".")
                                        .removePrefix("backup_"),
                                    timestamp = manifest.exportTime,
                                    todoCount = manifest.stats.todoCount,
                                    groupCount = manifest.stats.groupCount,
                                    filePath = file.absolutePath
                                )
                            } else {
                                null
                            }
                        }
                    } catch (_: Exception) {
                        // A file that fails to open or parse, or that has no manifest, is dropped
                        // so the rest of the scan still completes.
                        null
                    }
                }
                ?.sortedByDescending { it.timestamp }
                ?: emptyList()
        }
        // The result is written even when the folder does not exist, so an earlier list is
        // replaced by an empty one.
        owner.searchState.value = result
    }
}
