package app.ui2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/**
 * Moves a screenshot file into the app's internal storage,
 * saving it as a JPG at quality 100 and deleting the original.
 * Returns the new file path or null on failure.
 */
class ScreenshotSaver(
    private val filePath: String,
    private val context: Context,
) {
    fun save(): String? {
        return try {
            val sourceFile = File(filePath)
            if (!sourceFile.exists()) {
                Logger.e("Screenshot file not found: $filePath")
                return null
            }

            // decodeFile yields null for unreadable or non-image files. The source file is then
            // kept.
            val bitmap = BitmapFactory.decodeFile(filePath)
            if (bitmap == null) {
                Logger.e("Failed to decode screenshot: $filePath")
                return null
            }

            // A random UUID name keeps earlier screenshots in filesDir from being overwritten.
            val destFile =
                File(context.filesDir, "${java.util.UUID.randomUUID()}.jpg")
            FileOutputStream(destFile).use { out ->
                bitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    100,
                    out
                )
            }
            bitmap.recycle()
            // The source is deleted only after the JPG is written. The result of delete is
            // ignored, so the new path is returned either way.
            sourceFile.delete()

            Logger.i("Screenshot converted to JPG and saved: ${destFile.absolutePath}")
            destFile.absolutePath
        } catch (e: Exception) {
            // Any exception, such as an I/O error while writing, is logged and yields null.
            Logger.e("Failed to copy screenshot: $filePath")
            null
        }
    }
}
