/*
 * Wraps ToolList in a settings section titled for available tools.
 */
package app.mcp.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * 可用工具
 */
@Composable
fun LazyItemScope.ToolItems() {
    SettingsSection(title = "可用工具") {
        ToolList()
    }
}
