/*
 * Renders ConfirmationDialog and AddFieldDialog in both themes via renderInTheme and taps them
 * through their semantics OnClick actions. Each dialog is composed only while a shown state is
 * true, and its dismiss callback clears that state. The checks cover the texts collected before
 * acting and the callbacks recorded by the taps.
 */
package ui.glass

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ui.theme.AppColors
import app.ui2.ThemeConfig
import com.mt.pronto.data.model.TodoCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class GlassDialogTest {
    /** Taps the clickable node whose own text or whose child's text is [label]. */
    private fun tap(node: SemanticsNode, label: String): Boolean {
        // Looks only one level down, so a label on a grandchild does not match here.
        val texts = (listOf(node) + node.children).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        val click = node.config.getOrNull(SemanticsActions.OnClick)
        // The first match in preorder wins, so a clickable parent is tapped before its children. A
        // null action returns false.
        if (click != null && label in texts) return click.action?.invoke() ?: false
        // any stops at the first subtree where a tap succeeded.
        return node.children.any { tap(it, label) }
    }

    @Test
    fun confirmationDialogConfirmsAndCancels() {
        for (mode in listOf(ThemeConfig.LIGHT, ThemeConfig.DARK)) {
            val calls = mutableListOf<String>()
            // as the app's callers do, the dialog leaves the composition when it is dismissed
            var shown by mutableStateOf(true)
            // Both taps must find a clickable node; confirm runs first, then cancel.
            val texts = renderInTheme(mode, "confirmation-dialog-${mode.name.lowercase()}.png", act = { root ->
                assertTrue(tap(root, "删除"))
                assertTrue(tap(root, "取消"))
            }) {
                Box(Modifier.fillMaxSize().background(AppColors.background))
                if (shown) ConfirmationDialog(
                    title = "删除分组",
                    message = "确定要删除分组\"旅行\"吗？分组内的记忆不会被删除，只会移出该分组。",
                    confirmText = "删除",
                    dismissText = "取消",
                    onConfirm = { calls += "confirm" },
                    onDismiss = { calls += "dismiss"; shown = false },
                    destructive = true,
                )
            }
            // Texts are captured before the taps, in tree order: title, message, cancel, then
            // delete.
            assertEquals(listOf("删除分组", "确定要删除分组\"旅行\"吗？分组内的记忆不会被删除，只会移出该分组。", "取消", "删除"), texts)
            // Shows that onConfirm ran without also dismissing, and that onDismiss ran once.
            assertEquals(listOf("confirm", "dismiss"), calls)
        }
    }

    @Test
    fun addFieldDialogOffersOnlyFieldsNotYetAddedAndAddsThePickedOne() {
        for (mode in listOf(ThemeConfig.LIGHT, ThemeConfig.DARK)) {
            val added = mutableListOf<Pair<String, String>>()
            var dismissed = 0
            var shown by mutableStateOf(true)
            val texts = renderInTheme(mode, "add-field-dialog-${mode.name.lowercase()}.png", act = { root ->
                assertTrue(tap(root, "快递公司"))
                assertTrue(tap(root, "完成"))
            }) {
                Box(Modifier.fillMaxSize().background(AppColors.background))
                // "date" and "number" are passed as already added; onDismiss counts and hides, and
                // onAdd records the key and label.
                if (shown) AddFieldDialog(arrayListOf("date", "number"), TodoCategory.DELIVERY, { dismissed++; shown = false }, { key, label -> added += key to label })
            }
            // The message prints the full list when an expected text is missing.
            assertTrue(texts.toString(), texts.containsAll(listOf("添加自定义字段", "通用选项", "时间", "地点", "备注", "快递选项", "快递公司", "驿站/柜机", "完成")))
            // "date" and "number" are already on the card
            assertTrue(texts.toString(), "日期" !in texts && "取件码" !in texts)
            // Only the tapped field is added, under the key "courier".
            assertEquals(listOf("courier" to "快递公司"), added)
            // Dismissal happens once across the field tap and the tap on "完成".
            assertEquals(1, dismissed)
        }
    }

    // the add icon beside an empty name adds no field
    @Test
    fun addFieldDialogAddsNoFieldWithoutAName() {
        // With no fields already added and no name typed, the add icon is the only action used.
        val added = mutableListOf<Pair<String, String>>()
        // find searches children before the node itself, so it returns the innermost clickable
        // node whose subtree holds the "添加" description.
        renderInTheme(ThemeConfig.LIGHT, "add-field-dialog-empty-name.png", act = { root ->
            fun holds(n: SemanticsNode): Boolean =
                n.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("添加") || n.children.any(::holds)
            fun find(n: SemanticsNode): SemanticsNode? =
                n.children.firstNotNullOfOrNull(::find) ?: n.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && holds(it) }
            find(root)!!.config[SemanticsActions.OnClick].action!!.invoke()
        }) {
            AddFieldDialog(arrayListOf(), TodoCategory.DELIVERY, {}, { key, label -> added += key to label })
        }
        // Invoking the add icon's action with an empty name records nothing.
        assertEquals(emptyList<Pair<String, String>>(), added)
    }
}
