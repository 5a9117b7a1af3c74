package app.mcp2

import io.ktor.server.application.Application
import io.ktor.server.application.install
import io.ktor.server.auth.Authentication
import io.ktor.server.auth.authenticate
import io.ktor.server.auth.bearer
import io.ktor.server.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.route
import io.ktor.server.routing.routing
import io.modelcontextprotocol.kotlin.sdk.types.McpJson

/**
 * The Ktor module of the MCP endpoint: /mcp behind the "mcp-bearer" token. POSTs go through
 * getOrCreateSession; GET and DELETE reach an existing session through SessionLookup.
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
        application.install(Authentication) {
            bearer("mcp-bearer") {
                authenticate { tokenCredential -> server.authenticate(tokenCredential) }
            }
        }
        application.routing {
            authenticate("mcp-bearer") {
                route("/mcp") {
                    post {
                        McpServer.getOrCreateSession(server, call.request, registry).handleRequest(null, call)
                    }
                    get { SessionLookup(server)(this) }
                    delete { SessionLookup(server)(this) }
                }
            }
        }
    }
}
