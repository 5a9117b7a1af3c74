package ui.glass

import android.graphics.Bitmap
import android.os.Handler
import android.view.PixelCopy
import android.os.Looper
import android.view.View
import android.view.ViewGroup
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
 * the window on top (a dialog's window when one opened) to target/[png], and returns the texts
 * and content descriptions of its semantics tree.
 */
fun renderInTheme(mode: ThemeConfig, png: String, content: @Composable () -> Unit): List<String> {
    ProntoApp.instance.darkMode.value = mode
    Robolectric.buildActivity(ComponentActivity::class.java).setup().use { controller ->
        val activity = controller.get()
        activity.setContent(content = content)
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        }
        val window = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window ?: activity.window
        val top = window.decorView
        // hardware rendering, as on a phone: the glass highlight draws with a RuntimeShader
        System.setProperty("robolectric.pixelCopyRenderMode", "hardware")
        val bitmap = Bitmap.createBitmap(top.width, top.height, Bitmap.Config.ARGB_8888)
        var copied = -1
        PixelCopy.request(window, bitmap, { copied = it }, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        check(copied == PixelCopy.SUCCESS) { "PixelCopy result $copied" }
        File("target", png).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val root = findComposeRoot(top) ?: error("no Compose root in the window")
        val texts = mutableListOf<String>()
        collectTexts(root.semanticsOwner.unmergedRootSemanticsNode, texts)
        return texts
    }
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
