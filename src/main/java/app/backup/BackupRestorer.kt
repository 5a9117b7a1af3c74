package app.backup

import app.backup2.BackupArchive
import app.backup2.SavedBackup

/**
 * 执行恢复：将给定的本地备份写入数据
 */
internal class BackupRestorer(private val owner: TransferViewModel, private val backup: SavedBackup) {
    suspend fun restore() {
        while (true) {
            val prev = owner.uiState.value
            if (owner.uiState.compareAndSet(prev, prev.copy(isImporting = true, loadingMessage = "正在恢复"))) break
        }
        // Both branches clear isImporting, so the progress indicator ends whether the restore
        // succeeds or fails.
        BackupArchive.restoreLocalBackup(
            owner.context,
            owner.repository,
            backup.id
        ).onSuccess { stats ->
            while (true) {
                val prev = owner.uiState.value
                if (owner.uiState.compareAndSet(prev, prev.copy(isImporting = false, resultMessage = "恢复成功：${stats.todoCount} 条记忆"))) break
            }
        }.onFailure { e ->
            while (true) {
                val prev = owner.uiState.value
                if (owner.uiState.compareAndSet(prev, prev.copy(isImporting = false, resultMessage = "恢复失败: ${e.message}"))) break
            }
        }
    }
}
