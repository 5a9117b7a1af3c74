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
    result: MutableState<StorageInfo>
): suspend CoroutineScope.() -> Unit = {
    isLoading.value = true
    result.value = withIoContext(context, app.todoRepository)
    isLoading.value = false
}
