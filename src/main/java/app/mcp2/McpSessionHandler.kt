package app.mcp2

import com.mt.pronto.BuildConfig
import io.modelcontextprotocol.kotlin.sdk.server.Server
import io.modelcontextprotocol.kotlin.sdk.server.ServerOptions
import io.modelcontextprotocol.kotlin.sdk.server.ServerSession
import io.modelcontextprotocol.kotlin.sdk.shared.Transport
import io.modelcontextprotocol.kotlin.sdk.types.CallToolRequest
import io.modelcontextprotocol.kotlin.sdk.types.CallToolResult
import io.modelcontextprotocol.kotlin.sdk.types.Implementation
import io.modelcontextprotocol.kotlin.sdk.types.ToolSchema
import kotlinx.serialization.json.JsonObject

/**
 * Pronto's tool registry over the MCP SDK server; one is built on every start and every session
 * made on it shares its tools. Handlers take the call request alone.
 */
class McpSessionHandler(serverInfo: Implementation, options: ServerOptions) {
    val server = Server(serverInfo, options)

    fun addTool(
        name: String,
        description: String,
        inputSchema: ToolSchema,
        handler: suspend (CallToolRequest) -> CallToolResult,
    ) {
        server.addTool(name = name, description = description, inputSchema = inputSchema) { request ->
            handler(request)
        }
    }

    suspend fun createSession(transport: Transport): ServerSession = server.createSession(transport)
}

fun ServerInfo(): Implementation = Implementation(name = "Pronto", version = BuildConfig.VERSION_NAME)

fun ToolInput(properties: JsonObject, required: List<String>? = null): ToolSchema =
    ToolSchema(properties = properties, required = required)
