/*
 * Maps a lazy-list index to a titled settings section. The same header and body callbacks are
 * passed to a different content builder for each index.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
private fun LazyItemScope.SettingsSectionItem(index: Int, header: () -> Unit, body: () -> Unit) {
    // Indices 0 to 3 each get their own section. Any other index, such as 4 or -1, falls through
    // to the catch-all section.
    when (index) {
        0 -> SettingsSection("AI 功能") { SettingsSectionColumn(header, body) }
        1 -> SettingsSection("个性化") { SettingsSectionContent(header, body) }
        2 -> SettingsSection("辅助功能") { SettingsTopSectionContent(header, body) }
        3 -> SettingsSection("数据管理") { SettingsSectionsContent(header, body) }
        else -> SettingsSection("其他") { SettingsSectionLambda(header, body)() }
    }
}
