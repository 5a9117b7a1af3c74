package ui.glass

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.view.PixelCopy
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ui2.ThemeConfig
import com.mt.pronto.ProntoApp
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Shows [content] in a ComponentActivity with the app's dark mode set to [mode], writes a PNG of
 * the window (with a dialog's window over it when one opened) to target/[png], and returns the texts
 * and content descriptions of its semantics tree; [act] then runs on the tree's root.
 */
fun renderInTheme(
    mode: ThemeConfig,
    png: String,
    act: (SemanticsNode) -> Unit = {},
    content: @Composable () -> Unit,
): List<String> {
    ProntoApp.instance.darkMode.value = mode
    Robolectric.buildActivity(ComponentActivity::class.java).setup().use { controller ->
        val activity = controller.get()
        activity.setContent(content = content)
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        }
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window
        val window = dialog ?: activity.window
        val top = window.decorView
        // hardware rendering, as on a phone: the glass highlight draws with a RuntimeShader
        val renderMode = System.setProperty("robolectric.pixelCopyRenderMode", "hardware")
        val bitmap = copy(activity.window)
        if (dialog != null) {
            // the dialog's window over the activity's, dimmed as the window manager dims it
            val canvas = Canvas(bitmap)
            if (dialog.attributes.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(android.graphics.Color.argb((dialog.attributes.dimAmount * 255).toInt(), 0, 0, 0))
            }
            canvas.drawBitmap(copy(dialog), 0f, 0f, null)
        }
        File("target", png).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // the next test's activities start in the render mode they would have alone
        if (renderMode == null) System.clearProperty("robolectric.pixelCopyRenderMode") else System.setProperty("robolectric.pixelCopyRenderMode", renderMode)
        val root = findComposeRoot(top) ?: error("no Compose root in the window")
        val texts = mutableListOf<String>()
        collectTexts(root.semanticsOwner.unmergedRootSemanticsNode, texts)
        act(root.semanticsOwner.unmergedRootSemanticsNode)
        shadowOf(Looper.getMainLooper()).idle()
        // no dialog window outlives its activity into the next test
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        shadowOf(Looper.getMainLooper()).idle()
        return texts
    }
}

private fun copy(window: Window): Bitmap {
    val top = window.decorView
    val bitmap = Bitmap.createBitmap(top.width, top.height, Bitmap.Config.ARGB_8888)
    var copied = -1
    PixelCopy.request(window, bitmap, { copied = it }, Handler(Looper.getMainLooper()))
    shadowOf(Looper.getMainLooper()).idle()
    check(copied == PixelCopy.SUCCESS) { "PixelCopy result $copied" }
    return bitmap
}

private fun findComposeRoot(v: View): ViewRootForTest? {
    if (v is ViewRootForTest) return v
    if (v is ViewGroup) for (i in 0 until v.childCount) findComposeRoot(v.getChildAt(i))?.let { return it }
    return null
}

private fun collectTexts(node: SemanticsNode, out: MutableList<String>) {
    node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
    node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out += it }
    node.children.forEach { collectTexts(it, out) }
}
