/*
 * Shows an add-field dialog over a full-screen scrim, where a tap outside calls onDismiss and then
 * hides the dialog. The visible flag drives an AnimatedVisibility that fades and scales a
 * GlassAddFieldDialogCard in and out, and every constructor argument is handed to that card
 * unchanged.
 */
package ui.glass

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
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
import backdrop.BackdropState

internal class GlassAddFieldDialogContent(
    private val visibleState: MutableState<Boolean>,
    private val expandedState: MutableState<Boolean>,
    private val density: Density,
    private val onDismiss: () -> Unit,
    private val content: @Composable () -> Unit,
    private val scope: BackdropState,
    private val itemList: ArrayList<Any?>,
    private val items: List<Any?>,
    private val cancelable: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Full-screen scrim: tapping outside the dialog dismisses it without a ripple.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // onDismiss runs before the flag is cleared, so it still sees the dialog as
                    // visible; clearing the flag starts the 150 ms exit animation rather than
                    // removing the card at once.
                    onDismiss()
                    visibleState.value = false
                },
            contentAlignment = Alignment.Center
        ) {
            // Enter takes 200 ms, growing from 90% scale while fading in; exit is quicker at 150
            // ms and shrinks back to 90%.
            AnimatedVisibility(
                visible = visibleState.value,
                enter = fadeIn(animationSpec = tween(200)) + scaleIn(animationSpec = tween(200), initialScale = 0.9f),
                exit = fadeOut(animationSpec = tween(150)) + scaleOut(animationSpec = tween(150), targetScale = 0.9f)
            ) {
                // The AnimatedVisibilityScope is passed on as the card's argument, so the card can
                // use it inside the animated content.
                GlassAddFieldDialogCard(
                    visibleState,
                    expandedState,
                    density,
                    onDismiss,
                    content,
                    scope,
                    itemList,
                    items,
                    cancelable
                ).invoke(this)
            }
        }
    }
}
