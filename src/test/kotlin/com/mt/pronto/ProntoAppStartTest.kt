// PENDING: joins src/test/kotlin once ProntoApp builds and the manifest names .ProntoApp; it
// passed in a trial build where the blockers named in the shell report were patched locally.
package com.mt.pronto

import android.content.Context
import app.crash.CrashHandler
import app.ui2.ThemeConfig
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProntoAppStartTest {
    @Test
    fun startLoadsSettingsAndACrashInTheAppLeavesALog() {
        val app = RuntimeEnvironment.getApplication() as ProntoApp
        assertSame(app, ProntoApp.instance)
        assertEquals(ThemeConfig.SYSTEM, app.darkMode.value)
        assertEquals(listOf("HOME", "GROUP", "TIMELINE"), app.tabOrder.value)
        assertSame(CrashHandler.instance, Thread.getDefaultUncaughtExceptionHandler())

        val crashing = Thread { throw IllegalStateException("crash in the app") }
        crashing.start()
        crashing.join()
        val logs = File(app.filesDir, "crash_logs").listFiles().orEmpty()
        // ProntoApp.onCreate ran once per test in this JVM, so the handler may chain to itself and
        // log the crash more than once.
        assertTrue(logs.isNotEmpty() && logs.all { it.readText().contains("crash in the app") })
        assertTrue(app.getSharedPreferences("crash_prefs", Context.MODE_PRIVATE).getBoolean("has_crashed", false))
    }
}
