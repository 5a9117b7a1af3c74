package app.mcp2

import app.mcp.RequestHandlerFunction
import io.ktor.server.application.Application
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.install
import io.ktor.server.auth.Authentication
import io.ktor.server.auth.BearerTokenCredential
import io.ktor.server.auth.authenticate
import io.ktor.server.auth.bearer
import io.ktor.server.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import io.ktor.server.routing.delete
import io.ktor.server.routing.post
import io.ktor.server.routing.route
import io.ktor.server.routing.routing
import io.ktor.server.sse.SSE
import io.ktor.server.sse.sse
import io.modelcontextprotocol.kotlin.sdk.types.McpJson

/**
 * The Ktor module of the MCP endpoint: /mcp behind the "mcp-bearer" token, checked by
 * RequestHandlerFunction kind 4. POSTs go through
 * getOrCreateSession; GET opens the session's event stream; DELETE reaches the session through
 * SessionLookup. app is the McpApp of the McpRoutes form of these routes; McpServer passes none.
 * Tools switched off in the settings are left out of the registry.
 */
class ServerModule(
    val server: McpServer,
    val registry: McpSessionHandler,
    val bindAddress: String,
    val app: Any?,
) : (Application) -> Unit {
    override fun invoke(application: Application) {
        registry.server.removeTools(registry.server.tools.keys.filter { !server.store.isToolEnabled(it) })
        application.install(ContentNegotiation) { json(McpJson) }
        application.install(SSE)
        application.install(Authentication) {
            bearer("mcp-bearer") {
                authenticate(RequestHandlerFunction(server, null, 4) as suspend ApplicationCall.(BearerTokenCredential) -> Any?)
            }
        }
        application.routing {
            authenticate("mcp-bearer") {
                route("/mcp") {
                    post {
                        McpServer.getOrCreateSession(server, call.request, registry).handleRequest(null, call)
                    }
                    sse { server.findSession(call)?.handleRequest(this, call) }
                    delete { SessionLookup(server)(this) }
                }
            }
        }
    }
}
