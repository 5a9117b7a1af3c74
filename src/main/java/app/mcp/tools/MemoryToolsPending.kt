package app.mcp.tools

import ai.todo.analysis.TodoAiAnalyzer
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.reminder.TodoNotificationManager
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.data.repository.ai.GroupInfo
import com.mt.pronto.mcp.model.CallToolResult
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

// The pronto_* tools that go through the built-in AI and the notification manager. They join
// MemoryTools (constructor parameters aiAnalyzer and notificationScheduler, dispatch lines in
// invokeTool) once TodoAiAnalyzer and TodoNotificationManager are in the build.

    suspend fun MemoryTools.aiAnalyzeCreate(a: JsonObject): CallToolResult {
        val text = a.requireString("text")
        val imagePath = saveImage(a.string("image_base64"))
        val todo = TodoItem(
            title = text.take(20),
            description = text,
            imagePath = imagePath,
            isAIGenerated = true,
            isAIAnalyzing = true,
            aiAnalysisStartedAt = System.currentTimeMillis(),
            aiSourceText = text,
            aiAnalysisType = a.string("source") ?: "mcp",
        )
        repository.insertTodo(todo)
        val groups = repository.getAllGroups().map { GroupInfo(it.id, it.name, it.description) }
        val result = aiAnalyzer.analyzeContent(todo.id, imagePath, text, groups, 0.3f)
        result.exceptionOrNull()?.let { cause ->
            repository.getTodoById(todo.id)?.let {
                repository.updateTodo(it.copy(isAIAnalyzing = false, aiAnalysisFailed = true))
            }
            error("AI分析失败: ${cause.message}")
        }
        notificationScheduler.dispatchNotifications(todo.id)
        return memoryDetail(buildJsonObject { put("memory_id", todo.id) })
    }

    suspend fun MemoryTools.aiReanalyze(a: JsonObject): CallToolResult {
        val todo = todo(a.requireString("memory_id"))
        repository.updateTodo(todo.copy(isAIAnalyzing = true, aiAnalysisFailed = false, aiAnalysisStartedAt = System.currentTimeMillis()))
        val groups = repository.getAllGroups().map { GroupInfo(it.id, it.name, it.description) }
        val result = aiAnalyzer.analyzeContent(todo.id, todo.imagePath, todo.aiSourceText ?: todo.description ?: todo.title, groups, 0.7f)
        result.exceptionOrNull()?.let { cause ->
            repository.getTodoById(todo.id)?.let {
                repository.updateTodo(it.copy(isAIAnalyzing = false, aiAnalysisFailed = true))
            }
            error("AI分析失败: ${cause.message}")
        }
        notificationScheduler.dispatchNotifications(todo.id)
        return memoryDetail(buildJsonObject { put("memory_id", todo.id) })
    }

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

