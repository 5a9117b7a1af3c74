/*
 * Places a 36 dp liquid-glass icon button, light mode and untinted, on the backdrop passed in. A
 * click goes to BooleanStateSetter with visibleState, and each global layout pass goes to
 * StateUpdateLambda with sizeState, both built with case 16. Both callbacks are remembered without
 * keys, so a later instance holding different states keeps the first ones.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

internal class ButtonBackdropContent(
    private val sizeState: MutableState<IntSize>,
    private val visibleState: MutableState<Boolean>
) : AnimatedContentLambda {
    @Composable
    override operator fun invoke(arg0: app.ui.components.BackdropState) {
        LiquidGlassIconButton(
            onClick = remember { BooleanStateSetter(16, visibleState) },
            backdrop = arg0,
            modifier =
                Modifier.onGloballyPositioned(
                    remember { StateUpdateLambda(16, sizeState) },
                ),
            size = 36.dp,
            isDarkMode = false,
            useTintedGlass = false,
            content = ComposableSingletons8.thirdLambda,
        )
    }
}
