/*
 * Drives MCPService the way the app does, once through McpViewModel's switch and twice through
 * MainActivity's MCP page. Robolectric only records the intents that startService receives, so
 * each test reads the recorded ACTION_START or ACTION_STOP intent and delivers it itself to one
 * service controller. A start runs create then startCommand, and a stop is a later startCommand on
 * that same instance before destroy. Each step waits for the server's state, or for a socket on
 * the loopback port, to change.
 */
package com.mt.pronto.mcp.service

import app.mcp2.McpServer
import app.mcp2.RunningStatus
import app.mcp2.StoppedStatus
import app.mcp3.McpViewModel
import app.reminder.acceptAgreement
import app.ui.screens.ScreenDriver
import com.mt.pronto.MainActivity
import com.mt.pronto.ProntoApp
import android.content.Intent
import java.net.Socket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The settings switch starts MCPService, which serves on port 8787; switching it off
 * stops the server and closes the port.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h4000dp")
class MCPServiceTest {
    /**
     * Polls every 50 ms against wall time for up to 10 s and fails with "timed out". Sleeping
     * between checks gives work on other threads time to finish.
     */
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
        // nextStartedService takes the recorded intent off the queue, so the next read returns the
        // stop intent.
        val start = shadowOf(app).nextStartedService
        assertEquals("com.mt.pronto.mcp.ACTION_START", start.action)
        // Start ids 1 and later 2 go to one controller, so the stop reaches the instance whose
        // server is running.
        val controller = Robolectric.buildService(MCPService::class.java, start).create().startCommand(0, 1)
        waitFor { McpServer.instance?.state?.value is RunningStatus }
        assertTrue(portOpen())

        viewModel.toggleMcpServer(false)
        val stop = shadowOf(app).nextStartedService
        assertEquals("com.mt.pronto.mcp.ACTION_STOP", stop.action)
        controller.withIntent(stop).startCommand(0, 2)
        waitFor { McpServer.instance?.state?.value == StoppedStatus }
        assertTrue(!portOpen())
        // Destroyed only after the stop has been seen, so the test itself closes the port.
        controller.destroy()
    }

    /** MainActivity's MCP page: 更多 → 设置 → AI 功能设置 → MCP Server. */
    private fun openMcpPage(app: ProntoApp): ScreenDriver {
        acceptAgreement(app)
        val screen = ScreenDriver({ Robolectric.buildActivity(MainActivity::class.java).setup() }, null)
        for (row in listOf("更多", "设置", "AI 功能设置", "MCP Server")) screen.click(row)
        return screen
    }

    // The page's start button stores the switch: the app's next start starts the server on its port.
    @Test
    fun serverStartedOnThePageStartsAgainWithTheApp() {
        val app = RuntimeEnvironment.getApplication() as ProntoApp
        openMcpPage(app).use { it.click("Start Server") }
        // Drops the start intent recorded by the page's click, so the one read next can only come
        // from the app's startup.
        shadowOf(app).clearStartedServices()
        // Running onCreate again on the same application plays the app's next start and reads the
        // stored switch.
        app.onCreate()
        // Polled rather than read at once, so a start that is sent later in startup is still
        // caught.
        waitFor { shadowOf(app).peekNextStartedService() != null }
        val start = shadowOf(app).nextStartedService
        assertEquals("com.mt.pronto.mcp.ACTION_START", start.action)
        val controller = Robolectric.buildService(MCPService::class.java, start).create().startCommand(0, 1)
        waitFor { controller.get().mcpServer!!.state.value is RunningStatus }
        assertTrue(portOpen())
        // The page is closed by now, so the stop intent is built directly.
        controller.withIntent(Intent(app, MCPService::class.java).setAction("com.mt.pronto.mcp.ACTION_STOP")).startCommand(0, 2)
        waitFor { !portOpen() }
        controller.destroy()
    }

    // The page's status follows the server made after the page opened, with no 刷新.
    @Test
    fun statusFollowsTheServer() {
        val app = RuntimeEnvironment.getApplication() as ProntoApp
        // Clears any server left by an earlier test in this JVM, so the page starts at 已停止 and
        // must follow the server created after it opened.
        McpServer.instance = null
        openMcpPage(app).use { screen ->
            screen.await("已停止")
            screen.click("Start Server")
            val controller = Robolectric.buildService(MCPService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
            screen.await("运行中")
            screen.click("Stop Server")
            controller.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
            screen.await("已停止")
            controller.destroy()
        }
    }
}
