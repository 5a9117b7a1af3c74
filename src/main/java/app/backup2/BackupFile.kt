/*
 * Pairs a backup's manifest with the data it describes.
 */
package app.backup2

import com.mt.pronto.data.backup.BackupData
import com.mt.pronto.data.backup.BackupManifest

data class BackupFile(
    val manifest: BackupManifest,
    val data: BackupData
)
