/*
 * Copies an image from a content URI into app-private storage as a JPEG and returns its absolute
 * path, or null when it cannot be opened, decoded or written.
 */
package app.ui.screens

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

class SaveImageFromUriContinuation(private val context: Context, private val uri: Uri) {
    suspend fun run(): String? {
        return try {
            val inputStream = context.contentResolver.openInputStream(uri)
            val bitmap = BitmapFactory.decodeStream(inputStream)
            inputStream?.close()

            // An undecodable stream yields a null bitmap, and no file is created.
            if (bitmap == null) return null

            // A random UUID name keeps earlier saved images from being overwritten.
            val fileName = "${UUID.randomUUID()}.jpg"
            val file = File(context.filesDir, fileName)

            FileOutputStream(file).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                outputStream.flush()
            }

            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }
}
