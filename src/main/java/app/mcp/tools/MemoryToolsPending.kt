package app.mcp.tools

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.reminder.TodoNotificationManager
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.mcp.model.CallToolResult
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

// The pronto_* tools that go through the notification manager. They join MemoryTools (constructor
// parameter notificationScheduler, dispatch lines in invokeTool) once TodoNotificationManager is in
// the build; then pronto_ai_analyze_create, pronto_ai_reanalyze and pronto_client_analyze_create
// also call notificationScheduler.dispatchNotifications(todo.id) after storing their result, and
// archiving calls cancelTodoNotifications, completing a sub-item cancelSubItemNotification.

    suspend fun MemoryTools.dismissNotification(a: JsonObject): CallToolResult {
        val notificationId = a["notification_id"]?.jsonPrimitive?.intOrNull
        val memoryId = a.string("memory_id")
        if (notificationId == null && memoryId == null) error("需要 notification_id 或 memory_id")
        notificationId?.let { NotificationManagerCompat.from(app).cancel(it) }
        memoryId?.let { notificationScheduler.cancelTodoNotifications(it) }
        return json(buildJsonObject { put("success", true) })
    }

    suspend fun MemoryTools.dismissAllLive(): CallToolResult {
        val live = allTodos().filter { it.isLiveUpdate || it.isAIAnalyzing }
        for (todo in live) notificationScheduler.cancelLiveUpdate(todo.id)
        return json(buildJsonObject { put("success", true); put("count", live.size) })
    }

    suspend fun MemoryTools.setLiveUpdate(a: JsonObject): CallToolResult {
        val ids = a.stringList("memory_ids")
        val live = a["is_live_update"]?.jsonPrimitive?.boolean ?: error("缺少 is_live_update")
        for (id in ids) {
            val todo = todo(id)
            repository.updateTodo(todo.copy(isLiveUpdate = live, updatedAt = System.currentTimeMillis()))
            if (live) notificationScheduler.dispatchNotifications(id) else notificationScheduler.cancelLiveUpdate(id)
        }
        return json(buildJsonObject { put("success", true); put("count", ids.size); put("is_live_update", live) })
    }

    suspend fun MemoryTools.setReminder(a: JsonObject): CallToolResult {
        val ids = a.stringList("memory_ids")
        val time = a["reminder_time"]?.takeUnless { it is JsonNull }?.jsonPrimitive?.longOrNull
        for (id in ids) {
            val todo = todo(id)
            repository.updateTodo(todo.copy(reminderTime = time, updatedAt = System.currentTimeMillis()))
            if (time == null) notificationScheduler.cancelTodoNotifications(id) else notificationScheduler.dispatchNotifications(id)
        }
        return json(buildJsonObject { put("success", true); put("count", ids.size); put("reminder_time", time) })
    }

