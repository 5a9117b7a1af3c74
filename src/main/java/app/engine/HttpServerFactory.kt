package app.engine

import app.mcp2.ServerModule
import app.server.HttpServer
import io.ktor.server.cio.CIO
import io.ktor.server.engine.embeddedServer

/**
 * A CIO server on the given port, bound to the module's address, running the module.
 */
fun createHttpServer(port: Int, module: ServerModule): HttpServer =
    embeddedServer(CIO, port = port, host = module.bindAddress, module = module)
