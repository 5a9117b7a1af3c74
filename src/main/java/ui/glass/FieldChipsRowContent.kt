/*
 * Lays out each key/label pair as a rounded, tinted chip inside the caller's flow row, which wraps
 * chips onto new lines as width runs out. A tap hands that chip's key and label back through
 * onChipClick, so the caller does any selecting.
 */
package ui.glass

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts

@Composable
fun FlowRowScope.FieldChipsRowContent(
    items: List<Pair<String, String>>,
    onChipClick: (String, String) -> Unit,
    state: MutableState<String?>
) {
    // Chips follow list order, and an empty list draws nothing. Clip comes before background so
    // the tint keeps the 16 dp corners, and clickable comes before padding so the padded area also
    // takes taps.
    items.forEach { (key, label) ->
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(AppColors.blue.copy(alpha = 0.15f))
                .clickable { onChipClick(key, label) }
                .padding(horizontal = 14.dp, vertical = 8.dp)
        ) {
            // Only the label is shown; the key reaches the caller only through the click callback.
            BasicText(
                text = label,
                style = TextStyle(
                    color = AppColors.blue,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = DefaultFonts.sansSerif
                )
            )
        }
    }
}
