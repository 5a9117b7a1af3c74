/*
 * Opens each settings page alone in ScreenDriver, flips a switch or taps an option, then checks
 * two things: the live value on ProntoApp.instance and the key in the "prefs" shared preferences.
 * A page that updates only one of them fails.
 */
package app.ui.screens

import android.app.ActivityManager
import android.content.Context
import app.ui2.ThemeConfig
import com.mt.pronto.ProntoApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAppTask

// Each settings page's switch writes its preference and changes what it governs.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class SettingsPagesTest {
    private val app = ProntoApp.instance
    private val prefs = app.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    @Test
    fun hidingFromRecentsExcludesTheTasksAtOnce() {
        // Registers one fake app task with the ActivityManager shadow, so the switch has a task to
        // act on and the test can read its flag afterwards.
        val task = ShadowAppTask.newInstance()
        shadowOf(app.getSystemService(ActivityManager::class.java)).setAppTasks(listOf(task))
        ScreenDriver { AdvancedSettingsScreen {} }.use {
            // Shizuku is absent here: its card says so.
            it.await("Shizuku 未连接")
            it.toggle()
        }
        assertTrue(app.hideFromRecents.value)
        // The default here is false, so the check passes only if the key was actually written as
        // true.
        assertTrue(prefs.getBoolean("hide_from_recents", false))
        assertTrue(shadowOf(task).isExcludedFromRecents)
    }

    @Test
    fun quickFeatureSwitchTurnsDirectShareAnalysisOn() {
        ScreenDriver { QuickFeaturesScreen {} }.use { it.toggle() }
        assertTrue(app.shareDirectAiAnalysis.value)
        assertTrue(prefs.getBoolean("share_direct_ai_analysis", false))
    }

    @Test
    fun darkModeIsChosenAndStored() {
        // Taps the dark option and then flips the page's switch. The mode is stored under its enum
        // name, "DARK".
        ScreenDriver { displayAndThemeSettingsScreen {} }.use { it.click("深色"); it.toggle() }
        assertEquals(ThemeConfig.DARK, app.darkMode.value)
        assertEquals("DARK", prefs.getString("dark_mode", null))
        // The page's first switch is the global theme colour.
        assertTrue(app.globalThemeColorEnabled.value)
    }

    @Test
    fun automaticUpdateChecksTurnOff() {
        ScreenDriver { updateSettingsScreen {} }.use { it.toggle() }
        assertEquals(false, app.autoCheckUpdate.value)
        // The default read here is true, so this passes only if false was really written.
        assertEquals(false, prefs.getBoolean("auto_check_update", true))
    }

    @Test
    fun leavingTheTabOrderPageSavesTheOrder() {
        // The order is set before the page opens. The test expects the comma-joined string only
        // after `use` closes the screen, which is when the page is left.
        app.tabOrder.value = listOf("GROUP", "HOME", "TIMELINE")
        ScreenDriver { TabOrderSettingsScreen {} }.use { it.await("分组") }
        assertEquals("GROUP,HOME,TIMELINE", prefs.getString("tab_order", null))
    }
}
