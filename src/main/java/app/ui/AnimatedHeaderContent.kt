package app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.kyant.backdrop.Backdrop

// Header body for AnimatedContent: the selection header while selecting, otherwise the title header.
fun AnimatedHeaderContent(
    count: Int,
    expanded: Boolean,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    backdrop: Backdrop,
    title: String,
    elevation: Float,
): @Composable AnimatedContentScope.(Boolean) -> Unit = { targetState ->
    if (targetState) {
        // targetState comes from AnimatedContent, while count, callbacks and backdrop are captured
        // when AnimatedHeaderContent is called.
        SelectionModeHeader(count, expanded, onPrimaryClick, onSecondaryClick, backdrop)
    } else {
        NormalHeader(title, elevation)
    }
}
