package com.mt.pronto

import android.content.Intent
import app.reminder.acceptAgreement
import app.ui.screens.ScreenDriver
import com.mt.pronto.service.ScreenshotService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * MainActivity's side: the tile's add action, the screenshot tile's capture
 * consent, a shared text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class MainActivityIntentsTest {
    private val app = RuntimeEnvironment.getApplication() as ProntoApp

    @Before
    fun agree() = acceptAgreement(app)

    /**
     * The activity is built inside ScreenDriver's lambda; each test closes the driver through use.
     */
    private fun start(intent: Intent) = ScreenDriver({ Robolectric.buildActivity(MainActivity::class.java, intent).setup() }, null)

    @Test
    fun addTileOpensTheAddSheet() {
        start(Intent(app, MainActivity::class.java).putExtra("from_tile", true).putExtra("action", "add_todo")).use { screen ->
            screen.await("新建记忆")
        }
    }

    @Test
    fun screenshotTileAsksForCaptureConsentAndStartsTheService() {
        val intent = Intent(app, MainActivity::class.java).putExtra("from_tile", true).putExtra("action", "request_screenshot_permission")
        start(intent).use { screen ->
            // The consent screen (MediaProjectionManager.createScreenCaptureIntent) is asked for a result.
            screen.answer(screen.awaitValue { shadowOf(screen.activity).peekNextStartedActivityForResult() }, Intent())
            // Read from the application's shadow once the empty consent result has been delivered.
            val started = shadowOf(app).nextStartedService
            assertEquals(ScreenshotService::class.java.name, started.component?.className)
        }
    }

    @Test
    fun aScreenshotHandedBackIsSavedAsATodo() {
        // Background analysis off: ScreenshotService hands the path back; with auto AI on and no AI set up it is saved.
        val shot = java.io.File(app.cacheDir, "shot.png").apply {
            // A 4×4 blank PNG is enough; only its path is passed in the intent.
            outputStream().use { android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        }
        val intent = Intent(app, MainActivity::class.java).putExtra("from_tile", true).putExtra("action", "screenshot_analyze")
            .putExtra("screenshot_path", shot.path).putExtra("auto_ai_analysis", true)
        start(intent).use { screen ->
            val todo = screen.awaitValue { runBlocking { app.todoRepository.getAllTodos().first().firstOrNull { it.title == "截屏记忆" } } }
            assertEquals("NOTES", todo.category)
            assertEquals(false, shot.exists())
        }
    }

    @Test
    fun sharedTextAndImageBecomeTodos() {
        // share_direct_ai_analysis on: the share is stored at once (AI is scheduled) and opened.
        app.shareDirectAiAnalysis.value = true
        app.defaultLiveUpdateEnabled.value = false
        val intent = Intent(app, MainActivity::class.java).setAction(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "明天下午三点取快递")
        start(intent).use { screen ->
            val todo = screen.awaitValue { runBlocking { app.todoRepository.getAllTodos().first().firstOrNull { it.title == "明天下午三点取快递" } } }
            // Removed before the image share, so the repository holds only what the second start
            // adds.
            runBlocking { app.todoRepository.deleteTodoById(todo.id) }
        }
        val picture = java.io.File(app.cacheDir, "shared.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val imageIntent = Intent(app, MainActivity::class.java).setAction(Intent.ACTION_SEND).setType("image/jpeg")
            .putExtra(Intent.EXTRA_STREAM, android.net.Uri.fromFile(picture))
        start(imageIntent).use { screen ->
            screen.awaitValue { runBlocking { app.todoRepository.getAllTodos().first().firstOrNull { it.title == "图片记忆" } } }
        }
    }

    @Test
    fun aShortcutWaitsForTheAgreement() {
        // Agreed before, but to an older privacy policy: the dialog asks again.
        app.getSharedPreferences("agreement_prefs", android.content.Context.MODE_PRIVATE).edit()
            .putString("privacy_policy_version", "2025-01-01").commit()
        // The agreement prompt must appear before the shortcut's add sheet.
        start(Intent(app, MainActivity::class.java).putExtra("shortcut_action", "add_local_todo")).use { screen ->
            screen.await("我已阅读并同意")
            // The shortcut's add sheet must not be open while the agreement dialog waits.
            assertEquals(false, screen.texts().contains("新建记忆"))
            // Ticks the consent line first, then confirms; the add sheet is awaited only after
            // both.
            screen.click("我已阅读并同意")
            screen.click("同意")
            screen.await("新建记忆")
        }
    }

    @Test
    fun aDirectShareWaitsForTheAgreement() {
        app.getSharedPreferences("agreement_prefs", android.content.Context.MODE_PRIVATE).edit()
            .putString("privacy_policy_version", "2025-01-01").commit()
        app.shareDirectAiAnalysis.value = true
        app.defaultLiveUpdateEnabled.value = false
        val intent = Intent(app, MainActivity::class.java).setAction(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "周五交房租")
        val shared = { runBlocking { app.todoRepository.getAllTodos().first().firstOrNull { it.title == "周五交房租" } } }
        start(intent).use { screen ->
            screen.await("我已阅读并同意")
            // About fifty looper passes and half a second of wall time, giving a premature save
            // the chance to show before asserting none happened.
            repeat(50) { screen.idle(); Thread.sleep(10) }
            assertEquals(null, shared())
            screen.click("我已阅读并同意")
            screen.click("同意")
            screen.awaitValue(value = shared)
        }
    }

    @Test
    fun anImagePathOpensThePreview() {
        // The path need not exist; only the extra is forwarded.
        start(Intent(app, MainActivity::class.java).putExtra("image_path", "/data/shot.jpg")).use { screen ->
            val preview = screen.awaitValue { shadowOf(screen.activity).nextStartedActivity }
            assertEquals(ImagePreviewActivity::class.java.name, preview.component?.className)
            assertEquals("/data/shot.jpg", preview.getStringExtra("image_path"))
        }
    }

    @Test
    fun aRotatedActivityDoesNotReopenThePreview() {
        lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>
        val intent = Intent(app, MainActivity::class.java).putExtra("image_path", "/data/shot.jpg")
        ScreenDriver({ Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { controller = it } }, null).use { screen ->
            screen.awaitValue { shadowOf(screen.activity).nextStartedActivity }
            // Recreates the activity as a configuration change would.
            controller.recreate()
            screen.idle()
            // Null means recreating did not start the preview a second time.
            assertEquals(null, shadowOf(app).nextStartedActivity)
        }
    }

    @Test
    fun aDownloadedApkGoesToTheInstaller() {
        // FileProvider keeps the roots of the first app of this JVM; Robolectric gives each test new folders.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        val apk = java.io.File(app.getExternalFilesDir("downloads"), "pronto-update-2.1.0.apk").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1)) }
        val intent = Intent(app, MainActivity::class.java).putExtra("show_update_dialog", true).putExtra("install_apk_path", apk.path)
        start(intent).use { screen ->
            val install = screen.awaitValue { generateSequence { shadowOf(screen.activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW } }
            assertEquals(Intent.ACTION_VIEW, install.action)
            // The MIME type Android uses for APK packages.
            assertEquals("application/vnd.android.package-archive", install.type)
        }
    }
}
