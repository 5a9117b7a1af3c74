/*
 * Shows a full-screen scrim with a confirmation dialog centered on it, and animates the dialog in
 * and out based on the shared visibleState. The scrim and the dialog content both get
 * visibleState, so writing false to it from either place starts the exit animation. The scrim's
 * click handler also calls onDismiss.
 */
package ui.glass

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import com.kyant.backdrop.Backdrop

/**
 * Any click on the scrim runs the same handler whatever dismissible holds; the flag is only passed
 * on to the dialog content.
 */
@Composable
internal fun GlassConfirmationDialogScrim(
    modifier: Modifier,
    onDismiss: () -> Unit,
    visibleState: MutableState<Boolean>,
    backdrop: Backdrop,
    density: Density,
    dismissible: Boolean,
    title: String,
    message: String,
    confirmLabel: String,
    contentColor: Color?,
    cancelLabel: String,
    onConfirm: () -> Unit,
    showCancel: Boolean,
    showIcon: Boolean,
    isDestructive: Boolean,
    containerColorArgb: Long,
    blurEnabled: Boolean,
) {
    // Tapping the scrim hides the dialog and reports the dismissal.
    val onScrimClick = remember(onDismiss) {
        {
            // Clearing the flag makes AnimatedVisibility run its 150 ms fade-and-shrink exit
            // instead of removing the dialog at once.
            visibleState.value = false
            onDismiss()
        }
    }
    // With a null interaction source and null indication, the scrim shows no ripple or press
    // feedback.
    Box(
        modifier = modifier
            .fillMaxSize()
            .clickable(interactionSource = null, indication = null, onClick = onScrimClick),
        contentAlignment = Alignment.Center,
    ) {
        AnimatedVisibility(
            visible = visibleState.value,
            enter = fadeIn(tween(200)) + scaleIn(tween(200), initialScale = 0.9f),
            exit = fadeOut(tween(150)) + scaleOut(tween(150), targetScale = 0.9f),
        ) {
            // Color(Long) reads the ARGB value as the container color. The built content is
            // invoked with this AnimatedVisibility scope as its receiver.
            GlassConfirmationDialogContent(backdrop, density, dismissible, title, message, confirmLabel, onDismiss, contentColor, cancelLabel, onConfirm, showCancel, showIcon, isDestructive, Color(containerColorArgb), blurEnabled, visibleState).invoke(this)
        }
    }
}
