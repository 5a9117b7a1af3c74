/*
 * Each class is one backup operation written as a suspend lambda over a CoroutineScope, which
 * TransferViewModel launches in viewModelScope; the completion parameter is accepted but not kept.
 * Each job raises its busy flags in owner.uiState, wraps its file or socket work in
 * withContext(Dispatchers.IO), and clears those flags in the same update that reports the outcome.
 * The two transfer jobs also publish their BackupServer in TransferViewModel.session, and the
 * sender publishes its discovery in nsdRegistration, so that stopAll can close them from another
 * call.
 */
package app.backup

import android.net.Uri
import android.os.Build
import app.backup2.AcceptClientLambda
import app.backup2.BackupArchive
import app.backup2.BackupFile
import app.backup2.BackupSelectionCollector
import app.backup2.BackupServer
import app.backup2.DiscoveredDevice
import app.backup2.ExportBackupLambda
import app.backup2.LanDeviceDiscovery
import app.backup2.LocalBackupCreator
import app.backup2.ReceiveFileContinuation
import app.backup2.SaveToDownloadsLambda
import app.backup2.connectSocketJob
import app.backup2.sendData
import com.mt.pronto.data.backup.BackupData
import com.mt.pronto.data.backup.BackupManifest
import com.mt.pronto.data.backup.BackupStats
import java.io.File
import java.net.ServerSocket
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/** 立即备份：creates a local backup and lists the local backups again. */
class BackupRunner(private val owner: TransferViewModel, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Marks the backup as running; the Result of the creation ends it either way, with the new
     * backup's timestamp stored on success.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        owner.uiState.update { it.copy(isBackingUp = true) }
        val result = withContext(Dispatchers.IO) { LocalBackupCreator(owner.context, owner.repository) }
        result.onSuccess { backup ->
            owner.uiState.update { it.copy(isBackingUp = false, lastBackupTime = backup.timestamp, resultMessage = "备份成功") }
        }.onFailure { e ->
            owner.uiState.update { it.copy(isBackingUp = false, resultMessage = "备份失败：${e.message}") }
        }
        // Runs after either branch, so the list of local backups is rescanned even when the backup
        // failed.
        LocalBackupScanner(owner).scan()
    }
}

/** Exports to Download/Pronto under [fileName]. */
class ExportBackupByName(
    private val owner: TransferViewModel,
    completion: Continuation<Unit>?,
    private val fileName: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * Raises isExporting and isLoading together with the loading text; each branch below clears
     * both flags in one update.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        owner.uiState.update { it.copy(isExporting = true, isLoading = true, loadingMessage = "正在导出") }
        // The success value is a pair, and only its stats are used; the message rebuilds the saved
        // path from fileName, not from the pair's second part.
        val result = withContext(Dispatchers.IO) { SaveToDownloadsLambda(owner.context, fileName, owner.repository)() }
        result.onSuccess { (stats, _) ->
            owner.uiState.update { it.copy(isExporting = false, isLoading = false, resultMessage = "导出成功：${stats.todoCount} 条记忆，已保存到 Download/Pronto/$fileName") }
        }.onFailure { e ->
            owner.uiState.update { it.copy(isExporting = false, isLoading = false, resultMessage = "导出失败：${e.message}") }
        }
    }
}

/** Exports to the document [uri] the user chose. */
class ExportBackupToUri(
    private val owner: TransferViewModel,
    private val uri: Uri,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Uses the same flags and messages as the export by name, but writes to the chosen document
     * uri, and the success value is the stats alone.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        owner.uiState.update { it.copy(isExporting = true, isLoading = true, loadingMessage = "正在导出") }
        val result = withContext(Dispatchers.IO) { ExportBackupLambda(owner.repository, owner.context, uri)() }
        result.onSuccess { stats ->
            owner.uiState.update { it.copy(isExporting = false, isLoading = false, resultMessage = "导出成功：${stats.todoCount} 条记忆") }
        }.onFailure { e ->
            owner.uiState.update { it.copy(isExporting = false, isLoading = false, resultMessage = "导出失败：${e.message}") }
        }
    }
}

