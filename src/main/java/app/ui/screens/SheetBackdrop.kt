/*
 * Draws a full-size black scrim at 40% alpha behind a sheet and closes it on any tap. The tap
 * first sets sheetOpen to false and then calls onDismiss, in that order. It is an extension on
 * AnimatedVisibilityScope, so it is only called inside AnimatedVisibility content.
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

@Composable
fun AnimatedVisibilityScope.SheetBackdrop(sheetOpen: MutableState<Boolean>, onDismiss: () -> Unit) {
    // The interaction source is remembered so it keeps its identity across recompositions. With
    // indication null, tapping the scrim gives no visual feedback.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.4f))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    sheetOpen.value = false
                    onDismiss()
                },
            ),
    )
}
