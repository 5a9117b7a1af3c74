/*
 * Shows a rounded, nearly opaque card with a progress spinner above a message that cannot be
 * edited. Modifier order matters: the clip comes first, then the background, then the padding.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts

@Composable
fun LoadingDialogContent(text: String) {
    // The clip must come before `background` so the fill follows the 20dp corners. Padding comes
    // after it, so the 24dp inset sits inside the coloured area.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(20.dp))
            .background(AppColors.getSurfaceColor(0.95f))
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(color = AppColors.blue)
        // Setting `enabled = false` and giving a no-op `onValueChange` makes the field show `text`
        // read-only. It always shows the value passed in.
        BasicTextField(
            value = text,
            onValueChange = {},
            enabled = false,
            textStyle = TextStyle(
                color = AppColors.getTextPrimary(),
                fontSize = 14.sp,
                fontFamily = DefaultFonts.sansSerif
            )
        )
    }
}
