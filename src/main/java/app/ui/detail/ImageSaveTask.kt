/*
 * Runs SaveBitmapToGallery for imageUri on the IO dispatcher, then passes its Boolean result to
 * SaveResultToast on the Main dispatcher.
 */
package app.ui.detail

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 线程执行任务，再在主线程处理其结果
 */
class ImageSaveTask(
    private val context: Context,
    private val imageUri: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val result = withContext(Dispatchers.IO) {
            // The result must be a Boolean, or this cast throws.
            SaveBitmapToGallery(null, context, imageUri).invokeSuspend(Unit) as Boolean
        }
        withContext(Dispatchers.Main) {
            SaveResultToast(null, context, result).invokeSuspend(Unit)
        }
    }
}
