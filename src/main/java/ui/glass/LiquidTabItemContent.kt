/*
 * Lays out one tab's content in a Row whose modifier chain is invisible, hidden from accessibility
 * and passed through backdropLayer with the given backdrop. The chain then applies BackdropShadow
 * with the tab backdrop source, remembered draw and positioning lambdas, a select callback and a
 * tint shader, sizes the row to TabHeight by three TabWidthUnit, and tints all drawing with
 * contentColor. Selection changes the chain: an unselected tab gets a select callback and the
 * press effect's draw modifier, and a selected one gets neither.
 */
package ui.glass

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.clearAndSetSemantics
import app.ui.BackdropDrawer2
import app.ui.ProgressLayerLambda
import app.ui.TabsStateCallback
import effects.BackdropShadow
import effects.TabBackdropSource
import layers.BackdropState
import layers.backdropLayer
import todo.display.ComposeLambda

@Composable
fun LiquidTabItemContent(
    backdrop: BackdropState,
    tabBackdropSource: TabBackdropSource,
    tabState: LiquidTabsState,
    selected: Boolean,
    tabWidth: Float,
    tintColor: Long,
    extraModifier: PressEffectState,
    contentColor: Long,
    content: @Composable RowScope.() -> Unit,
) {
    val baseModifier = Modifier
    val captureContent = remember { ComposeLambda(21) }
    // Invisible, semantics-free layer that only feeds the backdrop
    val hiddenModifier = baseModifier
        .clearAndSetSemantics(captureContent)
        .alpha(0f)
        .backdropLayer(backdrop)
    val drawContent = remember { AiConnectionCheck(27) }
    // Keyed on tabState, selected and tabWidth, so the lambda is rebuilt whenever any of them
    // changes.
    val onGlobalPositioned = remember(tabState, selected, tabWidth) {
        ProgressLayerLambda(tabState, selected, tabWidth, 1)
    }
    // Only unselected tabs get a select callback; BackdropShadow receives null for a selected one.
    val selectAction = if (!selected) remember(tabState) { TabsStateCallback(tabState, 9) } else null
    val tintShader = remember(tintColor) { BackdropDrawer2(tintColor, 10) }
    val shaderModifier = if (!selected) extraModifier.drawModifier else baseModifier

    val sourceTabModifier =
        hiddenModifier
            .BackdropShadow(tabBackdropSource, drawContent, onGlobalPositioned, selectAction, null, null, null, tintShader)
            .then(shaderModifier)
            .height(TabHeight)
            .width(TabWidthUnit * 3)
            .graphicsLayer(
                colorFilter = ColorFilter.tint(Color(contentColor.toULong()))
            )

    Row(
        modifier = sourceTabModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}
