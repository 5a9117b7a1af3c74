/*
 * Switches on kind to run one click handler through TransferViewModel: kinds 0 to 2 set backup
 * frequency values 1 to 3, kind 3 starts a backup, 4 clears the result message, 5 exports a backup
 * and 6 picks the merge import strategy. Any other value, negatives included, picks replace.
 */
package app.ui.screens

import androidx.lifecycle.viewModelScope
import app.backup.BackupRunner
import app.backup.ExportBackupByName
import app.backup.TransferViewModel
import app.backup2.ReplaceStrategy
import app.backup2.MergeStrategy
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Click handlers of the backup settings screen; kind selects which one runs.
class MenuActionCallback(private val viewModel: TransferViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.setBackupFrequency(1)
            1 -> viewModel.setBackupFrequency(2)
            2 -> viewModel.setBackupFrequency(3)
            3 -> {
                viewModel.viewModelScope.launch(block = BackupRunner(viewModel, null))
            }
            4 -> viewModel.clearResultMessage()
            5 -> {
                // The file name embeds the current local time, as
                // pronto_backup_yyyyMMdd_HHmmss.pronto, so exports made within the same second get
                // the same name.
                val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                val fileName = "pronto_backup_" + timestamp + ".pronto"
                viewModel.viewModelScope.launch(block = ExportBackupByName(viewModel, null, fileName))
            }
            6 -> viewModel.updateImportStrategy(MergeStrategy.INSTANCE)
            else -> viewModel.updateImportStrategy(ReplaceStrategy.INSTANCE)
        }
    }
}
