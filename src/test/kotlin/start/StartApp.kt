/*
 * Launches a local chat-completions Python script and a ReleaseServer over target/releases, points
 * the app's saved AI and update settings at them, then starts MainActivity with extras parsed from
 * the pronto.start property. After running the main looper, it prints every text of the window's
 * Compose semantics tree and writes a PixelCopy of the window to a PNG. Both servers are started
 * before the try block and shut down in its finally.
 */
package start

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.ReleaseServer

/**
 * The start command (README): runs the app in Robolectric with the stand-ins of stubs/, opens
 * MainActivity with the extras of -Dpronto.start ("key=value;key=value", true/false become
 * booleans), prints the texts on the first screen and writes it to target/pronto-screen.png.
 * Left out of the normal test run by the pom; -Dpronto.start= starts with no extras.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    @Test
    fun start() {
        // With the property absent or empty, the split below yields no pair containing '=', so the
        // intent carries no extras.
        val spec = System.getProperty("pronto.start") ?: ""
        val app = RuntimeEnvironment.getApplication()
        // Standard error is merged into standard output, so the first line read below comes from
        // that single combined stream.
        val ai = ProcessBuilder("python3", "stubs/chat_completions_stub.py", "--port", "0", "--key", "local")
            .redirectErrorStream(true).start()
        // mkdirs makes sure the folder exists, so the server always has a directory to list.
        val releases = ReleaseServer(File("target/releases").apply { mkdirs() }).start()
        try {
            // Blocks until the script prints its first line; for example "PORT 54321" becomes
            // "54321".
            val port = ai.inputStream.bufferedReader().readLine().removePrefix("PORT ").trim()
            // commit writes synchronously, so the URL, key and enabled flag are saved before the
            // activity is built below.
            app.getSharedPreferences("ai_settings", Context.MODE_PRIVATE).edit()
                .putString("api_url", "http://127.0.0.1:$port/api/paas/v4/").putString("api_key", "local")
                .putBoolean("is_enabled", true).commit()
            app.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
                .putString("update_server_url", releases.baseUrl).commit()

            // Loaded by name, so this file compiles without a direct reference to the activity
            // class; the cast is unchecked.
            @Suppress("UNCHECKED_CAST")
            val main = Class.forName("com.mt.pronto.MainActivity") as Class<Activity>
            val intent = Intent(app, main)
            // For "tab=home;dark=true" this puts the String "home" and the Boolean true. Pieces
            // without '=' are skipped, and limit = 2 keeps later '=' in the value, so "q=a=b"
            // gives q → "a=b".
            spec.split(';').filter { '=' in it }.forEach { pair ->
                val (key, value) = pair.split('=', limit = 2).map { it.trim() }
                // Only the exact lowercase words become Booleans; "TRUE" stays a String.
                if (value == "true" || value == "false") intent.putExtra(key, value.toBoolean()) else intent.putExtra(key, value)
            }
            Robolectric.buildActivity(main, intent).setup().use { controller ->
                repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)) }
                val root = controller.get().window.decorView
                // If the decor view holds no Compose root, nothing is printed; otherwise texts
                // come in preorder, each node before its children.
                findCompose(root)?.let { texts(it.semanticsOwner.unmergedRootSemanticsNode) }
                    ?.forEach { println("SCREEN: $it") }
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                // Drawn as on a phone (-Drobolectric.pixelCopyRenderMode=hardware): the glass effects' RuntimeShader needs it.
                var copied = -1
                PixelCopy.request(controller.get().window, bitmap, { copied = it }, Handler(Looper.getMainLooper()))
                // The callback is posted to the main looper's handler, so it only runs once the
                // looper is idled here.
                shadowOf(Looper.getMainLooper()).idle()
                // A failed copy only prints its result code and does not fail the run.
                if (copied == PixelCopy.SUCCESS) {
                    File("target/pronto-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    println("SCREEN PNG: target/pronto-screen.png")
                } else println("SCREEN PNG: not written (PixelCopy result $copied)")
            }
        } finally {
            releases.stop()
            ai.destroy()
        }
    }

    /**
     * Depth-first over the view tree; the first ViewRootForTest in child order is returned.
     */
    private fun findCompose(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findCompose(v.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * A node's own text pieces come first, followed by those of its children, in order.
     */
    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { texts(it) }
}
