/*
 * Draws a centred close icon that fills its parent. Tapping it passes an empty string to onClear,
 * which signals a cleared search text.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.AppColors
import shape.ClipShape

@Composable
private fun AnimatedVisibilityScope.SearchClearButtonContent(
    onClear: (String) -> Unit
) {
    // Indication is null, so taps show no ripple. The interaction source is remembered across
    // recompositions. The click lambda is rebuilt only when onClear changes.
    Box(
        modifier = Modifier.fillMaxSize()
            .clip(ClipShape())
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = remember(onClear) { { onClear("") } }),
        contentAlignment = Alignment.Center
    ) {
        // The icon is fixed at 18dp whatever the box size. The content description gives screen
        // readers a label.
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = "清除",
            modifier = Modifier.size(18.dp),
            tint = AppColors.textSecondary
        )
    }
}
