/*
 * Draws a full-screen overlay that can be tapped to dismiss it, with a crash-log detail panel
 * animated in its center. `isVisibleState` is shared three ways: the panel reads it to decide
 * whether to show, the dismiss action is built from it, and the detail content receives it.
 * Tapping the overlay runs a remembered `ResetAndInvoke` that wraps `onDismiss` and that same
 * state. The panel is drawn by `CrashLogDetailContent`, which is given every constructor argument
 * unchanged.
 */
package app.ui.screens

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import com.kyant.backdrop.Backdrop
import app.ui.ResetAndInvoke
import java.io.File

internal class CrashLogDialogContent(
    private val clipboard: ClipboardManager,
    private val context: Context,
    private val isVisibleState: MutableState<Boolean>,
    private val density: Density,
    private val onDismiss: () -> Unit,
    private val backdropState: Backdrop,
    private val logFile: File,
    private val crashLogText: String,
    private val isCompact: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val overlayModifier = Modifier.fillMaxSize()
        // This interaction source is remembered and paired with `indication = null`, so tapping
        // the overlay shows no ripple or other press feedback.
        val dismissInteraction = remember { MutableInteractionSource() }
        // Keyed only on `onDismiss`: a new callback rebuilds the action, while a changed
        // `isVisibleState` alone does not.
        val dismissAction = remember(onDismiss) { ResetAndInvoke(onDismiss, isVisibleState, 21) }
        val scrimModifier = overlayModifier.clickable(
            interactionSource = dismissInteraction,
            indication = null,
            onClick = dismissAction::invoke,
        )
        // The panel enters over 200 ms, fading in while growing from 90% to full size, and leaves
        // in 150 ms by shrinking back to 90%.
        val enter = fadeIn(animationSpec = tween(200)) + scaleIn(
            animationSpec = tween(200),
            initialScale = 0.9f,
        )
        val exit = fadeOut(animationSpec = tween(150)) + scaleOut(
            animationSpec = tween(150),
            targetScale = 0.9f,
        )
        Box(
            modifier = scrimModifier,
            contentAlignment = Alignment.Center,
        ) {
            // The panel is shown while `isVisibleState` is true, and the exit animation plays
            // after it becomes false.
            AnimatedVisibility(
                visible = isVisibleState.value,
                enter = enter,
                exit = exit,
            ) {
                // A new `CrashLogDetailContent` is built on every recomposition of this block, and
                // its `Content()` is called with it as receiver.
                with(CrashLogDetailContent(clipboard, context, isVisibleState, density, onDismiss, backdropState, logFile, crashLogText, isCompact)) { Content() }
            }
        }
    }
}
