package app.backup

import ai.todo.analysis.TodoRepository
import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.backup2.BackupArchive
import app.backup2.BackupServer
import app.backup2.DeleteLocalBackup
import app.backup2.DiscoveredDevice
import app.backup2.LanDeviceDiscovery
import app.backup2.MergeStrategy
import app.backup2.SavedBackup
import app.util2.ListFactory
import com.mt.pronto.data.backup.AutoBackupWorker
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Drives the backup screens: export, import with selection, local backups, automatic backup and
 * the transfer to another device. The transfer state lives in the companion so that every screen
 * sees the same one.
 */
class TransferViewModel(val context: Context, val repository: TodoRepository) : ViewModel() {

    enum class ImportType { TODO, GROUP }

    @JvmField
    val uiState: MutableStateFlow<BackupUiState> = globalState
    val uiStateFlow: StateFlow<BackupUiState> = uiState.asStateFlow()

    @JvmField
    val dialogState = MutableStateFlow(ImportSelectionState())
    val dialogStateFlow: StateFlow<ImportSelectionState> = dialogState.asStateFlow()

    /** Local backups, newest first. */
    val searchState = MutableStateFlow<List<SavedBackup>>(emptyList())
    val searchStateFlow: StateFlow<List<SavedBackup>> = searchState.asStateFlow()

    /** A temporary import file; the import screen's cleanup (DisposableCleanup kind 0) deletes it. */
    @JvmField
    var sharedUri: Uri? = null

    init {
        val prefs = context.getSharedPreferences("backup_settings", Context.MODE_PRIVATE)
        uiState.update {
            it.copy(
                autoBackupFrequency = prefs.getInt("auto_backup_frequency", 0),
                requireCharging = prefs.getBoolean("require_charging", true)
            )
        }
        LocalBackupScanner(this).scan()
    }

    /** 导出到 Download/Pronto。 */
    fun exportAll() {
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        viewModelScope.launch(block = ExportBackupByName(this, null, "pronto_backup_$timestamp.pronto"))
    }

    /** The document chosen for an export. */
    fun onDocumentResult(uri: Uri?) {
        if (uri != null) viewModelScope.launch(block = ExportBackupToUri(this, uri, null))
    }

    /** Reads the backup and preselects what is new or newer than the stored data. */
    fun importFile(uriString: String) {
        viewModelScope.launch { BackupMerger(this@TransferViewModel, Uri.parse(uriString)).merge() }
    }

    fun toggleTodo(id: String) {
        dialogState.update { s ->
            s.copy(selectedTodoIds = if (id in s.selectedTodoIds) s.selectedTodoIds - id else s.selectedTodoIds + id)
        }
    }

    fun toggleGroupSelection(id: String) {
        dialogState.update { s ->
            s.copy(selectedGroupIds = if (id in s.selectedGroupIds) s.selectedGroupIds - id else s.selectedGroupIds + id)
        }
    }

    /** Selects every item of the type, or none when all are selected already. */
    fun toggleSelectAll(type: ImportType) {
        dialogState.update { s ->
            val data = s.backupData ?: return@update s
            when (type) {
                ImportType.TODO -> {
                    val all = data.todos.map { it.id }.toSet()
                    s.copy(selectedTodoIds = if (s.selectedTodoIds.containsAll(all)) emptySet() else all)
                }
                ImportType.GROUP -> {
                    val all = data.groups.map { it.id }.toSet()
                    s.copy(selectedGroupIds = if (s.selectedGroupIds.containsAll(all)) emptySet() else all)
                }
            }
        }
    }

    /** Selects (or clears) only the items the stored data does not hold yet. */
    fun selectNewOnly(select: Boolean, type: ImportType) {
        dialogState.update { s ->
            val data = s.backupData ?: return@update s
            when (type) {
                ImportType.TODO -> s.copy(
                    selectedTodoIds = if (select) data.todos.map { it.id }.filter { it !in s.existingTodoIds }.toSet() else emptySet()
                )
                ImportType.GROUP -> s.copy(
                    selectedGroupIds = if (select) data.groups.map { it.id }.filter { it !in s.existingGroupIds }.toSet() else emptySet()
                )
            }
        }
    }

    /** MergeStrategy merges, ReplaceStrategy replaces. */
    fun updateImportStrategy(strategy: ListFactory) {
        dialogState.update { it.copy(strategy = strategy) }
    }

    fun cancelImport() {
        dialogState.value = ImportSelectionState()
    }

    fun dismissIncompatibleDialog() {
        uiState.update { it.copy(showIncompatibleDialog = false, incompatibleMessage = "") }
    }

    fun clearResultMessage() {
        uiState.update { it.copy(resultMessage = null) }
    }

