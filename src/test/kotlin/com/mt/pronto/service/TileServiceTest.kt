/*
 * Clicks the two quick-settings tiles and reads the intent each passes to the host's
 * startActivity. It runs under a plain Application, so ProntoApp's startup does not run.
 */
package com.mt.pronto.service

import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.service.quicksettings.TileService
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TileServiceTest {
    /** Clicks the tile with a stand-in quick-settings host and returns the intent it opens. */
    private fun click(tile: TileService): Intent {
        // Holds the PendingIntent that onClick hands to the host.
        var opened: PendingIntent? = null
        val host = Class.forName("android.service.quicksettings.IQSService")
        val field = TileService::class.java.getDeclaredField("mService").apply { isAccessible = true }
        // Replaces TileService's private mService with a dynamic proxy of the hidden IQSService
        // interface. The proxy keeps startActivity's second argument, returns false from boolean
        // methods and returns null from every other method.
        field.set(tile, Proxy.newProxyInstance(host.classLoader, arrayOf(host)) { _, method, args ->
            if (method.name == "startActivity") opened = args[1] as PendingIntent
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        })
        tile.onClick()
        // Fails with a null error if onClick never called startActivity. Otherwise it returns the
        // intent saved in the PendingIntent's shadow.
        return shadowOf(opened!!).savedIntent
    }

    @Test
    fun addTileOpensMainActivityWithTheAddAction() {
        val started = click(Robolectric.buildService(AddTodoTileService::class.java).create().get())
        assertEquals("com.mt.pronto.MainActivity", started.component?.className)
        assertTrue(started.getBooleanExtra("from_tile", false))
        assertEquals("add_todo", started.getStringExtra("action"))
    }

    @Test
    fun screenshotTileCarriesTheAutoAnalysisSwitch() {
        // Committed before the tile is created and clicked. The test expects the value to travel
        // as the auto_ai_analysis extra.
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("screenshot_auto_ai_analysis", true).commit()
        val started = click(Robolectric.buildService(ScreenshotTileService::class.java).create().get())
        assertEquals("request_screenshot_permission", started.getStringExtra("action"))
        assertTrue(started.getBooleanExtra("auto_ai_analysis", false))
    }
}
