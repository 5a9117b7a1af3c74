package app.reminder

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

/**
 * The copy button of a crash-log card: puts the whole log text on the clipboard and says so.
 */
class SelectAllToggle(
    private val text: String,
    private val clipboardManager: ClipboardManager,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        clipboardManager.setPrimaryClip(ClipData.newPlainText("crash_log", text))
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show()
    }
}
