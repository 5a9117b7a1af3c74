/*
 * Draws a full-screen dark scrim inside an animated-visibility scope; a tap on it calls onClose
 * with false and then onClick.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
internal fun AnimatedVisibilityScope.AddTodoSheetOverlay(
    onClick: () -> Unit,
    onClose: (Boolean) -> Unit
) {
    // Remembered so the same source lives across recompositions; with indication set to null the
    // tap draws no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Keyed on onClick and onClose. A change to either rebuilds the cached lambda.
    val onScrimClick: () -> Unit = remember(onClick, onClose) {
        {
            // onClose runs before onClick, so the close with false is always reported first.
            onClose(false)
            onClick()
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.4f))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onScrimClick
            )
    )
}
