/*
 * Draws one row of a lazy list: the integer at the given index in items, zero-padded to two digits
 * and centred in a full-width box of itemHeight. The row whose index equals selectedIndexState is
 * drawn blue, 20sp and semibold, and every other row is drawn 16sp, normal weight, in the
 * secondary colour. Tapping a row runs a LaunchScrollAction built from the coroutine scope,
 * density, list state, row index and both sizes, and shows no press indication.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts

class IndexedItemContent(
    private val items: List<Int>,
    private val itemHeight: Dp,
    private val coroutineScope: CoroutineScope,
    private val density: Density,
    private val listState: LazyListState,
    private val selectedIndexState: State<Int>,
    private val itemOffsetDp: Dp
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, because items[index] throws for any other value.
        val item = items[index]
        // Reading the state's value during composition makes every row recompose when the
        // selection moves.
        val isSelected = index == selectedIndexState.value
        // The interaction source is remembered so it stays the same across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        // Rebuilt only when one of these keys changes.
        val onClick = remember(coroutineScope, density, listState, index, itemHeight, itemOffsetDp) {
            // Both sizes are passed as raw dp floats through .value, and the result is cast to a
            // plain function so it can serve as the onClick handler.
            LaunchScrollAction(coroutineScope, density, listState, index, itemHeight.value, itemOffsetDp.value) as () -> Unit
        }
        val clickable = Modifier
            .height(itemHeight)
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
        val textColor = if (isSelected) AppColors.blue else AppColors.textSecondary
        val textSize: TextUnit = if (isSelected) 20.sp else 16.sp
        val textWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal
        // For example, 5 becomes "05", 12 stays "12", and 123 stays "123", because padding only
        // widens the text to two characters.
        val displayText = "%02d".format(item)
        Box(modifier = clickable, contentAlignment = Alignment.Center) {
            BasicText(
                text = displayText,
                style = TextStyle(color = textColor, fontSize = textSize, fontWeight = textWeight, fontFamily = DefaultFonts.sansSerif)
            )
        }
    }
}
