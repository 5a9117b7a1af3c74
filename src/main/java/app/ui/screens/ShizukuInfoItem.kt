/*
 * Draws a lazy-list item made of a "Shizuku" heading above a status card. The status is read from
 * `statusState` during composition, so the item recomposes whenever that state changes. The card's
 * action is a `StateSetter` built from `actionState`, and `itemScope` is not used.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.shizuku.ShizukuStatus
import app.ui.StateSetter
import app.ui.theme.AppColors

internal class ShizukuInfoItem(
    private val statusState: State<ShizukuStatus>,
    private val actionState: MutableState<Boolean>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        val sectionModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
        // A copy of the theme's `subtitle2` style, changed to the secondary text color and medium
        // weight.
        val sectionLabelSingle = MaterialTheme.typography.subtitle2.copy(
            color = AppColors.textSecondary,
            fontWeight = FontWeight.Medium,
        )
        Column(modifier = sectionModifier) {
            Text(
                text = "Shizuku",
                modifier = Modifier.padding(horizontal = 4.dp, vertical = 8.dp),
                style = sectionLabelSingle,
            )
            val status = statusState.value
            // `remember` has no keys here, so the `StateSetter` created on first composition is
            // kept for as long as this item stays in composition.
            val openShizukuApp = remember { StateSetter(actionState, 25) }
            ShizukuStatusCard(status, openShizukuApp)
        }
    }
}
