/*
 * Loads storage info from the app repository through withIoContext and publishes it, setting
 * loading around the call.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.mt.pronto.ProntoApp

/**
 * 异步加载存储信息：加载期间 loading 置为 true，完成后写入 result 并复位 loading。
 */
class FetchStateCoroutine(
    val context: Context,
    val app: ProntoApp,
    val loading: MutableState<Boolean>,
    val result: MutableState<StorageInfo?>,
) {
    /**
     * If withIoContext throws, loading stays true and result keeps its old value.
     */
    suspend fun run() {
        loading.value = true
        val repository = app.todoRepository
        val info = withIoContext(context, repository)
        result.value = info
        loading.value = false
    }
}
