/*
 * Renders one row of a lazy picker list. It looks up the item at the given index and highlights it
 * when it matches the selected value. A click runs a remembered MonthSelectAction built from
 * onSelect and the item.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts

internal class MonthItemsContent(private val items: List<Int>, private val itemHeight: Dp, private val onSelect: (Int) -> Unit, private val selectedValue: Int, private val variant: Int) {

    /** Variant 0 lists months (selected value is zero-based), any other variant lists plain numbers. */
@Composable
    operator fun invoke(scope: LazyItemScope, idx: Int) {
        val item = items[idx]
        // With variant 0 and selectedValue 2, item 3 is highlighted because 3 - 1 == 2; other
        // variants compare the raw number.
        val isSelected = if (variant == 0) item - 1 == selectedValue else item == selectedValue
        // Keyed on onSelect, item and variant, so the action is rebuilt only when one of them
        // changes; variant is reduced to 0 or 1.
        val onItemClick = remember(onSelect, item, variant) { MonthSelectAction(onSelect, item, if (variant == 0) 0 else 1) }
        Box(modifier = Modifier.height(itemHeight).fillMaxWidth().clickable { onItemClick() }.background(if (isSelected) AppColors.blue.copy(alpha = 0.1f) else Color.Transparent), contentAlignment = Alignment.Center) {
            val textColor = if (isSelected) AppColors.blue else AppColors.getTextPrimary()
            val fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal
            // Month labels are padded to two digits, so 3 becomes "03月".
            val label = if (variant == 0) "%02d月".format(item) else "$item"
            BasicText(text = label, style = TextStyle(color = textColor, fontSize = 15.sp, fontWeight = fontWeight, fontFamily = DefaultFonts.sansSerif))
        }
    }
}
