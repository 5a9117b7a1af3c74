/*
 * Draws the hint as a full-screen overlay: a dim scrim that takes every tap and passes it to
 * onDismiss, with one line of text anchored at the bottom end. It keeps no state, so it stays up
 * until the caller stops composing it after onDismiss.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kyant.backdrop.Backdrop

/**
 * The home list's first-launch hint over a dimmed screen; a tap anywhere dismisses it.
 */
@Composable
fun FirstLaunchGuide(backdrop: Backdrop, onDismiss: () -> Unit) {
    // indication = null means the scrim shows no ripple when tapped, and the interaction source is
    // remembered so the same object is kept across recompositions.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.4f))
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onDismiss),
        contentAlignment = Alignment.BottomEnd
    ) {
        BasicText(
            text = "点击右下角按钮添加记忆",
            modifier = Modifier.padding(end = 32.dp, bottom = 120.dp),
            style = TextStyle(color = Color.White, fontSize = 16.sp)
        )
    }
}
