package app.backup

import android.net.Uri
import app.backup2.BackupArchive
import app.backup2.BackupParseException

internal class BackupMerger(
    private val owner: TransferViewModel,
    private val uri: Uri,
) {
    suspend fun merge() {
        while (true) {
            val prev = owner.dialogState.value
            if (owner.dialogState.compareAndSet(prev, prev.copy(isLoading = true))) break
        }
        val localTodos = owner.repository.todoDao.getAllTodosOnce()
        val localGroups = owner.repository.groupDao.getAllGroupsOnce()
        // Maps each local id to its entity, so one lookup answers both whether a backup item
        // exists locally and what its local updatedAt is.
        val existingTodoIds = localTodos.associateBy { it.id }
        val existingGroupIds = localGroups.associateBy { it.id }
        BackupArchive.readCheckedBackup(owner.context, uri)
            .onSuccess { backup ->
                // Items in the backup that do not exist locally yet
                val allTodoIds = backup.data.todos.map { it.id }.toSet() - existingTodoIds.keys
                val allGroupIds = backup.data.groups.map { it.id }.toSet() - existingGroupIds.keys
                // Items that exist locally but are newer in the backup
                val hasUpdatedTodoIds = backup.data.todos
                    .filter { it.id in existingTodoIds && it.updatedAt > (existingTodoIds[it.id]?.updatedAt ?: 0L) }
                    .map { it.id }.toSet()
                val hasUpdatedGroupIds = backup.data.groups
                    .filter { it.id in existingGroupIds && it.updatedAt > (existingGroupIds[it.id]?.updatedAt ?: 0L) }
                    .map { it.id }.toSet()
                // The default selection is new items plus newer items, so records that are
                // identical or older in the backup start unselected.
                while (true) {
                    val prev = owner.dialogState.value
                    if (owner.dialogState.compareAndSet(
                            prev, prev.copy(
                                isLoading = false,
                                manifest = backup.manifest,
                                backupData = backup.data,
                                selectedTodoIds = allTodoIds + hasUpdatedTodoIds,
                                selectedGroupIds = allGroupIds + hasUpdatedGroupIds,
                                existingTodoIds = existingTodoIds.keys,
                                existingGroupIds = existingGroupIds.keys,
                                hasUpdatedTodoIds = hasUpdatedTodoIds,
                                hasUpdatedGroupIds = hasUpdatedGroupIds
                            )
                        )
                    ) break
                }
            }
            .onFailure { e ->
                while (true) {
                    val prev = owner.dialogState.value
                    if (owner.dialogState.compareAndSet(prev, prev.copy(isLoading = false))) break
                }
                // A parse error opens the incompatibility dialog, with a fallback text when the
                // message is null. Any other failure becomes a plain result message.
                if (e is BackupParseException) {
                    val msg = e.message ?: "版本不兼容"
                    while (true) {
                        val prev = owner.uiState.value
                        if (owner.uiState.compareAndSet(
                                prev,
                                prev.copy(showIncompatibleDialog = true, incompatibleMessage = msg)
                            )
                        ) break
                    }
                } else {
                    while (true) {
                        val prev = owner.uiState.value
                        if (owner.uiState.compareAndSet(
                                prev,
                                prev.copy(resultMessage = "读取备份文件失败：${e.message}")
                            )
                        ) break
                    }
                }
            }
    }
}
