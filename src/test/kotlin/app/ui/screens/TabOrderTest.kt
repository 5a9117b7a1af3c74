/*
 * Calls EffectDisposer.dispose directly, standing in for leaving the tab order page, with three
 * TabItem rows and an empty start-tab state. The row order must reach app.tabOrder, the
 * "tab_order" preference as a comma-joined string, and the start tab.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.mt.pronto.ProntoApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Tab order: leaving the tab order page saves the rows' order for the bottom bar.
@RunWith(RobolectricTestRunner::class)
class TabOrderTest {
    @Test
    fun leavingTheTabOrderPageSavesTheOrderAndTheStartTab() {
        val app = ProntoApp.instance
        // A Compose state list whose order is the order expected to be saved.
        val rows = mutableStateListOf(TabItem(0, "TIMELINE", "提醒事项"), TabItem(0, "HOME", "记忆"), TabItem(0, "GROUP", "分组"))
        val startTab = mutableStateOf<String?>(null)

        EffectDisposer(rows, app, startTab, 0).dispose()

        assertEquals(listOf("TIMELINE", "HOME", "GROUP"), app.tabOrder.value)
        assertEquals("TIMELINE,HOME,GROUP", app.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("tab_order", null))
        // startTab begins null and must end as the first row's key.
        assertEquals("TIMELINE", startTab.value)
    }
}
