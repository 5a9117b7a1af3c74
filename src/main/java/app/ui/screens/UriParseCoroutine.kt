package app.ui.screens

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.backup.BackupMerger
import app.backup.TransferViewModel
import kotlinx.coroutines.launch

/**
 * Parses a non-null URI string, stores it on the view model, and launches a `BackupMerger` merge
 * in `viewModelScope`. A null string does nothing.
 */
internal fun uriParseCoroutine(rawUri: String?, viewModel: TransferViewModel) {
    if (rawUri != null) {
        val uri = Uri.parse(rawUri)
        viewModel.sharedUri = uri
        viewModel.viewModelScope.launch { BackupMerger(viewModel, uri).merge() }
    }
}
