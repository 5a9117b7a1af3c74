/*
 * Renders BlurTopBar in the dark theme through renderInTheme, clicks the clickable node holding
 * the back description, and checks the collected texts and that onBack ran once.
 */
package ui.glass

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ui2.ThemeConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class BlurTopBarTest {
    @Test
    fun backButtonAtTheStartCallsOnBack() {
        var backs = 0
        val texts = renderInTheme(ThemeConfig.DARK, "blur-top-bar.png", act = { root ->
            fun click(node: SemanticsNode): Boolean {
                // The node carrying "返回" itself is skipped, so the click goes to its clickable
                // parent instead.
                val isBack = node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("返回") == true
                if (isBack) return false
                val action = node.config.getOrNull(SemanticsActions.OnClick)
                // Only a clickable node whose direct child holds the description counts, and
                // returning true stops the search.
                if (action != null && node.children.any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("返回") == true }) {
                    action.action?.invoke()
                    return true
                }
                return node.children.any(::click)
            }
            click(root)
        }) {
            BlurTopBar(title = "设置", showDivider = true, onBack = { backs++ })
        }
        // The title's text comes before the back button's content description, in semantics-tree
        // order.
        assertEquals(listOf("设置", "返回"), texts)
        assertEquals(1, backs)
    }
}
