/*
 * Exposes an MCP server over HTTP at the /mcp path. GET streams the server's SSE flow, POST
 * resolves or creates a session for the call and hands the message to that session's own server,
 * and DELETE closes a session named in the session-id header. The server's session registry is
 * shared state: sessions are added by getOrCreateSession and removed by the close callback passed
 * on each POST. One variant guards the routes with bearer tokens and the other leaves them open.
 */
package app.mcp2

import app.mcp.McpApp
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.Application
import io.ktor.server.application.call
import io.ktor.server.application.install
import io.ktor.server.auth.Authentication
import io.ktor.server.auth.authenticate
import io.ktor.server.auth.bearer
import io.ktor.server.response.respond
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.route
import io.ktor.server.routing.routing
import kotlinx.coroutines.CancellationException

fun Application.mcpModule(server: McpServer, app: McpApp) {

    // The provider name "mcp-bearer" registered here must match the name passed to authenticate
    // around the routes, or the routes are not guarded by this provider.
    install(Authentication) {
        bearer("mcp-bearer") {
            // Whatever server.authenticate returns becomes the principal; in Ktor a null result
            // fails authentication and the request gets a 401 challenge.
            authenticate { tokenCredential ->
                server.authenticate(tokenCredential)
            }
        }
    }

    routing {
        authenticate("mcp-bearer") {
            route("/mcp") {
                get {
                    call.respond(server.sseFlow())
                }

                post {
                    // Drop the session from the registry once its transport closes
                    val session = server.getOrCreateSession(call, app) { closedSessionId ->
                        server.sessions.remove(closedSessionId)
                    }
                    // A session that cannot be resolved or created ends the request with a bare
                    // 500 before any message handling.
                    if (session == null) {
                        call.respond(
                            HttpStatusCode.InternalServerError
                        )
                        return@post
                    }

                    try {

                        val response = session.server.handleMessage(call)

                        // The header is appended before respond because headers cannot change once
                        // the response is sent, so the client learns the id to reuse on later
                        // calls.
                        call.response.headers.append(
                            HttpHeader.McpSessionId,
                            session.sessionId
                        )

                        call.respond(
                            HttpStatusCode.OK,
                            response
                        )

                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so coroutine cancellation still propagates
                        // instead of being turned into a 500 below.
                        throw e
                    } catch (e: Exception) {
                        call.respond(
                            HttpStatusCode.InternalServerError
                        )
                    }
                }

                delete {
                    // Without the header the request gets 400. With it, OK is sent whatever
                    // closeSession does, because its result is not checked.
                    val sessionId = call.request.headers[HttpHeader.McpSessionId]
                    if (sessionId != null) {
                        server.closeSession(sessionId)
                        call.respond(HttpStatusCode.OK)
                    } else {
                        call.respond(HttpStatusCode.BadRequest)
                    }
                }
            }
        }
    }

}

/**
 * Registers the same three routes with no Authentication, so any caller can reach them.
 */
fun Application.mcpModuleWithoutAuth(server: McpServer, app: McpApp) {

    routing {
        route("/mcp") {
            get {
                call.respond(server.sseFlow())
            }

            post {
                // Drop the session from the registry once its transport closes
                val session = server.getOrCreateSession(call, app) { closedSessionId ->
                    server.sessions.remove(closedSessionId)
                }
                if (session == null) {
                    call.respond(
                        HttpStatusCode.InternalServerError
                    )
                    return@post
                }

                try {

                    val response = session.server.handleMessage(call)

                    call.response.headers.append(
                        HttpHeader.McpSessionId,
                        session.sessionId
                    )

                    call.respond(
                        HttpStatusCode.OK,
                        response
                    )

                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    call.respond(
                        HttpStatusCode.InternalServerError
                    )
                }
            }

            delete {
                val sessionId = call.request.headers[HttpHeader.McpSessionId]
                if (sessionId != null) {
                    server.closeSession(sessionId)
                    call.respond(HttpStatusCode.OK)
                } else {
                    call.respond(HttpStatusCode.BadRequest)
                }
            }
        }
    }

}