    /** After a result toast: the screens' effects clear the shown message. */
    fun resetState() = clearResultMessage()

    /** Creates a local backup now (立即备份). */
    fun createLocalBackup() {
        viewModelScope.launch(block = BackupRunner(this, null))
    }

    fun restoreBackup(backup: SavedBackup) {
        viewModelScope.launch {
            BackupRestorer(this@TransferViewModel, backup).restore()
            LocalBackupScanner(this@TransferViewModel).scan()
        }
    }

    fun deleteBackup(backup: SavedBackup) {
        viewModelScope.launch {
            val delete = DeleteLocalBackup(null, context, backup.id)
            delete.invoke(this, null)
            LocalBackupScanner(this@TransferViewModel).scan()
        }
    }

    /**
     * 0 switches the automatic backup off; 1, 2 and 3 run it daily, weekly and monthly, while
     * charging when "require_charging" is on.
     */
    fun setBackupFrequency(frequency: Int) {
        val prefs = context.getSharedPreferences("backup_settings", Context.MODE_PRIVATE)
        prefs.edit().putInt("auto_backup_frequency", frequency).apply()
        uiState.update { it.copy(autoBackupFrequency = frequency) }
        val workManager = WorkManager.getInstance(context)
        if (frequency == 0) {
            workManager.cancelUniqueWork(AUTO_BACKUP_WORK)
            return
        }
        val days = when (frequency) {
            1 -> 1L
            2 -> 7L
            else -> 30L
        }
        val dir = File(context.getExternalFilesDir(null), "auto_backup").apply { mkdirs() }
        val request = PeriodicWorkRequestBuilder<AutoBackupWorker>(days, TimeUnit.DAYS)
            .setConstraints(
                Constraints.Builder()
                    .setRequiresCharging(prefs.getBoolean("require_charging", true))
                    .build()
            )
            .setInputData(
                workDataOf(
                    "backup_dir_uri" to dir.absolutePath,
                    "max_backups" to 5
                )
            )
            .build()
        workManager.enqueueUniquePeriodicWork(AUTO_BACKUP_WORK, ExistingPeriodicWorkPolicy.UPDATE, request)
    }

    /** Looks for devices that offer their data on the local network. */
    fun startScanning() {
        currentJob?.cancel()
        currentJob = viewModelScope.launch(block = LanDiscoveryStarter(this, null))
    }

    /** Offers this device's data on the local network and sends it to the first receiver. */
    fun startSenderClient() {
        currentJob?.cancel()
        currentJob = viewModelScope.launch(block = StartTransferJob(this, null))
    }

    /** Receives the data of the device at [host]:[port]. */
    fun connectAndPull(host: String, port: Int) {
        currentJob?.cancel()
        currentJob = viewModelScope.launch(block = ConnectAndReceive(this, DiscoveredDevice(host, host, port, host, 0), null))
    }

    /** Imports the received backup with [strategy]. */
    fun confirmPendingImport(strategy: ListFactory = MergeStrategy.INSTANCE) {
        val uri = uiState.value.pendingImportUri ?: return
        uiState.update { it.copy(showImportDialog = false, isImporting = true, loadingMessage = "正在导入") }
        viewModelScope.launch {
            BackupArchive.importFromUri(context, repository, uri, strategy)
                .onSuccess { stats ->
                    uiState.update { it.copy(isImporting = false, pendingImportUri = null, pendingImportStats = null, resultMessage = "导入成功：${stats.todoCount} 条记忆，${stats.groupCount} 个分组") }
                }
                .onFailure { e ->
                    uiState.update { it.copy(isImporting = false, resultMessage = "导入失败：${e.message}") }
                }
        }
    }

    fun dismissImportDialog() {
        uiState.update { it.copy(showImportDialog = false, pendingImportUri = null, pendingImportStats = null) }
    }

    fun stopServerOrClient() {
        stopAll()
    }

    companion object {
        const val AUTO_BACKUP_WORK = "auto_backup"

        @JvmField
        val globalState = MutableStateFlow(BackupUiState())

        @JvmField
        var nsdRegistration: LanDeviceDiscovery? = null

        @JvmField
        var currentJob: Job? = null

        /** The sockets of the running transfer. */
        @JvmField
        var session: BackupServer? = null

        /** Stops discovery, advertising, the sockets and the running transfer. */
        @JvmStatic
        fun stopAll() {
            currentJob?.cancel()
            currentJob = null
            nsdRegistration?.stopAdvertising()
            nsdRegistration = null
            session?.closeSockets()
            session = null
            globalState.update {
                it.copy(isSending = false, isReceiving = false, isDiscovering = false, isAdvertising = false, discoveredDevices = emptyList())
            }
        }
    }
}
