package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop

/** The 36 dp glass back button at the start of the top bars. */
@Composable
fun BackButton(onClick: () -> Unit, modifier: Modifier = Modifier, backdrop: Backdrop = rememberLayerBackdrop()) {
    LiquidGlassIconButton(onClick, backdrop, modifier, size = 36.dp) {
        BackIcon(AppColors.textPrimary)
    }
}
