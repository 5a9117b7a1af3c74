package com.mt.pronto

import app.reminder.acceptAgreement
import app.ui.screens.ScreenDriver
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 2: MainActivity shows the tabs of tab_order with Home first, once the agreement is accepted. */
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
        }
    }
}
