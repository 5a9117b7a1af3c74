package app.backup

import com.mt.pronto.data.backup.BackupData
import com.mt.pronto.data.backup.BackupManifest
import app.util2.ListFactory
import app.backup2.MergeStrategy

/**
 * State for selective import flow.
 */
data class ImportSelectionState(
    val isLoading: Boolean = false,
    val manifest: BackupManifest? = null,
    val backupData: BackupData? = null,
    val selectedTodoIds: Set<String> = emptySet(),
    val selectedGroupIds: Set<String> = emptySet(),
    val existingTodoIds: Set<String> = emptySet(),
    val existingGroupIds: Set<String> = emptySet(),
    val hasUpdatedTodoIds: Set<String> = emptySet(),
    val hasUpdatedGroupIds: Set<String> = emptySet(),
    val strategy: ListFactory = MergeStrategy.INSTANCE
)
