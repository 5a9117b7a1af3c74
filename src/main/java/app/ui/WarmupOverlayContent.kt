/*
 * Fills an animated-visibility slot with an empty 1dp Box and ignores the scope it receives.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 1dp placeholder content.
 */
object WarmupOverlayContent {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Box(Modifier.size(1.dp))
    }
}
