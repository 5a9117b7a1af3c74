/*
 * Switches on kind to run one of several screen callbacks through the shared TransferViewModel.
 * Kinds 0 and 1 cast the argument to Boolean, and kind 2 casts it to a nullable Uri. Kind 3 and
 * any other value ignore the argument and return a cleanup object, while kinds 0 to 2 return Unit.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.backup.BackupRunner
import app.backup.ExportBackupToUri
import app.backup.TransferViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Callbacks of the backup settings screen; kind selects which one runs.
class BackupSettingsCallback(
    private val viewModel: TransferViewModel,
    private val kind: Int
) : (Any?) -> Any {
    override fun invoke(it: Any?): Any {
        when (kind) {
            0 -> {
                val enabled = it as Boolean
                // Enabling stores frequency value 2 and starts a backup in viewModelScope right
                // away; disabling stores 0.
                if (enabled) {
                    viewModel.setBackupFrequency(2)
                    viewModel.viewModelScope.launch(block = BackupRunner(viewModel, null))
                } else {
                    viewModel.setBackupFrequency(0)
                }
            }
            1 -> {
                val requireCharging = it as Boolean
                // The value is saved with apply, then copied into uiState so the screen shows the
                // new setting.
                viewModel.context.getSharedPreferences("backup_settings", Context.MODE_PRIVATE).edit()
                    .putBoolean("require_charging", requireCharging)
                    .apply()
                viewModel.uiState.update { state -> state.copy(requireCharging = requireCharging) }
            }
            2 -> {
                val uri = it as Uri?
                if (uri != null) {
                    viewModel.viewModelScope.launch(block = ExportBackupToUri(viewModel, uri, null))
                }
            }
            3 -> return SimpleDisposableCleanup()
            else -> return DisposableCleanup(viewModel, 0)
        }
        return Unit
    }
}
