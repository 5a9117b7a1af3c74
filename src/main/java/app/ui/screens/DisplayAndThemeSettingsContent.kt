/*
 * Renders a two-row settings group, each row a switch whose checked value is read from one of the
 * two passed MutableState values and whose change handler is a PreferenceSetter bound to
 * prontoApp. A thin divider inset 16 dp from the start separates the rows. The class is itself a
 * composable lambda, so callers pass an instance wherever a @Composable () -> Unit slot is
 * expected.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import com.mt.pronto.ProntoApp

internal class DisplayAndThemeSettingsContent(
    private val prontoApp: ProntoApp,
    private val darkModeState: MutableState<Boolean>,
    private val dynamicColorState: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable override fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val reducedMotionEnabled = darkModeState.value
            // Keyed on prontoApp, so the same setter survives recompositions and is rebuilt only
            // when a different app instance is passed; the same holds for the second row's setter.
            val onReducedMotionChangeState = remember(prontoApp) { PreferenceSetter(prontoApp, 4) }
            reducedMotionSwitch(reducedMotionEnabled, onReducedMotionChangeState)
            // 分割线
            Box(Modifier.padding(start = 16.dp).fillMaxWidth().height(0.5.dp).background(AppColors.divider))
            val showDividerEnabled = dynamicColorState.value
            val onShowDividerChangeState = remember(prontoApp) { PreferenceSetter(prontoApp, 5) }
            showDividerSwitch(showDividerEnabled, onShowDividerChangeState)
        }
    }
}
