package com.mt.pronto.service

import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.media.ImageReader
import app.screenshot.ImageSaver
import com.mt.pronto.ProntoApp
import java.io.File
import app.reminder.waitUntil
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
        // commit writes synchronously, so the preference is stored before the service is built.
        app.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("screenshot_background_analysis", true).commit()
        val service = Robolectric.buildService(ScreenshotService::class.java).create().get()
        // Matches the reader's 40×30 size.
        service.screenWidth = 40
        service.screenHeight = 30
        service.autoAiAnalysis = true
        // One image at most: Robolectric's native ImageReader never runs out of buffers, so
        // acquireLatestImage (which reads until none is left) would loop on a larger reader.
        val reader = ImageReader.newInstance(40, 30, PixelFormat.RGBA_8888, 1)
        // A static field, which the last assertion expects to be null once the frame is saved.
        ScreenshotService.imageReader = reader
        // Drawing on the reader's surface and posting it queues the one frame that
        // onImageAvailable acquires.
        val canvas = reader.surface.lockCanvas(null)
        canvas.drawColor(Color.RED)
        reader.surface.unlockCanvasAndPost(canvas)

        ImageSaver(service).onImageAvailable(reader)

        waitUntil("the todo and its analysis") {
            app.todoRepository.getAllTodosList().singleOrNull()?.let { app.aiService.getWorkInfoByTodoId(it.id) } != null
        }
        val todo = runBlocking { app.todoRepository.getAllTodosList() }.single()
        assertEquals("截屏记忆", todo.title)
        val saved = File(todo.imagePath!!)
        assertTrue(saved.name.startsWith("screenshot_") && saved.length() > 0)
        assertEquals(null, ScreenshotService.imageReader)
    }
}
