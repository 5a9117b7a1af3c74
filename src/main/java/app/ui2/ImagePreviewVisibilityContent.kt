package app.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.round
import androidx.compose.ui.unit.dp
import app.ui.LiquidGlassIconButton
import com.kyant.backdrop.Backdrop

/**
 * Holds state shared with the caller: the button's position in the root and a flag set on tap.
 */
class ImagePreviewVisibilityContent(
    private val previewData: Backdrop,
    private val positionState: MutableState<IntOffset>,
    private val visibleState: MutableState<Boolean>
) {
    // Top-end button shown while the preview controls are visible.
    @Composable
    fun AnimatedVisibilityScope.Content() {
        val buttonSize = 36.dp
        val modifier = Modifier.padding(top = 48.dp, end = 16.dp)
        // Remembered so the lambda keeps its identity across recompositions; it stores the
        // button's top-left corner in root pixels, where the menu opens.
        val onPositioned: (LayoutCoordinates) -> Unit = remember {
            { coordinates -> positionState.value = coordinates.positionInRoot().round() }
        }
        // Only sets the flag to true; clearing it is up to the owner of visibleState.
        val onClick: () -> Unit = remember {
            { visibleState.value = true }
        }

        LiquidGlassIconButton(onClick, previewData, modifier.onGloballyPositioned(onPositioned), buttonSize) {
            Icon(Icons.Default.MoreVert, contentDescription = null)
        }
    }
}
