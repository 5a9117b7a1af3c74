/*
 * Repairs broken image references on the IO dispatcher, then reloads storage info into resultState
 * and shows a toast with the number of references repaired.
 */
package app.ui.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.mt.pronto.ProntoApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun repairBrokenImageRefs(
    context: Context,
    app: ProntoApp,
    loadingState: MutableState<Boolean>,
    resultState: MutableState<StorageInfo?>
) {
    // loadingState stays true across both the repair and the storage reload, and is cleared only
    // after the new info has been published.
    loadingState.value = true
    val repository = app.todoRepository
    val scanResult = withContext(Dispatchers.IO) {
        fixBrokenImages(repository)
    }
    // Refresh storage info
    val storageInfo = withIoContext(context, app.todoRepository)
    resultState.value = storageInfo
    loadingState.value = false
    Toast.makeText(context, "已修复 $scanResult 个损坏的图片引用", Toast.LENGTH_SHORT).show()
}
