package app.ui.screens

import android.content.Context
import app.ui2.ThemeConfig
import com.mt.pronto.ProntoApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The setters the settings switches call store the preference and change the app state.
@RunWith(RobolectricTestRunner::class)
class SettingsSwitchesTest {
    @Test
    fun switchesStoreTheirPreferenceAndChangeTheAppState() {
        val app = ProntoApp.instance
        val prefs = app.getSharedPreferences("prefs", Context.MODE_PRIVATE)

        PreferenceSetter(app, 0)(true)
        assertTrue(app.hideFromRecents.value)
        assertTrue(prefs.getBoolean("hide_from_recents", false))

        PreferenceSetter(app, 2)(ThemeConfig.DARK)
        assertEquals(ThemeConfig.DARK, app.darkMode.value)
        assertEquals("DARK", prefs.getString("dark_mode", null))

        PreferenceSetter(app, 7)(true)
        assertTrue(app.aiAutoLiveUpdate.value)
        assertTrue(prefs.getBoolean("ai_analysis_auto_live_update", false))

        // turning automatic screenshot analysis off also turns background analysis off
        PreferenceSetter(app, 10)(true)
        PreferenceSetter(app, 9)(false)
        assertFalse(app.screenshotBackgroundAnalysis.value)
        assertFalse(prefs.getBoolean("screenshot_background_analysis", true))

        // turning update checks off clears the reminder and the home dialog
        PreferenceSetter(app, 11)(false)
        assertFalse(app.updateReminder.value)
        assertFalse(prefs.getBoolean("home_update_dialog", true))
    }
}
