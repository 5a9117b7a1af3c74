/*
 * Checks that ImagePreviewActivity draws the file named by image_path: a red PNG is written, the
 * activity is started through ScreenDriver, and the window is read back with PixelCopy until its
 * centre pixel turns red. NATIVE graphics mode makes the window really render, so the copy holds
 * drawn pixels.
 */
package com.mt.pronto

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import app.reminder.acceptAgreement
import app.ui.screens.ScreenDriver
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** ImagePreviewActivity opened with image_path shows that image over its dark backdrop. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImagePreviewActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun centrePixel(driver: ScreenDriver): Int {
        val window = driver.activity.window
        System.setProperty("robolectric.pixelCopyRenderMode", "hardware")
        val bitmap = Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888)
        // -1 is no PixelCopy result, so the check fails if the callback never ran.
        var copied = -1
        PixelCopy.request(window, bitmap, { copied = it }, Handler(Looper.getMainLooper()))
        // The callback is posted to the main looper and runs only when that looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        check(copied == PixelCopy.SUCCESS)
        return bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
    }

    @Test
    fun showsTheImageOfImagePath() {
        acceptAgreement(app)
        val file = File(app.filesDir, "preview.png")
        Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .let { bmp -> file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val intent = Intent(app, ImagePreviewActivity::class.java).putExtra("image_path", file.path)
        ScreenDriver({ Robolectric.buildActivity(ImagePreviewActivity::class.java, intent).setup() }, null).use { driver ->
            assertTrue(!driver.activity.isFinishing)
            // Null until the red channel passes 200, so the dark backdrop alone is not accepted.
            val pixel = driver.awaitValue { centrePixel(driver).takeIf { Color.red(it) > 200 } }
            // eraseColor filled pure red and PNG keeps it exact, so green must be 0.
            assertEquals(0, Color.green(pixel))
        }
    }
}
