package app.ui.screens

import android.content.Context
import androidx.compose.runtime.State
import app.backup.BackupUiState
import app.backup.TransferViewModel

/**
 * The click of a transfer row of the device migration screen. Type 1 (从其他设备接收) searches for
 * senders once the Wi-Fi permission is granted; without it the permission is asked for first.
 */
class SendToOtherDeviceAction(
    private val type: Int,
    private val actions: TransferViewModel,
    private val context: Context,
    private val uiState: State<BackupUiState>,
    private val deviceScanner: DeviceScanner,
) : () -> Unit {
    override fun invoke() {
        if (type == 1 && checkAndRequestWifiPermission(deviceScanner, context)) {
            actions.startScanning()
        }
    }
}
