package app.ui.detail

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.data.model.TodoSubItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** AI details: the raw JSON of a stored todo and of its sub-items is shown and copied. */
@RunWith(RobolectricTestRunner::class)
class RawJsonOutputTest {
    /**
     * Depth-first search of the view tree for the first view implementing ViewRootForTest; it
     * returns null if there is none, and click then fails on !!.
     */
    private fun root(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) root(v.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Matches a node only when its own Text list holds an entry exactly equal to text, then tries
     * the children in order; because click passes the unmerged tree, texts merged up from
     * descendants don't count.
     */
    private fun find(node: SemanticsNode, text: String): SemanticsNode? {
        if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) return node
        return node.children.firstNotNullOfOrNull { find(it, text) }
    }

    /** Clicks the nearest clickable node around the text. */
    private fun click(top: View, text: String) {
        var node = find(root(top)!!.semanticsOwner.unmergedRootSemanticsNode, text) ?: error("no $text")
        // Climbs one parent at a time until a node has OnClick; reaching the root without finding
        // one throws on parent!!.
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun rawJsonIsCopied() {
        val item = TodoItem(title = "取件", rawJson = """{"type":"DELIVERY","number":"3-2-1105"}""")
        val subItems = listOf(TodoSubItem(id = "s1", parentId = item.id, subType = "VOUCHER", triggerUi = "CHECK"))
        Robolectric.buildActivity(ComponentActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            activity.setContent { AIRawJsonOutputSection(item, subItems, activity) }
            shadowOf(Looper.getMainLooper()).idle()
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

            click(activity.window.decorView, "复制")
            assertEquals("JSON", clipboard.primaryClip!!.description.label)
            assertEquals(item.rawJson, clipboard.primaryClip!!.getItemAt(0).text)

            // 复制全部 copies the sub-item list as Gson serializes it, so the text must equal
            // Gson().toJson of the same list.
            click(activity.window.decorView, "复制全部")
            val copied = clipboard.primaryClip!!.getItemAt(0).text.toString()
            assertEquals(com.google.gson.Gson().toJson(subItems), copied)
        }
    }
}
