package app.engine

import app.mcp2.ServerModule
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer

/**
 * A CIO server on the given port, bound to the module's address, running the module.
 */
fun createHttpServer(port: Int, module: ServerModule): EmbeddedServer<*, *> =
    embeddedServer(CIO, port = port, host = module.bindAddress, module = module)
