/*
 * Builds the switch callbacks for the MCP settings screen. Each callback writes its flag to shared
 * preferences with apply(), which saves in the background, and then copies the same value into
 * settingsState right away. Only the enable callback also talks to MCPService.
 */
package app.mcp.settings

import android.content.Intent
import app.mcp3.McpViewModel
import com.mt.pronto.mcp.service.MCPService

/**
 * Turning on refreshes the local IP before starting the service in the foreground with the start
 * action. Turning off sends the stop action through a plain startService call, so the service
 * stops only when it handles that action.
 */
fun McpSettingsToggle(settings: McpViewModel): (Boolean) -> Unit = { enabled ->
        val editor = settings.preferences.prefs.edit()
        editor.putBoolean("mcp_enabled", enabled)
        editor.apply()
        settings.settingsState.value = settings.settingsState.value.copy(isEnabled = enabled)
        if (enabled) {
            // 刷新 IP 和启动服务
            settings.refreshLocalIp()
            // 启动前台服务
            val context = settings.context()
            val serviceIntent = Intent(context, MCPService::class.java).apply {
                action = "com.mt.pronto.mcp.ACTION_START"
            }
            context.startForegroundService(serviceIntent)
        } else {
            // 停止前台服务
            val context = settings.context()
            val serviceIntent = Intent(context, MCPService::class.java).apply {
                action = "com.mt.pronto.mcp.ACTION_STOP"
            }
            context.startService(serviceIntent)
        }
    }

/**
 * Only stores the flag and updates the state; unlike the enable toggle, it sends no intent to the
 * service.
 */
fun AllowLocalOnlyToggle(settings: McpViewModel): (Boolean) -> Unit = { allowLocalOnly ->
        val editor = settings.preferences.prefs.edit()
        editor.putBoolean("allow_local_only", allowLocalOnly)
        editor.apply()
        settings.settingsState.value = settings.settingsState.value.copy(allowLocalOnly = allowLocalOnly)
    }
