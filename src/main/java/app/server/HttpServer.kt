package app.server

import io.ktor.server.engine.EmbeddedServer

typealias HttpServer = EmbeddedServer<*, *>
