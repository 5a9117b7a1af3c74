/*
 * Finds the server's session for each incoming call and hands the request to it, or answers 400
 * Bad Request with a short text when none matches.
 */
package app.mcp2

import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext

class SessionLookup(
    private val server: McpServer,
) : suspend (RoutingContext) -> Unit {
    override suspend fun invoke(arg0: RoutingContext) {
        val session = server.findSession(arg0.call)
        if (session == null) {
            val call = arg0.call
            call.response.status(HttpStatusCode.BadRequest)
            call.respond("No valid session")
        } else {
            session.handle(arg0, arg0.call)
        }
    }
}
