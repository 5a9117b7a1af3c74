/*
 * Renders UpdateDialog in a Robolectric ComponentActivity and reads its content through Compose
 * semantics rather than views. Each test idles the main looper so the dialog is shown, takes the
 * latest dialog's decor view, finds the Compose root inside it with findRoot, and walks its
 * unmerged semantics tree. The first test only collects texts; the second gives the dialog a file
 * on disk, clicks the node found by findClickable and checks the activity started by the click.
 */
package app.update

import android.content.Intent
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
import java.io.File
import org.junit.Assert.assertEquals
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
            // Runs the pending composition so the dialog exists before getLatestDialog is read.
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog()
            val root = findRoot(dialog.window!!.decorView)!!
            val texts = mutableListOf<String>()
            // Unmerged, so a button's label stays a separate text node instead of being merged
            // into its parent.
            collect(root.semanticsOwner.unmergedRootSemanticsNode, texts)
            // containsAll ignores order and extra texts; the collected list itself is the failure
            // message.
            assertTrue(texts.toString(), texts.containsAll(listOf("Update available", "2.1.0 is now available", "- faster sync", "Download")))
        }
    }

    @Test
    fun primaryButtonInstallsTheApkAlreadyDownloaded() {
        // FileProvider keeps the roots of the first app of this JVM; Robolectric gives each test new folders.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().use { controller ->
            val apk = File(controller.get().getExternalFilesDir("downloads"), "pronto-update-2.1.0.apk")
            apk.parentFile!!.mkdirs()
            apk.writeBytes(byteArrayOf(0x50, 0x4b, 3, 4))
            // Same release, but with the written file where the first test passed null; the button
            // then reads Install rather than Download.
            val info = AppUpdateInfo("2.1.0", "- faster sync", "http://x/a.apk", 1024L, "2026-12-01", apk, false)
            controller.get().setContent { UpdateDialog(info) {} }
            shadowOf(Looper.getMainLooper()).idle()
            val root = findRoot(ShadowDialog.getLatestDialog().window!!.decorView)!!
            val button = findClickable(root.semanticsOwner.unmergedRootSemanticsNode, "Install")!!
            // Calls the semantics click action directly; no touch events are sent.
            button.config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
            // Null if the click started nothing, which then fails the action check.
            val intent = shadowOf(controller.get()).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent?.action)
            assertEquals("application/vnd.android.package-archive", intent.type)
        }
    }

    /** The clickable node that holds a text [label] among its children. */
    private fun findClickable(node: SemanticsNode, label: String): SemanticsNode? {
        val texts = mutableListOf<String>()
        collect(node, texts)
        // Tested before the children, so the outermost clickable whose subtree holds the label
        // wins, for example a button rather than its inner text.
        if (node.config.getOrNull(SemanticsActions.OnClick) != null && label in texts) return node
        return node.children.firstNotNullOfOrNull { findClickable(it, label) }
    }

    private fun findRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        // Depth-first over child views; the first ViewRootForTest found is returned.
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.children.forEach { collect(it, out) }
    }
}
