/*
 * Renders SelectionBottomBar and LiquidTextButton in the light theme through renderInTheme, with
 * native graphics. For the bar, renderInTheme's result is compared with lists of button labels.
 * For the button, an act callback taps every enabled clickable node.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ui.theme.AppColors
import app.ui2.ThemeConfig
import com.kyant.backdrop.backdrops.layerBackdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ui.glass.renderInTheme

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SelectionBottomBarTest {
    /**
     * The bar sits over a full-size box that is painted with the background colour and recorded
     * into the layer backdrop the bar uses.
     */
    private fun shown(showMoveOut: Boolean, selected: Set<Long>) =
        renderInTheme(ThemeConfig.LIGHT, "selection-bar.png") {
            val backdrop = rememberLayerBackdrop()
            Box(Modifier.fillMaxSize()) {
                Box(Modifier.fillMaxSize().background(AppColors.background).layerBackdrop(backdrop))
                SelectionBottomBar(true, selected, true, {}, backdrop, showMoveOut, {}, {})
            }
        }

    @Test
    fun moveOutReplacesArchiveAndDeleteAndNothingShowsWithoutSelection() {
        // Without showMoveOut, two selected ids give 全部归档 and 全部删除; with showMoveOut, one move-out
        // label replaces both; with nothing selected, no label is returned.
        assertEquals(listOf("全部归档", "全部删除"), shown(showMoveOut = false, selected = setOf(1L, 2L)))
        assertEquals(listOf("全部移出提醒事项"), shown(showMoveOut = true, selected = setOf(1L)))
        assertEquals(emptyList<String>(), shown(showMoveOut = false, selected = emptySet()))
    }

    // A liquid button passed enabled = false takes no tap (a tap reaches only an enabled node).
    @Test
    fun disabledLiquidButtonTakesNoTap() {
        var taps = 0
        renderInTheme(ThemeConfig.LIGHT, "liquid-button.png", act = { root ->
            fun walk(node: SemanticsNode) {
                val click = node.config.getOrNull(SemanticsActions.OnClick)
                if (click != null && SemanticsProperties.Disabled !in node.config) click.action?.invoke()
                node.children.forEach(::walk)
            }
            walk(root)
        }) {
            LiquidTextButton("删除", { taps++ }, rememberLayerBackdrop(), tint = AppColors.red, enabled = false)
        }
        // No click ran, so the button's node either has no OnClick or is marked Disabled.
        assertEquals(0, taps)
    }
}
