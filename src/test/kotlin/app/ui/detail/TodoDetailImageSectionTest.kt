package app.ui.detail

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.ui.screens.ScreenDriver
import com.kyant.backdrop.backdrops.rememberLayerBackdrop
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The detail's image while editing (pick, remove) and its full-screen overlay closing. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TodoDetailImageSectionTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Writes a 40×30 blue PNG into filesDir and returns its path, for the pick callback to set.
     */
    private fun storedImage(): String {
        val file = File(app.filesDir, "detail.png")
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            .let { bmp -> file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        return file.path
    }

    @Test
    fun editingPicksAndRemovesTheImage() {
        val image = storedImage()
        var path by mutableStateOf<String?>(null)
        var picked = 0
        ScreenDriver {
            // Arguments in order: the current path, true, an ignored two-argument callback, a
            // callback that clears the path, a callback that counts taps and sets the stored
            // image, and false.
            TodoDetailImageSection(path, true, { _, _ -> }, { path = null }, { picked++; path = image }, false)
        }.use { driver ->
            driver.click("点击选择图片")
            assertEquals(1, picked)
            driver.click(driver.await("\u00d7"))
            assertEquals(null, path)
            driver.await("点击选择图片")
        }
    }
}
