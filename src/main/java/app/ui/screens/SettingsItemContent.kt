/*
 * Draws one settings list item chosen by `index`. Indexes 0 and 1 show toggle sections that read
 * `checkedState` and write through a `PreferenceSetter`, and every other index shows a titled
 * section backed by `DisplayThemeSectionContent`.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.mt.pronto.ProntoApp

internal class SettingsItemContent(
    private val index: Int,
    private val app: ProntoApp,
    private val checkedState: MutableState<Boolean>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        when (index) {
            0 -> {
                val hidden = checkedState.value
                // Remembered per `app`, so the setter survives recomposition; index 1 builds the
                // same kind of setter with argument 1.
                val toggle = remember(app) { PreferenceSetter(app, 0) }
                HideFromRecentsSection(hidden, toggle)
            }
            1 -> {
                val enabled = checkedState.value
                val toggle = remember(app) { PreferenceSetter(app, 1) }
                PredictiveBackSection(enabled, toggle)
            }
            // Every index other than 0, 1 and 2, negatives included, falls to the `else` branch.
            2 -> settingsSection("显示", DisplayThemeSectionContent(app, checkedState, 0))
            else -> settingsSection("主题", DisplayThemeSectionContent(app, checkedState, 1))
        }
    }
}
