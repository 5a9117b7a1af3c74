package app.ui2

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/**
 * Copies a shared image URI to a local file path.
 *
 * @property context The Android [Context].
 * @property uri The shared image URI.
 */
class CopySharedImageTask(private val context: Context, private val uri: Uri) {
    fun execute(): String? {
        return try {
            // A resolver that cannot open the URI yields null before any file is created.
            val inputStream = context.contentResolver.openInputStream(uri) ?: return null
            // A random UUID name keeps copies of repeated shares from overwriting each other. The
            // extension is always .jpg.
            val destFile = File(context.filesDir, "${UUID.randomUUID()}.jpg")
            // use closes both streams even when the copy throws.
            inputStream.use { input ->
                FileOutputStream(destFile).use { output ->
                    input.copyTo(output)
                }
            }
            destFile.absolutePath
        } catch (e: Exception) {
            // Any failure, such as a SecurityException or an IOException, is reported as null.
            null
        }
    }
}
