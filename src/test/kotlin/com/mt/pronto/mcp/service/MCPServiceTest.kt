package com.mt.pronto.mcp.service

import app.mcp2.McpServer
import app.mcp2.RunningStatus
import app.mcp2.StoppedStatus
import app.mcp3.McpViewModel
import com.mt.pronto.ProntoApp
import java.net.Socket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 32: the settings switch starts MCPService, which serves on port 8787; switching it off
 * stops the server and closes the port.
 */
@RunWith(RobolectricTestRunner::class)
class MCPServiceTest {
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(50)
        }
    }

    private fun portOpen() = runCatching { Socket("127.0.0.1", MCP_PORT).close() }.isSuccess

    @Test
    fun theSwitchStartsAndStopsTheServer() {
        val app = RuntimeEnvironment.getApplication() as ProntoApp
        val viewModel = McpViewModel(app)

        viewModel.toggleMcpServer(true)
        val start = shadowOf(app).nextStartedService
        assertEquals("com.mt.pronto.mcp.ACTION_START", start.action)
        val controller = Robolectric.buildService(MCPService::class.java, start).create().startCommand(0, 1)
        waitFor { McpServer.instance?.state?.value is RunningStatus }
        assertTrue(portOpen())

        viewModel.toggleMcpServer(false)
        val stop = shadowOf(app).nextStartedService
        assertEquals("com.mt.pronto.mcp.ACTION_STOP", stop.action)
        controller.withIntent(stop).startCommand(0, 2)
        waitFor { McpServer.instance?.state?.value == StoppedStatus }
        assertTrue(!portOpen())
        controller.destroy()
    }
}
