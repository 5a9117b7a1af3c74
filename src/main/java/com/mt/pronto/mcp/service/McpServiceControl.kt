package com.mt.pronto.mcp.service

import android.app.Service

/**
 * Port of the MCP endpoint: the one the copied client configs name (and the id of the status
 * notification).
 */
const val MCP_PORT = 8787

/**
 * Enters the foreground at once (the service was started with startForegroundService), then
 * starts the shared McpServer and reports the outcome in the status notification.
 */
suspend fun startServer(service: MCPService) {
    service.startForeground(8787, MCPService.buildNotification(service))
    val result = service.mcpServer?.startServer(MCP_PORT) ?: return
    if (result.isSuccess) {
        service.isRunning = true
        MCPService.showNotification(service, "运行中 · 端口 $MCP_PORT")
    } else {
        service.isRunning = false
        MCPService.showNotification(service, "启动失败：${result.exceptionOrNull()?.message}")
    }
}

/**
 * Stops the server, which closes the port, and ends the foreground service.
 */
fun stopServer(service: MCPService) {
    service.mcpServer?.stopServer()
    service.isRunning = false
    service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
    service.stopSelf()
}

suspend fun restartServer(service: MCPService) {
    service.mcpServer?.stopServer()
    service.isRunning = false
    startServer(service)
}

/**
 * Called when the service is destroyed: the server is stopped so the port is not left open.
 */
fun shutdownServer(service: MCPService) {
    service.mcpServer?.stopServer()
    service.isRunning = false
}
