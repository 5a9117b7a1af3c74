/*
 * Renders the settings hub through ScreenDriver with one callback per destination, each appending
 * its page name to a list. The test first checks that the rows are stacked top to bottom in the
 * listed order without overlapping. It then clicks the rows in a different order and requires the
 * recorded names to match that click order exactly.
 */
package app.ui.screens

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Every row of the settings hub, each on its own line, opens its page.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class SettingsHubTest {
    @Test
    fun eachRowOpensItsPage() {
        // Records each callback as it fires. The final assertEquals needs exactly these ten names,
        // so a "back" call, a duplicate or a miswired row fails.
        val opened = mutableListOf<String>()
        ScreenDriver {
            settingsScreen(
                { opened += "back" }, { opened += "About" }, { opened += "AISettings" }, { opened += "UpdateSettings" },
                { opened += "AIGuide" }, { opened += "DisplayAndTheme" }, { opened += "BackupMigration" },
                { opened += "QuickFeatures" }, { opened += "StorageCleanup" }, { opened += "AdvancedSettings" },
                { opened += "TabOrderSettings" },
            )
        }.use { screen ->
            // each row on its own line, in the order the hub lists them
            listOf("更新设置", "AI 功能设置", "AI 功能说明", "关于", "显示与主题", "备份与迁移", "自定义排序", "快捷功能", "存储空间清理", "通知权限", "高级设置")
                .map { screen.bounds(it) }.zipWithNext { above, below -> assertTrue(below.top >= above.bottom) }
            // Rows are clicked in an order unlike the layout order. One row measured above is left
            // out of this list.
            for (row in listOf("关于", "AI 功能设置", "更新设置", "AI 功能说明", "显示与主题", "备份与迁移", "快捷功能", "存储空间清理", "高级设置", "自定义排序")) {
                screen.click(row)
            }
        }
        assertEquals(
            listOf("About", "AISettings", "UpdateSettings", "AIGuide", "DisplayAndTheme", "BackupMigration", "QuickFeatures", "StorageCleanup", "AdvancedSettings", "TabOrderSettings"),
            opened,
        )
    }
}
