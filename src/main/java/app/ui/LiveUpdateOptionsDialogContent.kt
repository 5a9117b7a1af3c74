/*
 * Covers the whole area with a tappable layer without ripple whose click calls invoke on a
 * ResetAndInvoke built from onOptionOne, the visibility state and 7, and centers the options
 * content inside it. That content fades and scales in and out as visible changes, while the
 * full-size clickable box stays in place either way.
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import com.kyant.backdrop.backdrops.LayerBackdrop

@Composable
fun LiveUpdateOptionsDialogContent(
    visible: MutableState<Boolean>,
    density: Density,
    onOptionOne: () -> Unit,
    onOptionTwo: () -> Unit,
    onClick: () -> Unit,
    backdrop: LayerBackdrop,
    dismissible: Boolean,
    animated: Boolean,
) {
    // Paired with a null indication below so taps on the background show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .clickable(
                    indication = null,
                    interactionSource = interactionSource,
                    onClick = remember(onOptionOne) {
                        // Remembered only by onOptionOne, so passing a different visible state
                        // keeps the handler built with the earlier one.
                        ResetAndInvoke(onOptionOne, visible, 7)
                    }::invoke
                ),
        contentAlignment = Alignment.Center,
    ) {
        // Enter runs 200ms, growing from 90% scale; exit runs 150ms, shrinking back to 90%.
        AnimatedVisibility(
            visible = visible.value,
            enter =
                fadeIn(animationSpec = tween(200)) +
                        scaleIn(
                            animationSpec = tween(200),
                            initialScale = 0.9f,
                        ),
            exit =
                fadeOut(animationSpec = tween(150)) +
                        scaleOut(
                            animationSpec = tween(150),
                            targetScale = 0.9f,
                        ),
        ) {
            // The returned value is invoked with the AnimatedVisibilityScope, so the options are
            // composed only while shown or animating.
            LiveUpdateOptionsContent(
                visible,
                density,
                onOptionTwo,
                onClick,
                onOptionOne,
                backdrop,
                dismissible,
                animated,
            ).invoke(this)
        }
    }
}
