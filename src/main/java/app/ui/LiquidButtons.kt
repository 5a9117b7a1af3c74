/*
 * Forwards every LiquidTextButton argument unchanged to GlassTextButton.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.kyant.backdrop.Backdrop
import ui.glass.GlassTextButton

@Composable
fun LiquidTextButton(
    text: String,
    onClick: () -> Unit,
    backdrop: Backdrop,
    modifier: Modifier = Modifier,
    tint: Color,
    enabled: Boolean = true
) {
    // The call is positional, so this parameter order must match GlassTextButton's.
    GlassTextButton(text, onClick, backdrop, modifier, tint, enabled)
}
