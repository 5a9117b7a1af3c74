package androidx.compose.ui.text

import android.content.res.Configuration
import android.content.res.Resources
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.sqlite.SQLiteConnection
import app.common.UnitValue
import app.data.db.TodoQueryFunction
import kotlinx.serialization.json.JsonBuilder

// The callback form of this class (a made-up callbacks name): Kotlin's own function type. The kinds
// that do not build (library bodies, kinds 12 and 26 on names defined nowhere) are in
// e_2LibraryParts.kt, kept out of the build.
private typealias ValueCallback = (Any?) -> Any?

// Shared body of several one-argument lambdas; selector picks the one that runs.
class e_2(val selector: Int) : ValueCallback {
    override fun invoke(v: Any?): Any? {
        when (selector) {
            // Whether the resources are in night mode.
            7 -> { val config = (v as Resources).configuration
                // The mask keeps only the night bits of uiMode. For example, uiMode 0x21 masks to
                // 0x20 (night), so this gives true.
                return (config.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES }
            8 -> { val cds = v as ContentDrawScope
                cds.drawContent()
                return UnitValue.instance }
            9 -> {
                // Lenient decoding: unknown keys and trailing commas are accepted, and values that
                // cannot be used fall back to defaults. Properties still equal to their defaults
                // are not written.
                v as JsonBuilder
                v.ignoreUnknownKeys = true
                v.isLenient = true
                v.coerceInputValues = true
                v.allowTrailingComma = true
                v.encodeDefaults = false
                return UnitValue.instance }
            10 -> return UnitValue.instance
            11 -> { val cds = v as ContentDrawScope
                // The rect is drawn before the content so the content sits on a black background.
                cds.drawRect(Color.Black)
                cds.drawContent()
                return UnitValue.instance }
            // A null value becomes the literal "default" with its quote marks included.
            20 -> return (v as String?) ?: "\"default\""
            25 -> {
                v as JsonBuilder
                v.prettyPrint = true
                v.ignoreUnknownKeys = true
                v.encodeDefaults = true
                return UnitValue.instance }
            27 -> { val conn = v as SQLiteConnection
                val stmt = conn.prepare("SELECT id FROM groups")
                val result = mutableListOf<Any?>()
                // The finally block closes the statement even if a step throws. Column 0 is the
                // only selected column, id.
                try { while (stmt.step()) result.add(stmt.getText(0)) } finally { stmt.close() }
                return result }
            28 -> { val conn = v as SQLiteConnection
                val stmt = conn.prepare("DELETE FROM groups")
                // One step is enough to run the DELETE.
                try { stmt.step() } finally { stmt.close() }
                return UnitValue.instance }
            // All groups, newest first: the same body as TodoQueryFunction's kind 0, which runs here.
            else -> return TodoQueryFunction(0).invoke(v)
        }
    }
}
