/*
 * Emits one lazy-list section whose content depends on mode. Mode 0 shows backup details for an
 * import, and any other value shows connection details inside a settings section.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.backup.ImportSelectionState
import app.mcp.settings.ConnectionInfoContent
import app.mcp.settings.SettingsSection

class ScreenSectionItem(
    private val items: State<*>,
    private val mode: Int
) {
    @Composable
    fun LazyItemScope.invoke() {
        when (mode) {
            0 -> {
                // Mode 0 requires items to hold an ImportSelectionState with non-null backupData.
                // Otherwise the cast or the !! throws.
                val backupData = (items.value as ImportSelectionState).backupData!!
                val validation = (items.value as ImportSelectionState).validation
                ImportSection("备份信息") {
                    BackupInfoContent(validation, backupData)
                }
            }

            else -> {
                SettingsSection("连接信息") {
                    ConnectionInfoContent(items)
                }
            }
        }
    }
}
