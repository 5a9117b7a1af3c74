/*
 * Checks saving a stored image to the gallery and sharing it. The Gallery content provider is
 * registered under the MediaStore authority, keeps each inserted row in a list and writes each
 * row's bytes to a temp file. Each test runs ActionRunner through saveAndWaitForToast, which pumps
 * the main looper until a toast appears, and then reads the recorded rows and files.
 * ShareImageAction is then invoked directly, and the chooser it starts is read back from the
 * application's shadow.
 */
package app.ui.detail

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.compose.runtime.mutableStateOf
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The preview's 保存到相册 and 分享图片 actions on a stored todo image. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImagePreviewActionsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var gallery: Gallery

    /** The device's MediaStore: rows in memory, each row's bytes in a file. */
    class Gallery : ContentProvider() {
        /**
         * Holds one ContentValues copy per insert; a row's 1-based position is the last segment of
         * the Uri that insert returns.
         */
        val rows = mutableListOf<ContentValues>()
        val files = mutableListOf<File>()
        override fun onCreate() = true
        /**
         * Copies the values, so later changes the caller makes to its own ContentValues don't
         * reach the stored row, then adds a temp file and returns uri/N, where N is the new row
         * count; the first insert gives .../1.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            rows += ContentValues(values)
            files += File.createTempFile("gallery", ".jpg")
            return Uri.withAppendedPath(uri, "${rows.size}")
        }
        /**
         * openFile and update turn the Uri's last segment back into an index by subtracting one,
         * so .../1 reaches files[0] and rows[0]; a Uri without a numeric last segment throws.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files[uri.lastPathSegment!!.toInt() - 1], ParcelFileDescriptor.parseMode(mode))
        /**
         * Merges the new values into the existing row rather than replacing it, so columns set at
         * insert survive the update.
         */
        override fun update(uri: Uri, values: ContentValues?, sel: String?, args: Array<String>?): Int {
            rows[uri.lastPathSegment!!.toInt() - 1].putAll(values)
            return 1
        }
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    @Before
    fun setUp() {
        // A new Gallery is registered under MediaStore.AUTHORITY before each test, so content
        // resolver calls to that authority land here and start with no rows.
        gallery = Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
    }

    /**
     * Writes a 40×30 single-colour PNG into filesDir and returns its path; the save test expects
     * JPEG bytes in the gallery, so the action must re-encode the image rather than copy the file.
     */
    private fun storedImage(): String {
        val file = File(app.filesDir, "photo.png")
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    /**
     * Starts the save with the menu state at true and checks that the menu closed synchronously.
     * It then polls up to 200 times, idling the main looper and sleeping 10 ms, which gives the
     * save about two seconds of sleep to post its toast. It returns the first toast text or fails
     * with "no toast".
     */
    private fun saveAndWaitForToast(path: String): String {
        val menuShown = mutableStateOf(true)
        ActionRunner(1, CoroutineScope(Dispatchers.Main), app, menuShown, path).invoke()
        assertFalse(menuShown.value)
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            ShadowToast.getTextOfLatestToast()?.let { return it }
            Thread.sleep(10)
        }
        error("no toast")
    }

    @Test
    fun imageIsSavedToTheGalleryAndShared() {
        val path = storedImage()

        // The toast is awaited first and the rows are read only after it, because the save
        // finishes asynchronously.
        assertEquals("已保存到相册", saveAndWaitForToast(path))
        val row = gallery.rows.single()
        // The display name is pronto_, then digits, then .jpg, for example pronto_42.jpg; the
        // digits themselves are not pinned.
        assertTrue(row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).matches(Regex("pronto_\\d+\\.jpg")))
        assertEquals("image/jpeg", row.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertEquals("Pictures/Pronto", row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertEquals(0, row.getAsInteger(MediaStore.MediaColumns.IS_PENDING))
        val jpeg = gallery.files.single().readBytes()
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the bytes written through openFile are a
        // JPEG.
        assertEquals(0xFF.toByte(), jpeg[0]); assertEquals(0xD8.toByte(), jpeg[1])

        val menuShown = mutableStateOf(true)
        // Sharing is checked to close the menu and start a chooser. The chooser wraps an
        // ACTION_SEND carrying a content Uri from the app's file provider and a read grant, so the
        // receiving app can open the image.
        ShareImageAction(app, path, menuShown, 1).invoke()
        assertFalse(menuShown.value)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/jpeg", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content", uri.scheme)
        assertEquals("com.mt.pronto.fileprovider", uri.authority)
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun missingImageFileIsNotSavedNorShared() {
        // This path under filesDir is never written, so both actions meet a missing file.
        val path = File(app.filesDir, "gone.jpg").path

        // A failed save still shows a toast, but it inserts no row.
        assertEquals("保存失败", saveAndWaitForToast(path))
        assertTrue(gallery.rows.isEmpty())

        ShareImageAction(app, path, mutableStateOf(true), 1).invoke()
        // nextStartedActivity is null, so no chooser was started for the missing file.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
