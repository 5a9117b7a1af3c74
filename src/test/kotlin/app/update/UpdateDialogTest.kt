package app.update

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Dialog: the update dialog shows the version and the release notes. */
@RunWith(RobolectricTestRunner::class)
class UpdateDialogTest {
    @Test
    fun dialogShowsVersionAndNotes() {
        val info = AppUpdateInfo("2.1.0", "- faster sync", "http://x/a.apk", 1024L, "2026-12-01", null, false)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().use { controller ->
            controller.get().setContent { UpdateDialog(info) {} }
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog()
            val root = findRoot(dialog.window!!.decorView)!!
            val texts = mutableListOf<String>()
            collect(root.semanticsOwner.unmergedRootSemanticsNode, texts)
            assertTrue(texts.toString(), texts.containsAll(listOf("Update available", "2.1.0 is now available", "- faster sync", "Download")))
        }
    }

    private fun findRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.children.forEach { collect(it, out) }
    }
}
