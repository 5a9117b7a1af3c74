/*
 * Reads the Uri's text on the IO dispatcher via UriTextReader, stores it in the text state, then
 * calls setDialogExpanded with true for the dialog state.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 调度器上读取 [uri] 的文本并写入 [textState]，随后将 [dialogState] 置为 true。
 */
class ReadUriTextJob(
    val context: Context,
    val uri: Uri,
    val textState: MutableState<String?>,
    val dialogState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val target = textState
        target.value = withContext(Dispatchers.IO, UriTextReader(context, uri))
        // Runs only after the read has returned and been stored, so the dialog is set after the
        // text.
        setDialogExpanded(dialogState, true)
    }
}
