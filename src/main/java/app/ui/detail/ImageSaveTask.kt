package app.ui.detail

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 线程执行任务，再在主线程处理其结果
 */
class ImageSaveTask(
    private val context: Context,
    private val imageUri: String,
) {
    suspend operator fun invoke() {
        // The save step runs on IO to keep it off the main thread; its result is handled on Main
        // afterwards.
        val result = withContext(Dispatchers.IO) {
            SaveBitmapToGallery(context, imageUri)
        }
        withContext(Dispatchers.Main) {
            SaveResultToast(context, result)
        }
    }
}
