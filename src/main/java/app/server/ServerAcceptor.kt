/*
 * Binds a non-blocking server socket at the configured host and port and hands it to waiters
 * through serverSocketDeferred. It then loops: each accepted connection gets new read and write
 * channels and its own pipeline in a scope whose parent Job is transportJob. On exit, the server
 * socket is closed and transportJob is completed and joined, so shutdown waits for every
 * connection coroutine to end.
 */
package app.server

import app.config.HttpServerSettings
import engine.IncomingConnection
import engine.LoggingExceptionHandler
import engine.awaitClosed
import engine.convertAddress
import handler.RequestHandler
import io.ktor.network.sockets.f_2
import io.ktor.network.sockets.g_2
import io.ktor.network.sockets.i_2
import io.ktor.network.sockets.l_2
import io.ktor.network.sockets.m_2
import io.ktor.network.sockets.n_2
import java.io.IOException
import java.net.InetSocketAddress
import java.nio.channels.ClosedChannelException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import selector.NioSelectorManager

/**
 * Suspends until the accept loop ends. Callers learn the bound socket through
 * serverSocketDeferred.
 */
suspend fun CoroutineScope.runServerAcceptor(
    selectorManager: NioSelectorManager,
    settings: HttpServerSettings,
    serverSocketDeferred: CompletableDeferred<g_2>,
    transportJob: CompletableJob,
    connectionIdleTimeout: Long,
    handler: RequestHandler
) {
    val socketAddress = InetSocketAddress(settings.host, settings.port)
    val acceptorOptions = n_2()
    val serverSocketChannel = selectorManager.provider.openServerSocketChannel()
    // If setup or binding throws, the raw channel is closed and the error is rethrown.
    // serverSocketDeferred is then never completed.
    val boundServerSocket = try {
        f_2.a(serverSocketChannel, acceptorOptions)
        serverSocketChannel.configureBlocking(false)
        i_2(serverSocketChannel, selectorManager).also { socket ->
            // bind with a backlog of 511 pending connections
            if (f_2.a) {
                socket.g.bind(socketAddress, 511)
            } else {
                socket.g.socket().bind(socketAddress, 511)
            }
        }
    } catch (cause: Throwable) {
        serverSocketChannel.close()
        throw cause
    }

    boundServerSocket.use {
        // Completed only after binding succeeds.
        serverSocketDeferred.complete(boundServerSocket)
        // Uses the caller's handler when its context has one, otherwise falls back to
        // LoggingExceptionHandler.
        val exceptionHandler = coroutineContext[CoroutineExceptionHandler] ?: LoggingExceptionHandler(logger)
        // Adding transportJob makes it the parent of every connection coroutine, which the join in
        // finally relies on.
        val connectionScope = CoroutineScope(
            coroutineContext + transportJob + exceptionHandler + CoroutineName("request")
        )
        try {
            while (true) {
                val socketChannel = try {
                    val nativeSocketChannel = boundServerSocket.g.accept()
                    if (nativeSocketChannel == null) {
                        boundServerSocket.A()
                    } else {
                        boundServerSocket.D(nativeSocketChannel)
                    }
                } catch (cause: IOException) {
                    // An IOException from accept is logged and the loop keeps accepting.
                    logger.log("Failed to accept connection", cause)
                    continue
                }
                // Both channels are attached to the socket before the pipeline starts.
                val readChannel = io.ktor.utils.io.m_2(false)
                (socketChannel as l_2).D(readChannel)
                val writeChannel = io.ktor.utils.io.m_2(false)
                (socketChannel as l_2).K(writeChannel)
                val connectedSocket = socketChannel as m_2
                startConnectionPipeline(
                    connectionScope,
                    IncomingConnection(
                        readChannel,
                        writeChannel,
                        convertAddress(connectedSocket.P()),
                        convertAddress(connectedSocket.O())
                    ),
                    connectionIdleTimeout,
                    handler
                ).invokeOnCompletion { connectedSocket.close() }
            }
        } catch (closed: ClosedChannelException) {
            logger.log("Server socket closed", closed)
            // Cancels the caller's context, so its other children stop too.
            coroutineContext.cancel()
        } finally {
            // Closed first, so nothing more is accepted while connections drain.
            boundServerSocket.close()
            // complete leaves the job active until all its children end; join then waits for them.
            transportJob.complete()
            transportJob.join()
            awaitClosed(boundServerSocket)
        }
    }
}
