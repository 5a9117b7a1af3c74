/*
 * Keeps the MCP settings screen's state in one MutableStateFlow, seeded from the mcp_settings
 * preferences and replaced by copy on every change. refreshStatus waits for McpServer.instance,
 * polling every 200 ms, then mirrors that server's state flow into serverStatus. toggleTool saves
 * a switch and, while the server runs, sends MCPService a restart action. refreshLocalIp gathers
 * IPv4 addresses, and withConfigs rebuilds the three client snippets from the first address,
 * MCP_PORT and the token, so any change to either must pass through withConfigs.
 */
package app.mcp3

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.mcp.settings.McpSettingsToggle
import app.mcp2.ClientStatus
import app.mcp2.McpServer
import app.mcp2.RunningStatus
import app.mcp2.StoppedStatus
import app.prefs.AppPreferences
import com.mt.pronto.mcp.service.MCPService
import com.mt.pronto.mcp.service.MCP_PORT
import java.net.Inet4Address
import java.net.NetworkInterface
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * State of the MCP settings screens: the enable switch, the server status, the per-tool switches,
 * the token and the client configs built from it.
 */
class McpViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Renames the JVM getter so it does not clash with AndroidViewModel's own getApplication.
     */
    @get:JvmName("getMcpApplication")
    val application: Application = app

    val preferences = AppPreferences(app)

    /**
     * Both switches default to off and every tool to on; getAuthToken makes and stores a token if
     * none exists, and the snippets point at localhost until refreshLocalIp finds an address.
     */
    val settingsState = MutableStateFlow(
        McpSettingsUiState(
            isEnabled = preferences.prefs.getBoolean("mcp_enabled", false),
            allowLocalOnly = preferences.prefs.getBoolean("allow_local_only", false),
            apiToken = preferences.getAuthToken(),
            tools = TOOL_NAMES.map { McpToolItem(it, preferences.isToolEnabled(it)) },
        ).withConfigs()
    )

    /**
     * The same flow, exposed read-only to the screens.
     */
    val uiState: StateFlow<McpSettingsUiState> = settingsState

    /**
     * The single status collector; refreshStatus cancels it first so two jobs never write
     * serverStatus.
     */
    private var statusJob: Job? = null

    init {
        refreshLocalIp()
        refreshStatus()
    }

    fun context(): Context = application

    fun toggleMcpServer(enabled: Boolean) = McpSettingsToggle(this)(enabled)

    /**
     * The page's start/stop button is the enable switch: it stores mcp_enabled (read at app start
     * and by MCPService.onTaskRemoved) and starts the service when the server is not running, else
     * stops it.
     */
    fun toggleServer() = toggleMcpServer(settingsState.value.serverStatus !is RunningStatus)

    /**
     * Follows the server's state; the server is made when the service is created, so until then
     * the status is stopped and the instance is looked for again.
     */
    fun refreshStatus() {
        statusJob?.cancel()
        statusJob = viewModelScope.launch {
            // Until the service creates the server, the status is forced to stopped on each 200 ms
            // poll; the loop ends with viewModelScope.
            var server = McpServer.instance
            while (server == null) {
                settingsState.value = settingsState.value.copy(serverStatus = StoppedStatus)
                delay(200)
                server = McpServer.instance
            }
            // collect does not return while the server's flow lives, and each update replaces only
            // serverStatus, keeping the configs.
            server.state.collect { status -> settingsState.value = settingsState.value.copy(serverStatus = status) }
        }
    }

    /**
     * Saves the tool's switch; a running server is restarted so its tool list follows.
     */
    fun toggleTool(name: String, enabled: Boolean) {
        preferences.setToolEnabled(name, enabled)
        // The visible list is patched in place rather than reread from preferences.
        settingsState.value = settingsState.value.copy(
            tools = settingsState.value.tools.map { if (it.name == name) it.copy(isEnabled = enabled) else it }
        )
        // A stopped server gets no restart intent.
        if (settingsState.value.serverStatus is RunningStatus) {
            application.startService(Intent(application, MCPService::class.java).apply { action = "com.mt.pronto.mcp.ACTION_RESTART" })
        }
    }

    fun refreshLocalIp() {
        val addresses = try {
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .filter { it.isUp && !it.isLoopback }
                .flatMap { it.inetAddresses.toList() }
                .filterIsInstance<Inet4Address>()
                .mapNotNull { it.hostAddress }
        } catch (e: Exception) {
            // Any failure leaves no address, so localIpAddress is null and the URL falls back to
            // localhost.
            emptyList()
        }
        settingsState.value = settingsState.value.copy(
            ipAddresses = addresses,
            localIpAddress = addresses.firstOrNull(),
        ).withConfigs()
    }

    private fun McpSettingsUiState.withConfigs(): McpSettingsUiState {
        val url = "http://${localIpAddress ?: "localhost"}:$MCP_PORT/mcp"
        val server = """
{
  "mcpServers": {
    "Pronto 大狗记": {
      "type": "%s",
      "url": "$url",
      "headers": {
        "Authorization": "Bearer $apiToken"
      }
    }
  }
}
""".trimIndent()
        // The %s type is filled per client: "http" for the Claude Desktop snippet and
        // "streamableHttp" for Cherry Studio.
        return copy(
            claudeDesktopExample = server.format("http"),
            cherryStudioExample = server.format("streamableHttp"),
            dockerExample = """
services:
  mcp-client:
    environment:
      PRONTO_MCP_URL: "$url"
      PRONTO_MCP_TOKEN: "$apiToken"
""".trimIndent(),
        )
    }

    companion object {
        /**
         * The per-tool switches shown, in this order; each name is also the suffix of its
         * tool_enabled_ preference key.
         */
        val TOOL_NAMES = listOf(
            "pronto_ai_analyze_create", "pronto_client_get_format", "pronto_client_analyze_create",
            "pronto_local_create", "pronto_ai_reanalyze", "pronto_get_memory_image",
            "pronto_query_memories", "pronto_get_memory_detail", "pronto_archive_memory",
            "pronto_unarchive_memory", "pronto_batch_archive", "pronto_list_groups",
            "pronto_get_group_detail", "pronto_add_to_group", "pronto_complete_sub_item",
            "pronto_set_live_update", "pronto_set_reminder", "pronto_dismiss_notification",
            "pronto_dismiss_all_live_notifications", "pronto_get_app_info", "pronto_check_update",
            "pronto_download_update",
        )
    }
}

data class McpToolItem(val name: String, val isEnabled: Boolean)

data class McpSettingsUiState(
    val isEnabled: Boolean = false,
    val allowLocalOnly: Boolean = false,
    val apiToken: String = "",
    val localIpAddress: String? = null,
    val serverStatus: ClientStatus = StoppedStatus,
    val ipAddresses: List<String> = emptyList(),
    val tools: List<McpToolItem> = emptyList(),
    val claudeDesktopExample: String = "",
    val cherryStudioExample: String = "",
    val dockerExample: String = "",
) {
    /**
     * Aliases of serverStatus and isEnabled under the names other callers read.
     */
    val serverState: ClientStatus get() = serverStatus
    val enabled: Boolean get() = isEnabled
}
