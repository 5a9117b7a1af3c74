package app.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.mt.pronto.ProntoApp
import kotlinx.coroutines.CoroutineScope

// Loads the info into [result] while [isLoading] is raised.
fun loadInfoTask(
    context: Context,
    app: ProntoApp,
    isLoading: MutableState<Boolean>,
    result: MutableState<LoadedInfo>
): suspend CoroutineScope.() -> Unit = {
    isLoading.value = true
    result.value = loadInfo(context, app.getRepository())
    isLoading.value = false
}
