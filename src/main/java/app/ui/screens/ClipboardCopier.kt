/*
 * A callable object that, when invoked, puts json on the system clipboard as plain text and then
 * shows a short toast.
 */
package app.ui.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

class ClipboardCopier(
    val context: Context,
    val json: String,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // This replaces whatever primary clip was there before.
        cm.setPrimaryClip(ClipData.newPlainText("JSON", json))
        Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show()
    }
}
