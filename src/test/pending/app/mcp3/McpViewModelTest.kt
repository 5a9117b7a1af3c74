package app.mcp3

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import app.mcp.settings.ClipboardCopyAction
import app.prefs.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 35: the MCP settings state — the enable switch starts the service, a tool switch is saved,
 * and the copied client config names port 8787 and the token. Joins src/test/kotlin once
 * MCPService (and so ProntoApp) builds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class McpViewModelTest {
    @Test
    fun switchesAreSavedAndTheCopiedConfigCarriesPortAndToken() {
        val app = RuntimeEnvironment.getApplication()
        val viewModel = McpViewModel(app)
        val prefs = AppPreferences(app)

        viewModel.toggleMcpServer(true)
        assertTrue(viewModel.uiState.value.isEnabled)
        assertTrue(prefs.prefs.getBoolean("mcp_enabled", false))
        assertEquals("com.mt.pronto.mcp.ACTION_START", shadowOf(app).nextStartedService.action)

        viewModel.toggleTool("pronto_set_reminder", false)
        assertFalse(prefs.isToolEnabled("pronto_set_reminder"))
        assertFalse(viewModel.uiState.value.tools.first { it.name == "pronto_set_reminder" }.isEnabled)

        ClipboardCopyAction(viewModel, app, 0)()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        val config = clip.getItemAt(0).text.toString()
        assertTrue(config, config.contains("http://localhost:8787/mcp"))
        assertTrue(config, config.contains("Bearer ${prefs.getAuthToken()}"))
    }
}
