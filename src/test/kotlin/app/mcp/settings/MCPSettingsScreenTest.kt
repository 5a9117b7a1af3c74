/*
 * Drives MCPSettingsScreen through ScreenDriver with a real McpViewModel and AppPreferences on the
 * test application. It reads the results from the shadow application's started services, the
 * stored tool switch and the system clipboard.
 */
package app.mcp.settings

import android.content.ClipboardManager
import android.content.Context
import app.mcp3.McpViewModel
import app.prefs.AppPreferences
import app.ui.screens.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The MCP settings page shows the status, starts the server, saves a tool's switch and
// copies a client config naming port 8787 and the token.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h4000dp")
class MCPSettingsScreenTest {
    @Test
    fun startToolSwitchAndConfigCopy() {
        val app = RuntimeEnvironment.getApplication()
        val viewModel = McpViewModel(app)
        val prefs = AppPreferences(app)
        ScreenDriver { MCPSettingsScreen({}, viewModel) }.use { screen ->
            screen.await("已停止")
            screen.click("Start Server")
            // The start button goes out as a started service carrying the start action, read back
            // from the shadow application.
            assertEquals("com.mt.pronto.mcp.ACTION_START", shadowOf(app).nextStartedService.action)

            screen.click("pronto_set_reminder")
            // One click turns the switch off, and the new state is already in preferences when the
            // click returns.
            assertFalse(prefs.isToolEnabled("pronto_set_reminder"))

            screen.click("Claude Desktop")
            val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
            val config = clip.getItemAt(0).text.toString()
            // Passing config as the message prints the whole copied text if a check fails.
            assertTrue(config, config.contains(":8787/mcp"))
            assertTrue(config, config.contains("Bearer ${prefs.getAuthToken()}"))
        }
    }
}
