package app.mcp2

/**
 * State of the MCP HTTP server as McpServer publishes it; ErrorResult carries a failed start.
 */
sealed class ClientStatus

object StoppedStatus : ClientStatus()

object StartingStatus : ClientStatus()

data class RunningStatus(val port: Int) : ClientStatus() {
    val requestUrl: String
        get() = "http://localhost:$port/mcp"
}
