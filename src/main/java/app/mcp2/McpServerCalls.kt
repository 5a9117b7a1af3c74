package app.mcp2

import io.ktor.server.application.ApplicationCall
import io.ktor.server.auth.BearerTokenCredential
import io.ktor.server.auth.UserIdPrincipal
import io.ktor.server.routing.RoutingContext
import io.modelcontextprotocol.kotlin.sdk.server.StreamableHttpServerTransport
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder

suspend fun McpServer.callTool(toolName: String, arguments: JsonObject?) =
    McpServer.callTool(this, toolName, arguments)

fun McpServer.findSession(call: ApplicationCall): StreamableHttpServerTransport? =
    McpServer.findSession(this, call.request)

/**
 * Bearer check of the "mcp-bearer" provider: a blank or missing token is refused before the
 * stored one is read; the comparison visits every character so its time does not tell where the
 * tokens differ.
 */
fun McpServer.authenticate(credential: BearerTokenCredential): UserIdPrincipal? {
    val token = credential.token
    if (token.isBlank()) return null
    val password = store.getAuthToken()
    if (token.length != password.length) return null
    var diff = 0
    for (i in token.indices) {
        diff = diff or (token[i].code xor password[i].code)
    }
    return if (diff == 0) UserIdPrincipal("mcp") else null
}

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
