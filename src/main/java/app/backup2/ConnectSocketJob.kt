/*
 * Opens a TCP socket to host:port on the IO dispatcher and stores it for sendData, with a
 * 30-second read timeout. It returns false on any exception.
 */
package app.backup2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.Socket

/**
 * 连接到指定的服务器，成功返回 true
 */
suspend fun BackupServer.connectSocketJob(host: String, port: Int): Boolean {
    return withContext(Dispatchers.IO) {
        try {
            clientSocket = Socket(host, port)
            clientSocket?.soTimeout = 30000 // 30 seconds
            true
        } catch (e: Exception) {
            false
        }
    }
}
