package app.backup

import android.net.Uri
import app.backup2.DiscoveredDevice
import com.mt.pronto.data.backup.BackupStats

/**
 * Immutable snapshot, changed through copy. The defaults show an idle screen: nothing running, no
 * dialog, and requireCharging on.
 */
data class BackupUiState(
    val isExporting: Boolean = false,
    val isImporting: Boolean = false,
    val isLoading: Boolean = false,
    val loadingMessage: String = "",
    val resultMessage: String? = null,
    val autoBackupFrequency: Int = 0,
    val requireCharging: Boolean = true,
    val isBackingUp: Boolean = false,
    val lastBackupTime: Long = 0L,

    val isSending: Boolean = false,
    val isReceiving: Boolean = false,
    val isDiscovering: Boolean = false,
    val isAdvertising: Boolean = false,
    val discoveredDevices: List<DiscoveredDevice> = emptyList(),

    // Import Logic
    val showImportDialog: Boolean = false,
    val pendingImportStats: BackupStats? = null,
    val pendingImportUri: Uri? = null,

    // Compatibility Dialog
    val showIncompatibleDialog: Boolean = false,
    val incompatibleMessage: String = ""
) {
    /** A transfer, its discovery or its advertising runs; no other transfer may start. */
    val isBusy: Boolean get() = isSending || isReceiving || isDiscovering || isAdvertising
}

/** The state with [message] as its result, the one field the Java start actions change. */
fun BackupUiState.withResultMessage(message: String?): BackupUiState = copy(resultMessage = message)
