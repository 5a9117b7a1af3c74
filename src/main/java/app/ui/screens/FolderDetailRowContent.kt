/*
 * A composable lambda that takes a BackdropState and lays out two 36dp glass icon buttons side by
 * side, 10dp apart and top-aligned, each drawn against that backdrop. The first button calls
 * onRemove. The second button's click handler and layout callback are setter objects built from
 * colorState and nameState.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import app.ui.LiquidGlassIconButton
import app.ui.StateSetter2
import app.ui.backdrop.BackdropState

// Row of two glass buttons on the folder detail screen; the second one reports its position.
class FolderDetailRowContent(
    val onRemove: () -> Unit,
    val nameState: MutableState<String>,
    val colorState: MutableState<Any?>
) : @Composable (BackdropState) -> Unit {
    @Composable
    override fun invoke(buttonBackdrop: BackdropState) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            LiquidGlassIconButton(
                onClick = onRemove,
                otherBackdrop = buttonBackdrop,
                size = 36.dp,
                content = FolderDetailSingletons.firstButtonContent
            )
            Box(contentAlignment = Alignment.TopStart) {
                // remember without keys builds each setter once, on first composition, and reuses
                // it on every recomposition. StateSetter2 goes to onGloballyPositioned, so it is
                // called with the button's layout coordinates whenever the button's global
                // position may have changed.
                val nameSetter = remember { StateSetter2(nameState, 27) }
                val onClick = remember { BooleanStateSetter(colorState, 9) }
                LiquidGlassIconButton(
                    onClick = onClick,
                    modifier = Modifier.onGloballyPositioned(nameSetter),
                    otherBackdrop = buttonBackdrop,
                    size = 36.dp,
                    content = FolderDetailSingletons.secondButtonContent
                )
            }
        }
    }
}
