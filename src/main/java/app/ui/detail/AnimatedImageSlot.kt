package app.ui.detail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale

@Composable
// Image slot inside AnimatedVisibility showing the loaded bitmap, if any.
private fun AnimatedVisibilityScope.AnimatedImageSlot(
    imageState: MutableState<ImageBitmap?>
) {
    // Reading the state here recomposes the slot once a bitmap arrives; until then it draws
    // nothing.
    val bitmap = imageState.value ?: return
    // Fit keeps the aspect ratio without cropping.
    androidx.compose.foundation.Image(
        bitmap = bitmap,
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Fit
    )
}
