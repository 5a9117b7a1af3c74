/*
 * Draws one centered, full-width button whose click runs a `StateSetter` built from
 * `settingsState` and the number 7, created once and remembered for the life of this composable.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.StateSetter
import shape.CornerShape
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts

/**
 * RestoreDefaultItem — "恢复默认" (restore defaults) button of the AI settings list.
 *
 * A full-width rounded row with a translucent background; clicking it runs
 * the remembered [StateSetter] action (index 7) on [settingsState].
 */
@Composable
fun RestoreDefaultItem(
    settingsState: MutableState<Any?>
) {
    // Modifier order matters here. The horizontal padding comes first, so the rounded shape and
    // the click area are inset 16dp from each side. `clip` precedes `background`, so the
    // translucent fill gets rounded corners. The vertical padding comes after `clickable`, so
    // those 14dp belong to the tappable area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(CornerShape(20.dp))
            .background(AppColors.getSurfaceColor(0.7f))
            .clickable(
                onClick = remember { StateSetter(settingsState, 7) }
            )
            .padding(vertical = 14.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "恢复默认",
            style = TextStyle(
                color = AppColors.red,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = DefaultFonts.sansSerif
            )
        )
    }
}
