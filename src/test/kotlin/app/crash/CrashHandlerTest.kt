/*
 * Feeds three uncaught exceptions to a CrashHandler wired by hand to the application and its
 * crash_prefs preferences. After each one it checks the log file, the relaunch and the stored
 * flags. Robolectric's shadow application records the activity each crash starts.
 */
package app.crash

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashHandlerTest {
    @Test
    fun crashWritesLogAndRelaunchesUntilTheThirdInFiveMinutes() {
        val app = RuntimeEnvironment.getApplication()
        // Its own handler: the shared instance is installed by every test's ProntoApp.onCreate.
        val handler = CrashHandler()
        handler.context = app
        handler.crashPrefs = app.getSharedPreferences("crash_prefs", Context.MODE_PRIVATE)
        val shadowApp = shadowOf(app)

        // The first crash writes one file under filesDir/crash_logs, named crash_ plus eight
        // digits, an underscore and six digits, holding the exception's class and message.
        handler.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        val logs = File(app.filesDir, "crash_logs").listFiles()!!
        assertEquals(1, logs.size)
        assertTrue(logs[0].name.matches(Regex("crash_\\d{8}_\\d{6}\\.txt")))
        assertTrue(logs[0].readText().contains("IllegalStateException: boom"))
        // nextStartedActivity removes the intent it returns, so each later check sees only the
        // launch from the latest crash.
        assertNotNull(shadowApp.nextStartedActivity)
        // has_crashed stays set from the first crash on.
        assertTrue(handler.crashPrefs.getBoolean("has_crashed", false))

        handler.uncaughtException(Thread.currentThread(), IllegalStateException("again"))
        assertNotNull(shadowApp.nextStartedActivity)
        // The third crash in the window starts no activity and leaves crash_count reset to 0.
        handler.uncaughtException(Thread.currentThread(), IllegalStateException("third"))
        assertNull(shadowApp.nextStartedActivity)
        assertEquals(0, handler.crashPrefs.getInt("crash_count", -1))
    }
}
