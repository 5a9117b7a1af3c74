/*
 * Forwards every argument unchanged to GlassIconButton, adding defaults of 44dp size, enabled and
 * selected.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.kyant.backdrop.Backdrop
import ui.glass.GlassIconButton

@Composable
fun LiquidGlassIconButton(
    onClick: () -> Unit,
    backdrop: Backdrop,
    modifier: Modifier = Modifier,
    size: Dp = 44.dp,
    enabled: Boolean = true,
    selected: Boolean = true,
    content: @Composable () -> Unit
) {
    // Arguments pass positionally, so reordering these parameters would misroute them.
    GlassIconButton(onClick, backdrop, modifier, size, enabled, selected, content)
}
