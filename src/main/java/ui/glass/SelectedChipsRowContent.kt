/*
 * Renders key/label pairs as rounded chips in the caller's flow row, with the same shape and
 * padding as the field chips but with fixed neutral fills chosen by isDark. Tapping a chip reports
 * its key and label through onChipClick.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.DefaultFonts

@Composable
fun FlowRowScope.SelectedChipsRowContent(
    items: ArrayList<Pair<String, String>>,
    isDark: Boolean,
    onChipClick: (String, String) -> Unit,
    state: MutableState<String?>
) {
    // Chips are drawn in list order, so duplicate pairs show twice. Clip precedes background so
    // the fill stays inside the 16 dp corners, and clickable precedes padding so the whole chip
    // reacts.
    items.forEach { (key, label) ->
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(if (isDark) Color(0xFF3A3A3C) else Color(0xFFE5E5EA))
                .clickable { onChipClick(key, label) }
                .padding(horizontal = 14.dp, vertical = 8.dp)
        ) {
            // The text color switches on isDark together with the fill, so each mode gets its own
            // text and fill pair.
            BasicText(label, style = TextStyle(
                color = if (isDark) Color(0xFFEBEBF5) else Color(0xFF1C1C1E),
                fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = DefaultFonts.sansSerif
            ))
        }
    }
}