/** Imports the todos and groups selected in [state] from the backup read by importFile. */
class ImportBackup(
    private val owner: TransferViewModel,
    private val manifest: BackupManifest,
    private val data: BackupData,
    private val state: ImportSelectionState,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The selection comes from the state passed in when the job was built, not from
     * owner.dialogState, so changes made in the dialog after launch do not reach this import.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        owner.uiState.update { it.copy(isImporting = true, isLoading = true, loadingMessage = "正在导入") }
        val result = withContext(Dispatchers.IO) {
            BackupSelectionCollector(
                BackupFile(manifest, data), state.strategy, owner.context, owner.repository,
                state.selectedTodoIds, state.selectedGroupIds
            )
        }
        result.onSuccess { stats ->
            owner.dialogState.value = ImportSelectionState()
            owner.uiState.update { it.copy(isImporting = false, isLoading = false, resultMessage = "导入成功：${stats.todoCount} 条记忆，${stats.groupCount} 个分组") }
        }.onFailure { e ->
            owner.uiState.update { it.copy(isImporting = false, isLoading = false, resultMessage = "导入失败：${e.message}") }
        }
    }
}

/**
 * Sender: listens on a free port, advertises it as _pronto._tcp., waits for one receiver and
 * streams the backup to it.
 */
class StartTransferJob(private val owner: TransferViewModel, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    /**
     * A new BackupServer is published in session before any waiting starts, so stopAll can close
     * its sockets while this job blocks on a receiver.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val server = BackupServer(owner.context, owner.repository)
        TransferViewModel.session = server
        owner.uiState.update { it.copy(isSending = true, isAdvertising = true) }
        val stats = server.loadStats().getOrNull() ?: BackupStats()
        var discovery: LanDeviceDiscovery? = null
        try {
            // Port 0 lets the system choose a free port, which localPort then reads back for the
            // advertisement.
            server.serverSocket = withContext(Dispatchers.IO) { ServerSocket(0) }
            discovery = LanDeviceDiscovery(owner.context)
            TransferViewModel.nsdRegistration = discovery
            discovery.startAdvertising(server.serverSocket!!.localPort, Build.MODEL ?: "Unknown Device", stats.todoCount)
            // Blocks on IO until the accept returns; data is sent only when it reports a
            // connection, and otherwise the finally block just cleans up.
            val connected = withContext(Dispatchers.IO) { AcceptClientLambda(server)() }
            if (connected) server.sendData()
        } finally {
            // Runs on success, failure and cancellation, e.g. when stopAll cancels currentJob;
            // discovery is still null if opening the socket threw, hence the safe call.
            discovery?.stopAdvertising()
            server.closeSockets()
            val status = server.statusFlow.value
            // The server's final status message becomes the result, with an empty message mapped
            // to null so that no result message is set.
            owner.uiState.update { it.copy(isSending = false, isAdvertising = false, resultMessage = status.message.ifEmpty { null }) }
        }
    }
}

/**
 * Receiver: connects to [device], reads its backup until the sender closes the connection, and
 * offers it for import.
 */
class ConnectAndReceive(
    private val owner: TransferViewModel,
    private val device: DiscoveredDevice,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Like the sender, the receiver publishes its BackupServer in session first, so stopAll can
     * close the connection while the receive runs.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val server = BackupServer(owner.context, owner.repository)
        TransferViewModel.session = server
        owner.uiState.update { it.copy(isReceiving = true) }
        if (!server.connectSocketJob(device.host, device.port)) {
            owner.uiState.update { it.copy(isReceiving = false, resultMessage = "连接失败") }
            return
        }
        // ReceiveFileContinuation is built with a null completion and cast to a suspend lambda so
        // that withContext can run it on IO; its return value is then cast, unchecked, to
        // Result<File>.
        @Suppress("UNCHECKED_CAST")
        val receive = ReceiveFileContinuation(server, null) as suspend CoroutineScope.() -> Any?
        val received = withContext(Dispatchers.IO, receive) as Result<File>
        // The sockets are closed before the received file is read, because the checks below only
        // need the file.
        server.closeSockets()
        // On a failed receive, a non-empty status message from the server is shown in preference
        // to the exception's message.
        received.onSuccess { file ->
            val uri = Uri.fromFile(file)
            BackupArchive.readCheckedBackup(owner.context, uri).onSuccess { backup ->
                val stats = BackupStats(backup.data.todos.size, backup.data.groups.size, backup.data.todoGroupRelations.size)
                owner.uiState.update { it.copy(isReceiving = false, showImportDialog = true, pendingImportStats = stats, pendingImportUri = uri) }
            }.onFailure { e ->
                owner.uiState.update { it.copy(isReceiving = false, resultMessage = "读取备份文件失败：${e.message}") }
            }
        }.onFailure { e ->
            owner.uiState.update { it.copy(isReceiving = false, resultMessage = server.statusFlow.value.message.ifEmpty { e.message }) }
        }
    }
}
