/*
 * When the observed Uri is non-null, this clears the view model's selection and forwards the Uri
 * as a string.
 */
package app.ui.screens

import android.net.Uri
import androidx.compose.runtime.State
import app.backup.TransferViewModel

suspend fun UriChangeEffect(uriState: State<Uri?>, viewModel: TransferViewModel, onUriChanged: (String) -> Unit) {
    val uri = uriState.value
    if (uri != null) {
        viewModel.selectionState.value = null
        onUriChanged(uri.toString())
    }
}
