package app.mcp2

import io.ktor.server.application.ApplicationCall
import io.ktor.server.routing.RoutingContext
import io.modelcontextprotocol.kotlin.sdk.server.StreamableHttpServerTransport
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder

suspend fun McpServer.callTool(toolName: String, arguments: JsonObject?) =
    McpServer.callTool(this, toolName, arguments)

fun McpServer.findSession(call: ApplicationCall): StreamableHttpServerTransport? =
    McpServer.findSession(this, call.request)

/**
 * Hands a GET (event stream) or DELETE (end of session) request to the session's transport.
 */
suspend fun StreamableHttpServerTransport.handle(context: RoutingContext, call: ApplicationCall) {
    handleRequest(null, call)
}

/**
 * The property schema fragments the registered tools use (0 category, 1 status, 2 category with
 * its default, 4 a plain string) are JsonSchemaBuilder's kinds of those numbers.
 */
@Suppress("UNCHECKED_CAST")
fun PropertySchemas(kind: Int): JsonObjectBuilder.() -> Unit = JsonSchemaBuilder(kind) as JsonObjectBuilder.() -> Unit
