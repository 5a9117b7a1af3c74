/*
 * Shows a full-screen, tap-to-dismiss layer whose centred time picker fades and scales in and out
 * as the shared `visible` state changes. A tap anywhere on the layer runs `onClick` and then sets
 * `visible` to false, which plays the exit animation. All other constructor values reach
 * `TimePickerContent` unchanged.
 */
package app.ui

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
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import backdrop.BackdropState

/**
 * `visible` is both read here to drive the animation and written by the tap handler, so the caller
 * and this overlay share one switch.
 */
class AnimatedPickerOverlay(
    private val hourState: MutableIntState,
    private val minuteState: MutableIntState,
    private val periodState: MutableIntState,
    private val secondState: MutableIntState,
    private val dayState: MutableIntState,
    private val visible: MutableState<Boolean>,
    private val density: Density,
    private val onClick: () -> Unit,
    private val content: (Any?) -> Unit,
    private val backdrop: BackdropState,
    private val animated: Boolean,
) {
    @Composable
    operator fun invoke() {
        // Remembered so the same source survives recomposition; with `indication = null` a tap
        // draws no ripple.
        val source = remember { MutableInteractionSource() }

        // The Box sits outside AnimatedVisibility, so it still fills the screen and takes taps
        // while `visible` is false, and each tap again runs `onClick` and clears `visible`.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = source,
                    indication = null,
                    onClick = remember(onClick) { { onClick.invoke(); visible.value = false } },
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The picker enters over 200 ms from 90% scale and leaves over 150 ms back to 90%,
            // with opacity changing alongside.
            AnimatedVisibility(
                visible = visible.value,
                enter = fadeIn(tween(200)) + scaleIn(tween(200), initialScale = 0.9f),
                exit = fadeOut(tween(150)) + scaleOut(tween(150), targetScale = 0.9f),
            ) {
                // This receives the raw `onClick`, not the wrapper that also clears `visible`.
                TimePickerContent(
                    hourState = hourState,
                    minuteState = minuteState,
                    periodState = periodState,
                    secondState = secondState,
                    dayState = dayState,
                    visible = visible,
                    density = density,
                    onClick = onClick,
                    content = content,
                    backdrop = backdrop,
                    animated = animated,
                )
            }
        }
    }
}
