/*
 * Renders three TextButton rows: one disabled, one plain and one destructive. For each clickable
 * node that has a text child, it taps the node unless it is disabled. It then records the colour
 * of the text style from that child's layout, keyed by label.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import app.ui.theme.AppColors
import app.ui2.ThemeConfig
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
class TextButtonTest {
    @Test
    fun disabledRowIgnoresTapsAndDestructiveRowIsRed() {
        val tapped = mutableListOf<String>()
        val colors = mutableMapOf<String, Color>()
        renderInTheme(ThemeConfig.LIGHT, "menu-rows.png", act = { root ->
            fun walk(node: SemanticsNode) {
                // The label is the first AnnotatedString of the first child that carries a Text
                // property.
                val text = node.children.firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.Text) }?.first()?.text
                val click = node.config.getOrNull(SemanticsActions.OnClick)
                if (text != null && click != null) {
                    // A disabled row is skipped for the tap, but its colour is still recorded
                    // below.
                    if (SemanticsProperties.Disabled !in node.config) click.action?.invoke()
                    val layouts = mutableListOf<TextLayoutResult>()
                    // GetTextLayoutResult fills the list with the text child's layout, whose input
                    // style holds the colour used to draw it.
                    node.children.first { SemanticsProperties.Text in it.config }.config[SemanticsActions.GetTextLayoutResult].action?.invoke(layouts)
                    colors[text] = layouts.first().layoutInput.style.color
                }
                node.children.forEach(::walk)
            }
            walk(root)
        }) {
            Column {
                TextButton("编辑", { tapped += "编辑" }, enabled = false, iconRes = 2131034235)
                TextButton("归档", { tapped += "归档" }, iconRes = 2131034225)
                TextButton("删除", { tapped += "删除" }, iconRes = 2131034233, destructive = true)
            }
        }
        // 编辑 is missing because its row is disabled.
        assertEquals(listOf("归档", "删除"), tapped)
        // Disabled text is lightTextTertiary, the plain row uses lightTextPrimary, and the
        // destructive row is red.
        assertEquals(AppColors.lightTextTertiary, colors["编辑"])
        assertEquals(AppColors.lightTextPrimary, colors["归档"])
        assertEquals(AppColors.red, colors["删除"])
    }
}
