/*
 * Copies a ready-made MCP client configuration to the clipboard when the action is invoked, then
 * reports the outcome in a short Toast. The object is itself a no-argument function, so it can be
 * handed straight to a click handler. The mode chosen at construction decides which host goes into
 * the server URL. The token comes from the view model's current settings state, read at the moment
 * of the click.
 */
package app.mcp.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import app.mcp3.McpViewModel
import com.mt.pronto.mcp.service.MCP_PORT

/**
 * Mode 0 writes localhost into the URL. Any other value uses the device's local IP address, so the
 * same class serves two buttons.
 */
class ClipboardCopyAction(
    private val viewModel: McpViewModel,
    private val context: Context,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                 // Every failure, whether reading state, looking up the clipboard service, casting
                 // it or setting the clip, turns into the failure text, so a Toast is shown on
                 // every call.
                 val message = try {
                     val token = viewModel.settingsState.value.apiToken
                     val ip = "localhost"
                     // The JSON lines start at column zero, so trimIndent only drops the first and
                     // last blank lines. It removes no indentation.
                     val configJson = """
{
  "mcpServers": {
    "Pronto 大狗记": {
      "type": "streamablehttp",
      "url": "http://${ip}:${MCP_PORT}/mcp",
      "headers": {
        "Authorization": "Bearer $token"
      }
    }
  }
}
            """.trimIndent()
                    // The clipboard is taken from the application context, while the Toast below
                    // uses the passed-in context.
                    val clipboard = viewModel.application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("MCP Config (Localhost)", configJson))
                    "已复制本地配置"
                } catch (e: Exception) { "复制失败" }
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
            else -> {
                 val message = try {
                     val token = viewModel.settingsState.value.apiToken
                     // A null address falls back to localhost. That yields the same URL as mode 0
                     // but with the IP clip label and success message.
                     val ip = viewModel.settingsState.value.localIpAddress ?: "localhost"
                     val configJson = """
{
  "mcpServers": {
    "Pronto 大狗记": {
      "type": "streamablehttp",
      "url": "http://${ip}:${MCP_PORT}/mcp",
      "headers": {
        "Authorization": "Bearer $token"
      }
    }
  }
}
            """.trimIndent()
                    val clipboard = viewModel.application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("MCP Config", configJson))
                    "已复制IP配置"
                } catch (e: Exception) { "复制失败" }
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
