package app.prefs

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID

/**
 * MCP server preferences: the enable switch (mcp_enabled), loopback-only binding
 * (allow_local_only), the bearer token clients must send, and the per-tool switches.
 */
class AppPreferences(context: Context) {
    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences("mcp_settings", Context.MODE_PRIVATE)

    /**
     * The token is made once, on first read, and kept until the app's data is cleared.
     */
    fun getAuthToken(): String {
        val stored = prefs.getString("api_token", null)
        if (!stored.isNullOrEmpty()) return stored
        val token = UUID.randomUUID().toString().replace("-", "")
        prefs.edit().putString("api_token", token).apply()
        return token
    }

    /**
     * Loopback only when allow_local_only is set, else every interface.
     */
    fun getBindAddress(): String =
        if (prefs.getBoolean("allow_local_only", false)) "127.0.0.1" else "0.0.0.0"

    fun isToolEnabled(name: String): Boolean = prefs.getBoolean("tool_enabled_$name", true)

    fun setToolEnabled(name: String, enabled: Boolean) {
        prefs.edit().putBoolean("tool_enabled_$name", enabled).apply()
    }
}
