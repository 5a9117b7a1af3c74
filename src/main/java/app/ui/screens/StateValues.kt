package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.util.StateFlags
import kotlinx.coroutines.CoroutineScope

/** The Boolean a Compose state holds. */
internal val MutableState<*>.booleanValue: Boolean get() = value as Boolean

/** Writes a Boolean flag held in a Compose state. */
internal fun MutableState<Boolean>.setBooleanValue(value: Boolean) = StateFlags.setBooleanValue(this, value)

/** Opens ([expanded] true) or closes a dialog held in [state], as BooleanStateHelper does. */
@Suppress("UNCHECKED_CAST")
internal fun setDialogExpanded(state: MutableState<Boolean>, expanded: Boolean) =
    BooleanStateHelper.setDialogExpanded(state as MutableState<Any?>, expanded)

/** Reads the whole text behind [uri]; null when the provider gives no stream. */
internal class UriTextReader(private val context: Context, private val uri: Uri) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? =
        context.contentResolver.openInputStream(uri)?.use { it.bufferedReader().readText() }
}
