package app.util

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * Reads the clipboard's first item as text when called; null when the clipboard is empty.
 */
@Composable
fun rememberClipboardReader(): suspend () -> String? {
    val context = LocalContext.current
    return remember(context) {
        val read: suspend () -> String? = {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = clipboard.primaryClip
            if (clip == null || clip.itemCount == 0) null else clip.getItemAt(0).coerceToText(context)?.toString()
        }
        read
    }
}
