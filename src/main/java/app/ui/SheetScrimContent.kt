package app.ui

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

// Dimmed full-screen scrim behind the sheet; tapping it dismisses without a ripple.
fun SheetScrimContent(
    onDismiss: () -> Unit,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    val interactionSource = remember { MutableInteractionSource() }
    val onClick = remember(onDismiss) { { onDismiss() } }
    Box(
        Modifier.fillMaxSize()
            .background(Color.Black.copy(alpha = 0.4f))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
    )
}
