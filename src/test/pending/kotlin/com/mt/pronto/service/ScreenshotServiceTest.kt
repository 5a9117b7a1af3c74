// PENDING: joins src/test/kotlin once ProntoApp builds. In a trial build it did not finish
// within 5 minutes (hang in the ImageReader/native-graphics path or the background coroutine;
// not yet found), so it is unverified.
package com.mt.pronto.service

import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.media.ImageReader
import app.screenshot.ImageSaver
import com.mt.pronto.ProntoApp
import java.io.File
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenshotServiceTest {
    @Test
    fun aCapturedFrameIsSavedAndBecomesATodo() {
        val app = RuntimeEnvironment.getApplication() as ProntoApp
        app.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("screenshot_background_analysis", true).commit()
        val service = Robolectric.buildService(ScreenshotService::class.java).create().get()
        service.screenWidth = 40
        service.screenHeight = 30
        val reader = ImageReader.newInstance(40, 30, PixelFormat.RGBA_8888, 2)
        ScreenshotService.imageReader = reader
        val canvas = reader.surface.lockCanvas(null)
        canvas.drawColor(Color.RED)
        reader.surface.unlockCanvasAndPost(canvas)

        ImageSaver(service).onImageAvailable(reader)

        var list = runBlocking { app.todoRepository.todoDao.getAllTodosList() }
        repeat(200) {
            if (list.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
                list = runBlocking { app.todoRepository.todoDao.getAllTodosList() }
            }
        }
        val todo = list.single()
        assertEquals("截屏记忆", todo.title)
        val saved = File(todo.imagePath!!)
        assertTrue(saved.name.startsWith("screenshot_") && saved.length() > 0)
        assertEquals(null, ScreenshotService.imageReader)
    }
}
