package com.mt.pronto

import app.update.AppUpdateInfo
import app.reminder.acceptAgreement
import app.ui.screens.ScreenDriver
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * MainActivity shows the tabs of tab_order with Home first, once the agreement is
 * accepted, the tab bar at the bottom; its top actions open the settings hub and the archive; show_update_dialog shows the
 * update dialog of the release found.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startShowsHomeAndTheTabs() {
        acceptAgreement(RuntimeEnvironment.getApplication())
        ScreenDriver({ Robolectric.buildActivity(MainActivity::class.java).setup() }, null).use { screen ->
            screen.await("暂无记忆")
            screen.await("Home")
            screen.await("Groups")
            screen.await("Timeline")
            // the tab bar sits at the bottom, below the top actions
            val height = screen.activity.window.decorView.height
            assertTrue(screen.bounds("Home").top > height / 2 && screen.bounds("更多").bottom < height / 2)
            screen.click("更多")
            screen.click("设置")
            screen.await("AI 功能设置")
        }
        ScreenDriver({ Robolectric.buildActivity(MainActivity::class.java).setup() }, null).use { screen ->
            screen.click("更多")
            screen.click("已归档记忆")
            screen.await("暂无归档记忆")
        }
    }

    // The back key pops one page (About, then the settings hub) and leaves the app from Home.
    @Test
    fun backKeyGoesBackPageByPage() {
        acceptAgreement(RuntimeEnvironment.getApplication())
        ScreenDriver({ Robolectric.buildActivity(MainActivity::class.java).setup() }, null).use { screen ->
            screen.click("更多")
            screen.click("设置")
            screen.click("关于")
            screen.await("版本：")
            screen.activity.onBackPressedDispatcher.onBackPressed()
            screen.idle()
            screen.await("AI 功能设置")
            screen.activity.onBackPressedDispatcher.onBackPressed()
            screen.idle()
            screen.await("暂无记忆")
            assertFalse(screen.activity.isFinishing)
            screen.activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(screen.activity.isFinishing)
        }
    }

    @Test
    fun showUpdateDialogExtraShowsTheRelease() {
        val app = RuntimeEnvironment.getApplication() as ProntoApp
        acceptAgreement(app)
        app.updateInfo.value = AppUpdateInfo("2.1.0", "- faster sync", "http://127.0.0.1/a.apk", 100L, "2026-12-01", null, false)
        val intent = android.content.Intent(app, MainActivity::class.java).putExtra("show_update_dialog", true)
        ScreenDriver({ Robolectric.buildActivity(MainActivity::class.java, intent).setup() }, null).use { screen ->
            screen.await("2.1.0 is now available")
        }
    }
}
