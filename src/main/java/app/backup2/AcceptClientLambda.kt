/*
 * Waits for one connection on the server's listening socket and stores it as the server's client
 * socket, returning false when none is accepted.
 */
package app.backup2

class AcceptClientLambda(private val server: BackupServer) {
    suspend operator fun invoke(): Boolean {
        return try {
            val client = server.serverSocket?.accept()
            if (client != null) {
                server.clientSocket = client
                BackupServer.log("Client connected: ${client.inetAddress}")
                true
            } else {
                false
            }
        } catch (e: Exception) {
            // Any accept error, such as a closed server socket, is reported only as false.
            false
        }
    }
}
