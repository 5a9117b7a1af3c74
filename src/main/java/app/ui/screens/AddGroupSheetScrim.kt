/*
 * Draws a dimmed full-screen backdrop behind the add-group sheet and dismisses the sheet when it
 * is tapped. It runs as the content of an AnimatedVisibility block, which supplies the receiver
 * scope.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.ResetAndInvoke

/**
 * Scrim overlay for AddGroupSheet.
 */
class AddGroupSheetScrim(
    private val expanded: MutableState<Boolean>,
    private val onBack: () -> Unit
) {

    @Composable
    fun AnimatedVisibilityScope.invoke() {
        val scrimBackdrop = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.4f))
        // The interaction source is remembered so the same one survives recomposition. Because
        // indication is null below, taps show no ripple.
        val scrimInteractionSource = remember {
            MutableInteractionSource()
        }
        // Keyed on expanded and onBack, so the dismiss callback is rebuilt only when one of them
        // changes.
        val dismissCallback = remember(expanded, onBack) {
            ResetAndInvoke(onBack, expanded, 24)
        }
        Box(
            modifier = scrimBackdrop.clickable(
                interactionSource = scrimInteractionSource,
                indication = null,
                onClick = { dismissCallback() }
            )
        )
    }
}
