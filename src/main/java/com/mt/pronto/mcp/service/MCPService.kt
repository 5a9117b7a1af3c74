package com.mt.pronto.mcp.service

import ai.todo.analysis.AiSettingsStore
import ai.todo.analysis.TodoAiAnalyzer
import ai.todo.analysis.TodoRepository
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import app.binder.MCPServiceBinder
import app.mcp.tools.MemoryTools
import app.mcp2.McpServer
import androidx.core.app.NotificationCompat
import com.mt.pronto.MainActivity
import com.mt.pronto.ProntoApp
import com.mt.pronto.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.prefs.AppPreferences

class MCPService : Service() {
    var mcpServer: McpServer? = null
    var preferences: AppPreferences? = null

    /**
     * SupervisorJob keeps one failed start, stop or restart coroutine from cancelling the others,
     * and the scope lives until onDestroy cancels it.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val binder = MCPServiceBinder(this)
    val handler = Handler(Looper.getMainLooper())
    /**
     * Read only by onTaskRemoved to decide on a self-restart; ACTION_STOP clears it before the
     * stop coroutine runs.
     */
    var isRunning: Boolean = false

    override fun onBind(intent: Intent): IBinder = binder

    override fun onCreate() {
        super.onCreate()
        // Minimal importance with badge, lights, vibration and sound all off keeps the ongoing
        // status notification silent.
        val channel = NotificationChannel(
            "mcp_server_channel",
            "MCP Server",
            NotificationManager.IMPORTANCE_MIN
        ).apply {
            description = "Pronto MCP Server 运行状态"
            setShowBadge(false)
            enableLights(false)
            enableVibration(false)
            setSound(null, null)
        }
        getSystemService(NotificationManager::class.java)!!
            .createNotificationChannel(channel)
        preferences = AppPreferences(this)
        val app = application as ProntoApp
        val repo = TodoRepository(
            todoDao = app.todoDatabase.todoDao(),
            groupDao = app.todoDatabase.groupDao(),
            subItemDao = app.todoDatabase.subItemDao(),
            todoGroupCrossRefDao = app.todoDatabase.crossRefDao()
        )
        val aiAnalyzer = TodoAiAnalyzer(AiSettingsStore(this), repo)

        val memoryTools = MemoryTools(
            app = this@MCPService,
            repository = repo,
            aiAnalyzer = aiAnalyzer,
            notificationScheduler = (application as ProntoApp).notificationScheduler
        )

        // Shared server instance, created once under the companion's lock
        val companion = McpServer.Companion
        // The unlocked read skips the lock once an instance exists, and the second read inside the
        // lock covers another thread creating the server between the two checks.
        var server = McpServer.instance
        if (server == null) {
            synchronized(companion) {
                server = McpServer.instance
                if (server == null) {
                    server = McpServer(applicationContext, memoryTools)
                    McpServer.instance = server
                }
            }
        }
        this.mcpServer = server
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message on the main-thread handler, so
        // none of them runs against a destroyed service.
        handler.removeCallbacksAndMessages(null)
        // Shutdown runs before cancel(): a coroutine launched into the scope just before it is
        // cancelled would never start, leaving the port open.
        shutdownServer(this@MCPService)
        scope.cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // After a START_STICKY restart the intent can be null, which matches no branch, so that
        // call launches nothing.
        when (intent?.action) {
            "com.mt.pronto.mcp.ACTION_START" -> scope.launch { startServer(this@MCPService) }
            "com.mt.pronto.mcp.ACTION_STOP" -> {
                // Cleared at once, before the stop coroutine runs, so a task removal arriving in
                // between does not restart the service.
                isRunning = false
                scope.launch { stopServer(this@MCPService) }
            }
            "com.mt.pronto.mcp.ACTION_RESTART" -> scope.launch { restartServer(this@MCPService) }
        }
        return START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // If preferences is still null the comparison is false, so no restart happens.
        if (isRunning && (preferences?.prefs?.getBoolean("mcp_enabled", false) == true)) {
            val restartIntent = Intent(applicationContext, MCPService::class.java).apply {
                action = "com.mt.pronto.mcp.ACTION_START"
            }
            applicationContext.startForegroundService(restartIntent)
        }
    }

    companion object {
        fun buildNotification(service: MCPService): Notification {
            val intent = Intent(service, MainActivity::class.java)
            // Request code 0 with the same MainActivity intent gives both builders the same
            // PendingIntent, and FLAG_IMMUTABLE stops a sender from filling in that intent.
            val pendingIntent = PendingIntent.getActivity(
                service,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
            return NotificationCompat.Builder(service, "mcp_server_channel").apply {
                setContentTitle("Pronto MCP Server")
                setContentText("正在启动...")
                setSmallIcon(R.drawable.ic_notification)
                setContentIntent(pendingIntent)
                setOngoing(true)
                setSilent(true)
                priority = NotificationCompat.PRIORITY_MIN
            }.build()
        }

        fun showNotification(service: MCPService, contentText: String) {
            val intent = Intent(service, MainActivity::class.java)
            val pendingIntent = PendingIntent.getActivity(
                service,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
            val notification = NotificationCompat.Builder(service, "mcp_server_channel").apply {
                setContentTitle("Pronto MCP Server")
                setContentText(contentText)
                setSmallIcon(R.drawable.ic_notification)
                setContentIntent(pendingIntent)
                setOngoing(true)
                setSilent(true)
                priority = NotificationCompat.PRIORITY_MIN
            }.build()
            // The fixed id 8787 makes each call replace the previous notification instead of
            // adding another.
            service.getSystemService(NotificationManager::class.java)!!.notify(8787, notification)
        }
    }
}
