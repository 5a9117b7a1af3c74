package app.ui.screens

import com.mt.pronto.ProntoApp
import com.mt.pronto.data.model.TodoItem
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h3000dp")
class StorageCleanupScreenTest {
    private val app = RuntimeEnvironment.getApplication() as ProntoApp

    // The page counts what can be cleaned, and 清理 on the first row removes the unused image only.
    @Test
    fun scanShowsCountsAndCleansUnusedImages() {
        val images = File(app.filesDir, "todo_images").apply { mkdirs() }
        val used = File(images, "used.jpg").apply { writeText("used") }
        val unused = File(images, "unused.jpg").apply { writeText("unused!") }
        // insertTodo suspends, so both inserts run inside runBlocking before the screen opens.
        runBlocking {
            app.todoRepository.insertTodo(TodoItem(title = "Photo", imagePath = used.absolutePath))
            app.todoRepository.insertTodo(TodoItem(title = "Lost", imagePath = File(images, "gone.jpg").absolutePath))
        }
        val downloads = app.getExternalFilesDir("downloads")!!.apply { mkdirs() }
        File(downloads, "pronto-update-2.1.0.apk").writeBytes(byteArrayOf(0x50, 0x4b, 3, 4, 0, 0))
        // Empties the cache first, so the cache total comes only from the 2048-byte tmp.bin.
        app.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        File(app.cacheDir, "tmp.bin").writeBytes(ByteArray(2048))

        ScreenDriver { StorageCleanupScreen {} }.use { screen ->
            screen.await("1 个文件，共 7 B")
            screen.await("1 个记忆的图片文件丢失")
            screen.await("1 个文件，共 6 B")
            screen.await("共 2.0 KB")

            screen.click("清理")
            assertEquals("已清理 1 张未使用的图片", screen.awaitValue { ShadowToast.getTextOfLatestToast() })
            screen.await("无未使用的图片")
        }
        // The referenced used.jpg must survive the clean; only the 7-byte unused.jpg goes.
        assertFalse(unused.exists())
        assertTrue(used.exists())
    }
}
