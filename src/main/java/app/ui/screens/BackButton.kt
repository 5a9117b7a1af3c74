/*
 * Draws a back arrow inside a liquid-glass icon button that calls onClick on each tap.
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.LiquidGlassIconButton
import app.ui.theme.AppColors
import com.kyant.backdrop.backdrops.rememberLayerBackdrop

/** The glass back button at the start of the screens' top bars. */
@Composable
fun BackButton(onClick: () -> Unit) {
    // A new layer backdrop is remembered for each BackButton call, not taken from the screen.
    LiquidGlassIconButton(onClick = onClick, backdrop = rememberLayerBackdrop()) {
        // The auto-mirrored arrow points right in right-to-left layouts, and screen readers
        // announce 返回.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "返回",
            modifier = Modifier,
            tint = AppColors.textPrimary
        )
    }
}
