package app.ui.detail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads a bitmap on the IO dispatcher and stores it when it is not null.
private suspend fun LoadImageEffect(
    url: String,
    sourceState: MutableState<String?>,
    bitmapState: MutableState<ImageBitmap?>
) {
    // Only the load runs on the IO dispatcher; the state is written back after withContext
    // returns.
    val bitmap = withContext(Dispatchers.IO) {
        LoadPreviewBitmap(url, sourceState)
    }
    // A null result keeps any earlier bitmap instead of clearing it.
    if (bitmap != null) {
        bitmapState.value = bitmap
    }
}
