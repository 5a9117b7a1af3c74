/*
 * Supplies the content of an AnimatedVisibility block on the image preview screen: a 56 dp
 * LiquidGlassIconButton, lifted 48 dp from the bottom edge, that is given onDismiss and the
 * backdrop state and draws the close icon lambda.
 */
package app.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.LiquidGlassIconButton
import com.kyant.backdrop.Backdrop

class FabVisibilityContent(
    private val onDismiss: () -> Unit,
    private val state: Backdrop,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        val modifier = Modifier.padding(bottom = 48.dp)
        LiquidGlassIconButton(onDismiss, state, modifier, 56.dp, content = { ImagePreviewComposables.closeIconLambda(currentComposer, 0) })
    }
}
