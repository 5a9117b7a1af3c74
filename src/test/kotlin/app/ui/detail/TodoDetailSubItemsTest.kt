package app.ui.detail

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import app.ui.screens.ScreenDriver
import app.ui.screens.type
import com.mt.pronto.ProntoApp
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.data.model.TodoSubItem
import com.mt.pronto.data.repository.ai.DisplayField
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The detail's sub-items, vouchers grouped by how they are redeemed, one ticked and stored. */
@RunWith(RobolectricTestRunner::class)
class TodoDetailSubItemsTest {
    /**
     * Depth-first search returning the first ViewRootForTest under v, or null if there is none.
     */
    private fun root(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    /**
     * All texts of this node and its descendants, in tree order.
     */
    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + children.flatMap { it.texts() }

    /** The clickable check circle in the row that shows [text] (the circle itself holds no text). */
    private fun SemanticsNode.checkCircleOf(text: String): SemanticsNode? =
        children.firstOrNull { it.texts() == emptyList<String>() && it.config.getOrNull(SemanticsActions.OnClick) != null }
            ?.takeIf { texts().contains(text) }
            ?: children.firstNotNullOfOrNull { it.checkCircleOf(text) }

    @Test
    fun vouchersGroupByFulfilmentAndATickIsStored() = runBlocking {
        val repo = (RuntimeEnvironment.getApplication() as ProntoApp).todoRepository
        val todo = TodoItem(title = "午餐")
        repo.insertTodo(todo)
        fun voucher(number: String, type: String) =
            TodoSubItem(parentId = todo.id, subType = "VOUCHER", triggerUi = "NONE", number = number, rawJson = """{"type":"$type"}""")
        // Two vouchers of type 取餐 and one of type 快递; the rawJson type decides the group, so the
        // test expects a 取餐码 (2个) heading and a 取件码 group.
        listOf(voucher("A12", "取餐"), voucher("B7", "取餐"), voucher("SF90", "快递")).forEach { repo.saveSubItem(it) }

        ScreenDriver {
            val items by repo.observeSubItems(todo.id).collectAsState(emptyList())
            val scope = rememberCoroutineScope()
            // The toggle callback launches toggleSubItem in the composition's scope, and the list
            // is re-collected from the flow, so the ✓ shows only after the repository change comes
            // back.
            TodoDetailContentSections(items, {}, { scope.launch { repo.toggleSubItem(it) } }, null)
        }.use { driver ->
            driver.await("取餐码 (2个)")
            driver.await("取件码")
            val tree = root(driver.activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
            // The circle holds no text, so it is found as the text-less clickable child of A12's
            // row, and its click action is run directly.
            tree.checkCircleOf("A12")!!.config[SemanticsActions.OnClick].action!!.invoke()
            driver.await("\u2713")
            // The repository is read only after the ✓ appears; by then A12 alone is completed and
            // the other two vouchers are untouched.
            val stored = repo.getSubItems(todo.id)
            assertTrue(stored.single { it.number == "A12" }.isCompleted)
            assertTrue(stored.filter { it.number != "A12" }.none { it.isCompleted })
        }
    }

    // A sub-item without display fields is edited in the rows of its older properties: the edit
    // is handed on as those rows' display fields, the edited one with its new value.
    @Test
    fun anEditedFallbackRowIsHandedOnWithTheOtherRows() {
        var changed: List<DisplayField>? = null
        val item = TodoSubItem(parentId = "p", subType = "VOUCHER", triggerUi = "NONE", number = "A12", location = "北门")
        ScreenDriver { SubItemEditSection(item, { changed = it }) }.use { driver ->
            driver.await("取件码")
            // Typing A13 into the first text field edits the 取件码 row; the callback receives both
            // rows, number first and location second, with only the number changed.
            driver.type(0, "A13")
            assertEquals(listOf(DisplayField("取件码", "A13", "number"), DisplayField("地点", "北门", "location")), changed)
        }
    }
}
