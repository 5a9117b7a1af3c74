package app.mcp.tools

import ai.todo.analysis.TodoAiAnalyzer
import ai.todo.analysis.TodoRepository
import android.content.Context
import android.util.Base64
import androidx.core.app.NotificationManagerCompat
import app.auth.TodoSubItemsJson
import app.reminder.TodoNotificationManager
import app.update.DefaultInstance
import app.update.UpdateAvailable
import app.update.UpdateError
import app.update.UpdateManager
import app.util.enqueueApkDownload
import com.mt.pronto.BuildConfig
import com.mt.pronto.data.model.Group
import com.mt.pronto.data.model.TodoCategory
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.data.model.TodoSubItem
import com.mt.pronto.data.repository.ai.GroupInfo
import com.mt.pronto.mcp.model.CallToolResult
import com.mt.pronto.mcp.model.ImageContent
import com.mt.pronto.mcp.model.TextContent
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/**
 * The pronto_* tools of the MCP server. Every tool answers with one JSON text item (the image tool
 * with an image item); a failure is an error result with its message.
 */
class MemoryTools(
    val app: Context,
    val repository: TodoRepository,
    val aiAnalyzer: TodoAiAnalyzer,
    val notificationScheduler: TodoNotificationManager,
) {
    /**
     * ignoreUnknownKeys lets decoding skip fields it does not know, and encodeDefaults keeps
     * default-valued properties when groupDetail encodes a Group.
     */
    val jsonCodec = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    suspend fun invokeTool(name: String, args: JsonObject?): CallToolResult {
        // A null args becomes an empty object, so a required argument then fails in requireString
        // with the missing-parameter message rather than with a null error.
        val a = args ?: JsonObject(emptyMap())
        // Every handler failure lands in the catch below: error() calls, JSON parse or cast
        // failures and repository exceptions all become one error result.
        return try {
            // The archive and unarchive tools wrap their single id in a list and share setArchived
            // with the batch tool, and the format tool returns FORMAT_GUIDE unchanged.
            when (name) {
                "pronto_ai_analyze_create" -> aiAnalyzeCreate(a)
                "pronto_client_get_format" -> text(FORMAT_GUIDE)
                "pronto_client_analyze_create" -> clientAnalyzeCreate(a)
                "pronto_local_create" -> localCreate(a)
                "pronto_ai_reanalyze" -> aiReanalyze(a)
                "pronto_get_memory_image" -> memoryImage(a)
                "pronto_query_memories" -> queryMemories(a)
                "pronto_get_memory_detail" -> memoryDetail(a)
                "pronto_archive_memory" -> setArchived(listOf(a.requireString("memory_id")), true)
                "pronto_unarchive_memory" -> setArchived(listOf(a.requireString("memory_id")), false)
                "pronto_batch_archive" -> setArchived(a.stringList("memory_ids"), true)
                "pronto_list_groups" -> listGroups()
                "pronto_get_group_detail" -> groupDetail(a)
                "pronto_add_to_group" -> addToGroup(a)
                "pronto_get_app_info" -> appInfo()
                "pronto_check_update" -> checkUpdate(a)
                "pronto_download_update" -> downloadUpdate(a)
                "pronto_complete_sub_item" -> completeSubItem(a)
                "pronto_dismiss_notification" -> dismissNotification(a)
                "pronto_dismiss_all_live_notifications" -> dismissAllLive()
                "pronto_set_live_update" -> setLiveUpdate(a)
                "pronto_set_reminder" -> setReminder(a)
                else -> error("Unknown tool: $name")
            }
        } catch (e: Exception) {
            // A null exception message is printed as "Error: null" by the string template.
            CallToolResult(listOf(TextContent("Error: ${e.message}")), true)
        }
    }

    /**
     * Builds the per-memory object that the list, detail and create answers share. status comes
     * from isArchived alone, so a completed memory that is not archived reads "active" with
     * is_completed true.
     */
    fun toMemoryJson(todo: TodoItem, groups: List<Pair<Group, Int>>): JsonObject = buildJsonObject {
        put("id", todo.id)
        put("title", todo.title)
        put("description", todo.description)
        put("category", todo.category)
        put("status", if (todo.isArchived) "archived" else "active")
        put("is_completed", todo.isCompleted)
        put("created_at", todo.createdAt)
        put("updated_at", todo.updatedAt)
        put("reminder_time", todo.reminderTime)
        put("is_live_update", todo.isLiveUpdate)
        put("is_ai_generated", todo.isAIGenerated)
        put("is_ai_analyzing", todo.isAIAnalyzing)
        put("ai_analysis_failed", todo.aiAnalysisFailed)
        // This only tests that a path is set. memoryImage is where the file's existence is
        // checked.
        put("has_image", todo.imagePath != null)
        put("display_content", todo.displayContent)
        putJsonArray("groups") {
            // Only the Group of each pair is written. The Int of the pair is dropped.
            for ((group, _) in groups) add(buildJsonObject { put("id", group.id); put("name", group.name) })
        }
    }

    private fun text(value: String) = CallToolResult(listOf(TextContent(value)))

    /**
     * Encodes with jsonCodec, so the single text item holds the whole JSON answer.
     */
    private fun json(value: JsonElement) = text(jsonCodec.encodeToString(JsonElement.serializer(), value))

    /**
     * Looks up a memory or throws. Handlers that loop over ids therefore stop at the first unknown
     * id, and the ids before it stay changed.
     */
    private suspend fun todo(id: String): TodoItem =
        repository.getTodoById(id) ?: error("记忆不存在: $id")

    private suspend fun allTodos(): List<TodoItem> = repository.getAllTodosList()

    /**
     * Pairs each memory with its group assignments, which costs one repository query per memory.
     */
    private suspend fun withGroups(todos: List<TodoItem>) =
        todos.map { it to repository.getGroupAssignmentsForTodo(it.id) }

    /** Stores a client-sent Base64 image as a file of the app, as the app does for its own images. */
    private fun saveImage(base64: String?): String? {
        // Null, empty or blank input means no image, so the memory gets a null imagePath.
        if (base64.isNullOrBlank()) return null
        // substringAfter returns the whole string when the marker is absent, so
        // "data:image/png;base64,<data>" and a bare "<data>" decode the same payload. Input that
        // is not valid Base64 throws IllegalArgumentException, which ends up as an error result.
        val bytes = Base64.decode(base64.substringAfter("base64,"), Base64.DEFAULT)
        val dir = File(app.filesDir, "images").apply { mkdirs() }
        // The extension is always .jpg, whatever format was decoded, so memoryImage later reports
        // these files as image/jpeg.
        val file = File(dir, "mcp_${System.currentTimeMillis()}.jpg")
        file.writeBytes(bytes)
        return file.absolutePath
    }

    private suspend fun aiAnalyzeCreate(a: JsonObject): CallToolResult {
        val text = a.requireString("text")
        val imagePath = saveImage(a.string("image_base64"))
        // The memory is stored before analysis with isAIAnalyzing set and a provisional title cut
        // to 20 characters. A 50-character text, for example, gives a 20-character title and keeps
        // the full text as description and aiSourceText.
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
        // A first analysis runs at temperature 0.3. aiReanalyze uses 0.7.
        return analyse(todo.id, imagePath, text, 0.3f)
    }

    /**
     * Runs the built-in analysis on the memory and answers with its detail; a failed run leaves
     * the memory marked as failed.
     */
    private suspend fun analyse(id: String, imagePath: String?, text: String, temperature: Float): CallToolResult {
        // Every existing group is passed to the analyzer as a GroupInfo of id, name and
        // description.
        val groups = repository.getAllGroups().map { GroupInfo(it.id, it.name, it.description) }
        // exceptionOrNull is non-null only when the Result failed. The row is then re-read from
        // the repository and marked as no longer analysing and failed, and error() aborts with the
        // cause's message.
        aiAnalyzer.analyzeContent(id, imagePath, text, groups, temperature).exceptionOrNull()?.let { cause ->
            repository.getTodoById(id)?.let {
                repository.updateTodo(it.copy(isAIAnalyzing = false, aiAnalysisFailed = true))
            }
            error("AI分析失败: ${cause.message}")
        }
        // Notifications are dispatched only after a successful run. The answer is the memoryDetail
        // output, built from a synthetic argument object.
        notificationScheduler.dispatchNotifications(id)
        return memoryDetail(buildJsonObject { put("memory_id", id) })
    }

    private suspend fun aiReanalyze(a: JsonObject): CallToolResult {
        val todo = todo(a.requireString("memory_id"))
        // The flags are reset before the run, so an earlier failure no longer shows and the start
        // time is set anew.
        repository.updateTodo(todo.copy(isAIAnalyzing = true, aiAnalysisFailed = false, aiAnalysisStartedAt = System.currentTimeMillis()))
        // The text falls back from aiSourceText to description to title, so a memory made by
        // pronto_local_create without a description is reanalysed from its title.
        return analyse(todo.id, todo.imagePath, todo.aiSourceText ?: todo.description ?: todo.title, 0.7f)
    }

    /**
     * Makes a memory from an analysis done by the client, in the format of FORMAT_GUIDE: the
     * memory takes title, category and displayContent, and each non-NOTE item becomes a sub-item.
     */
    private suspend fun clientAnalyzeCreate(a: JsonObject): CallToolResult {
        // analysis_result may come as an object or as a JSON string, and a string is parsed first.
        // A missing key gives the missing-argument error, and a value that is not an object throws
        // from jsonObject.
        val result = a["analysis_result"]?.let { if (it is JsonPrimitive) Json.parseToJsonElement(it.content) else it }?.jsonObject
            ?: error("缺少 analysis_result")
        val sourceText = a.string("source_text")
        // If items is missing, an empty array is used, and the memory gets no sub-items.
        val items = result["items"]?.jsonArray ?: JsonArray(emptyList())
        val now = System.currentTimeMillis()
        val todo = TodoItem(
            title = result.string("title") ?: sourceText?.take(20) ?: "新记忆",
            description = sourceText,
            category = result.string("category")?.let { TodoCategory.fromName(it).name } ?: "NOTES",
            imagePath = saveImage(a.string("image_base64")),
            isAIGenerated = true,
            aiAnalyzedAt = now,
            aiSourceText = sourceText,
            aiAnalysisType = "client",
            displayContent = result.string("displayContent"),
            rawJson = result.toString(),
        )
        repository.insertTodo(todo)
        // sortOrder is the index in the original items list, so skipped entries leave gaps. For
        // items [NOTE, TICKET], the ticket is saved with sortOrder 1.
        items.forEachIndexed { index, element ->
            val item = element.jsonObject
            // An item without subType is skipped like a NOTE item. Its data survives only in the
            // parent's rawJson.
            val subType = item.string("subType") ?: return@forEachIndexed
            if (subType == "NOTE") return@forEachIndexed
            repository.saveSubItem(
                TodoSubItem(
                    parentId = todo.id,
                    subType = subType,
                    triggerUi = item.string("triggerUi") ?: "NONE",
                    sortOrder = index,
                    title = item.string("title"),
                    content = item.string("type"),
                    date = item.string("date"),
                    time = item.string("time"),
                    location = item.string("location"),
                    number = item.string("number"),
                    rawJson = item.toString(),
                    displayFields = item["displayFields"]?.toString(),
                )
            )
        }
        // Notifications are dispatched once, after all sub-items are saved.
        notificationScheduler.dispatchNotifications(todo.id)
        return memoryDetail(buildJsonObject { put("memory_id", todo.id) })
    }

    private suspend fun localCreate(a: JsonObject): CallToolResult {
        // The memory is created without analysis, and the category is stored as given rather than
        // passed through fromName. A reminder_time or is_live_update primitive that does not parse
        // as a number or boolean becomes null or false.
        val todo = TodoItem(
            title = a.requireString("title"),
            description = a.string("description"),
            category = a.string("category") ?: "NOTES",
            reminderTime = a["reminder_time"]?.jsonPrimitive?.longOrNull,
            isLiveUpdate = a["is_live_update"]?.jsonPrimitive?.booleanOrNull ?: false,
        )
        repository.insertTodo(todo)
        a.string("group_id")?.let { repository.insertCrossRef(todo.id, it) }
        // Dispatching after the insert lets a reminder or live update set here take effect at
        // once.
        notificationScheduler.dispatchNotifications(todo.id)
        return json(buildJsonObject {
            put("success", true)
            // Groups are read after the optional cross-ref insert, so the answer already lists the
            // group just joined.
            put("memory", toMemoryJson(todo, repository.getGroupAssignmentsForTodo(todo.id)))
        })
    }

    private suspend fun memoryImage(a: JsonObject): CallToolResult {
        val todo = todo(a.requireString("memory_id"))
        // A path whose file no longer exists is treated like a memory without an image.
        val file = todo.imagePath?.let { File(it) }?.takeIf { it.exists() } ?: error("该记忆没有图片")
        // The MIME type comes only from the file extension: png and webp are recognised, and
        // anything else, including saveImage's .jpg files, is reported as image/jpeg.
        val mimeType = when (file.extension.lowercase()) {
            "png" -> "image/png"
            "webp" -> "image/webp"
            else -> "image/jpeg"
        }
        // NO_WRAP keeps the Base64 text on one line, with no line breaks.
        return CallToolResult(listOf(ImageContent(data = Base64.encodeToString(file.readBytes(), Base64.NO_WRAP), mimeType = mimeType)))
    }

    private suspend fun queryMemories(a: JsonObject): CallToolResult {
        // A status of "all" keeps every memory and "archived" keeps archived ones. Any other
        // value, including the default "active", keeps the ones that are not archived.
        val status = a.string("status") ?: "active"
        val category = a.string("category")
        val query = a.string("query")
        // The limit defaults to 20 and is applied after filtering, in the order getAllTodosList
        // returns. A negative limit makes take throw, which gives an error result.
        val limit = a["limit"]?.jsonPrimitive?.intOrNull ?: 20
        // The group filter is built once as a set of ids, so each memory's membership test is a
        // set lookup.
        val inGroup = a.string("group_id")?.let { id -> repository.getTodosInGroup(id).map { it.id }.toSet() }
        // The text query matches title, description and displayContent, ignoring case, and null
        // fields are skipped.
        val todos = allTodos().filter { todo ->
            (status == "all" || (status == "archived") == todo.isArchived) &&
                (category == null || todo.category == category) &&
                (inGroup == null || todo.id in inGroup) &&
                (query.isNullOrBlank() || listOfNotNull(todo.title, todo.description, todo.displayContent).any { it.contains(query, true) })
        }.take(limit)
        return json(buildJsonObject {
            put("count", todos.size)
            putJsonArray("memories", JsonArrayWriter(withGroups(todos), this@MemoryTools, 1))
        })
    }

    private suspend fun memoryDetail(a: JsonObject): CallToolResult {
        val todo = todo(a.requireString("memory_id"))
        // Sub-items are read separately from the memory, for the sub_items array.
        val subItems = repository.getSubItems(todo.id)
        return json(buildJsonObject {
            put("memory", toMemoryJson(todo, repository.getGroupAssignmentsForTodo(todo.id)))
            put("ai_result", todo.displayContent)
            put("ai_source_text", todo.aiSourceText)
            putJsonArray("sub_items") { TodoSubItemsJson(subItems, 2)(this) }
        })
    }

    private suspend fun setArchived(ids: List<String>, archived: Boolean): CallToolResult {
        // One timestamp is shared by every id in the batch, for both updatedAt and archivedAt.
        val now = System.currentTimeMillis()
        for (id in ids) {
            val todo = todo(id)
            // Unarchiving clears archivedAt rather than keeping the old value.
            repository.updateTodo(todo.copy(isArchived = archived, archivedAt = if (archived) now else null, updatedAt = now))
            // Archiving cancels the memory's notifications, and unarchiving dispatches them again.
            if (archived) notificationScheduler.cancelTodoNotifications(id) else notificationScheduler.dispatchNotifications(id)
        }
        return json(buildJsonObject {
            put("success", true)
            // count is the number of ids requested. An unknown id throws before this point, so a
            // success answer means all of them were updated.
            put("count", ids.size)
            put("status", if (archived) "archived" else "active")
        })
    }

    private suspend fun listGroups(): CallToolResult {
        val groups = repository.getAllGroups()
        return json(buildJsonObject {
            put("count", groups.size)
            putJsonArray("groups", JsonArrayWriter(groups, this@MemoryTools, 0))
        })
    }

    private suspend fun groupDetail(a: JsonObject): CallToolResult {
        val groupId = a.requireString("group_id")
        // The group is found by scanning getAllGroups for a matching id.
        val group = repository.getAllGroups().firstOrNull { it.id == groupId } ?: error("分组不存在: $groupId")
        val todos = repository.getTodosInGroup(groupId)
        return json(buildJsonObject {
            // Encoded with jsonCodec, so encodeDefaults keeps the group's default-valued fields.
            put("group", jsonCodec.encodeToJsonElement(Group.serializer(), group))
            put("count", todos.size)
            putJsonArray("memories", JsonArrayWriter(withGroups(todos), this@MemoryTools, 1))
        })
    }

    private suspend fun addToGroup(a: JsonObject): CallToolResult {
        val groupId = a.requireString("group_id")
        // The group is checked once, before any memory is linked.
        if (repository.getAllGroups().none { it.id == groupId }) error("分组不存在: $groupId")
        val ids = a.stringList("memory_ids")
        for (id in ids) {
            // This call only checks that the memory exists, and throws before its link is
            // inserted. Ids before an unknown one stay linked.
            todo(id)
            repository.insertCrossRef(id, groupId)
        }
        return json(buildJsonObject { put("success", true); put("count", ids.size); put("group_id", groupId) })
    }

    private suspend fun appInfo(): CallToolResult {
        val todos = allTodos()
        val versionName = BuildConfig.VERSION_NAME
        return json(buildJsonObject {
            put("app_name", "Pronto 大狗记")
            put("package_name", app.packageName)
            put("version", versionName)
            // Together the two counts cover every memory, because each one is either archived or
            // not.
            put("memory_count", todos.count { !it.isArchived })
            put("archived_count", todos.count { it.isArchived })
            put("group_count", repository.getAllGroups().size)
        })
    }

    private suspend fun checkUpdate(a: JsonObject): CallToolResult {
        val includeBeta = a["include_beta"]?.jsonPrimitive?.booleanOrNull ?: false
        // The when covers the three result kinds, and an UpdateError is rethrown with its message.
        return when (val result = UpdateManager.checkForUpdate(app, includeBeta)) {
            is UpdateAvailable -> json(buildJsonObject {
                put("has_update", true)
                put("version", result.updateInfo.versionName)
                put("changelog", result.updateInfo.changelog)
                put("download_url", result.updateInfo.downloadUrl)
                put("file_size", result.updateInfo.fileSize)
                put("published_at", result.updateInfo.publishedAt)
                put("is_pre_release", result.updateInfo.isPreRelease)
            })
            is UpdateError -> error(result.message)
            // DefaultInstance is answered as no update being available.
            DefaultInstance -> json(buildJsonObject { put("has_update", false) })
        }
    }

    /**
     * Queues the APK download the update dialog starts, of the newest release the update check
     * reports; a version or URL the client gives must be that release's (a pre-release's when
     * the version carries a "-" suffix).
     */
    private suspend fun downloadUpdate(a: JsonObject): CallToolResult {
        var version = a.string("version")
        var url = a.string("download_url")
        var size = a["file_size"]?.jsonPrimitive?.longOrNull ?: 0L
        // Pre-releases are searched only when the requested version contains '-', as in
        // "1.2.0-beta1". With no version given, only stable releases are checked.
        when (val result = UpdateManager.checkForUpdate(app, version?.contains('-') == true)) {
            is UpdateAvailable -> {
                val info = result.updateInfo
                // && binds tighter than ||, so the request is refused when either a given version
                // or a given URL differs from the found release. Values the client left out are
                // not compared.
                if (version != null && version != info.versionName || url != null && url != info.downloadUrl) error("不是最新版本的安装包")
                version = info.versionName
                url = info.downloadUrl
                // A missing or zero file_size takes the release's own size, and a size the client
                // gives is kept.
                if (size == 0L) size = info.fileSize
            }
            is UpdateError -> error(result.message)
            // When nothing newer is found, the call fails instead of downloading.
            DefaultInstance -> error("已是最新版本")
        }
        enqueueApkDownload(app, version, url, size)
        return json(buildJsonObject {
            put("success", true)
            put("version", version)
            put("message", "已开始下载，进度显示在通知栏，完成后点击通知安装")
        })
    }

    private suspend fun completeSubItem(a: JsonObject): CallToolResult {
        val subItemId = a.string("sub_item_id")
        val memoryTitle = a.string("memory_title")
        val number = a.string("number")
        // The call needs either sub_item_id alone, or both memory_title and number.
        if (subItemId == null && (memoryTitle == null || number == null)) error("需要 sub_item_id，或 memory_title 与 number")
        var item: TodoSubItem? = null
        for (todo in allTodos()) {
            // Without an id, only memories whose title contains memory_title (ignoring case) are
            // searched, and memoryTitle cannot be null here because of the check above. With an
            // id, every memory is searched.
            if (subItemId == null && !todo.title.contains(memoryTitle!!, true)) continue
            // The first sub-item that matches by id, or by equal number, wins, and the scan stops
            // at the first memory with a match, in getAllTodosList order.
            item = repository.getSubItems(todo.id).firstOrNull { if (subItemId != null) it.id == subItemId else it.number == number }
            if (item != null) break
        }
        if (item == null) error("子项不存在")
        // Completing an item a second time only overwrites completedAt.
        repository.saveSubItem(item.copy(isCompleted = true, completedAt = System.currentTimeMillis()))
        return json(buildJsonObject { put("success", true); put("sub_item_id", item.id); put("memory_id", item.parentId) })
    }

    private fun JsonObject.string(key: String): String? =
        this[key]?.takeUnless { it is JsonNull }?.jsonPrimitive?.contentOrNull

    private fun JsonObject.requireString(key: String): String = string(key) ?: error("缺少参数: $key")

    private fun JsonObject.stringList(key: String): List<String> =
        this[key]?.jsonArray?.map { it.jsonPrimitive.content } ?: error("缺少参数: $key")

    suspend fun dismissNotification(a: JsonObject): CallToolResult {
        // A notification_id that is not an integer reads as null.
        val notificationId = a["notification_id"]?.jsonPrimitive?.intOrNull
        val memoryId = a.string("memory_id")
        if (notificationId == null && memoryId == null) error("需要 notification_id 或 memory_id")
        // Both ids may be given, and each one cancels its own target.
        notificationId?.let { NotificationManagerCompat.from(app).cancel(it) }
        memoryId?.let { notificationScheduler.cancelTodoNotifications(it) }
        return json(buildJsonObject { put("success", true) })
    }

    suspend fun dismissAllLive(): CallToolResult {
        // Memories still being analysed are included along with live-update ones. count is the
        // number of memories that had cancelLiveUpdate called.
        val live = allTodos().filter { it.isLiveUpdate || it.isAIAnalyzing }
        for (todo in live) notificationScheduler.cancelLiveUpdate(todo.id)
        return json(buildJsonObject { put("success", true); put("count", live.size) })
    }

    suspend fun setLiveUpdate(a: JsonObject): CallToolResult {
        val ids = a.stringList("memory_ids")
        // A missing key gives the missing-argument error. boolean throws on a primitive that is
        // not a boolean, such as "yes", so bad input never turns live updates off by accident.
        val live = a["is_live_update"]?.jsonPrimitive?.boolean ?: error("缺少 is_live_update")
        for (id in ids) {
            val todo = todo(id)
            repository.updateTodo(todo.copy(isLiveUpdate = live, updatedAt = System.currentTimeMillis()))
            if (live) notificationScheduler.dispatchNotifications(id) else notificationScheduler.cancelLiveUpdate(id)
        }
        return json(buildJsonObject { put("success", true); put("count", ids.size); put("is_live_update", live) })
    }

    suspend fun setReminder(a: JsonObject): CallToolResult {
        val ids = a.stringList("memory_ids")
        // A missing key, JSON null or a value that is not a number all clear the reminder and
        // cancel its notifications. A number sets the reminder and dispatches.
        val time = a["reminder_time"]?.takeUnless { it is JsonNull }?.jsonPrimitive?.longOrNull
        for (id in ids) {
            val todo = todo(id)
            repository.updateTodo(todo.copy(reminderTime = time, updatedAt = System.currentTimeMillis()))
            if (time == null) notificationScheduler.cancelTodoNotifications(id) else notificationScheduler.dispatchNotifications(id)
        }
        // A cleared reminder is written into the answer as JSON null.
        return json(buildJsonObject { put("success", true); put("count", ids.size); put("reminder_time", time) })
    }

    /**
     * pronto_client_get_format returns FORMAT_GUIDE verbatim. Its keys (title, category,
     * displayContent, items and each item's subType, triggerUi, type, title, date, time, location,
     * number, displayFields) are the ones clientAnalyzeCreate reads, so the two must change
     * together.
     */
    companion object {
        /**
         * The format pronto_client_analyze_create reads: the analysis_result object and its items.
         */
        const val FORMAT_GUIDE = """大狗记AI分析JSON格式说明（pronto_client_analyze_create 的 analysis_result 参数）

{
  "title": "记忆标题，20字以内",
  "category": "分类，取值之一：DINING(取餐), DELIVERY(快递), COUPON(卡证), TICKET(票券), QUEUE(排队), BOOKING(预约), WORK_TODO(待办), WORK_SCHEDULE(日程), NOTES(随手记)；未知取值按 NOTES 处理",
  "displayContent": "自然语言描述/总结，显示在记忆卡片上",
  "items": [
    {
      "subType": "子类型：TICKET(票务) / BOOKING(预订) / VOUCHER(取件码、餐券等凭证) / SILENT_SCHEDULE(隐性日程) / SILENT_TODO(隐性待办) / NOTE(备注)",
      "triggerUi": "触发UI类型：STATUS_BAR(状态栏显示) / CALENDAR_ACTION(日历卡片操作按钮) / NONE(无UI)，缺省为 NONE",
      "type": "内容类型，如快递、取餐、火车票等",
      "title": "子项标题",
      "date": "日期",
      "time": "时间",
      "location": "地点",
      "number": "取件码/编号（pronto_complete_sub_item 按此匹配）",
      "displayFields": [ { "label": "展示名", "value": "展示值", "key": "对应字段名，组合字段填null" } ]
    }
  ]
}

生成规则：
1. 每条可单独提醒或核销的信息（一个取件码、一张票、一个预约）写成 items 中的一项。
2. subType 为 NOTE 的项只保留在原始结果中，不生成子项。
3. 取件码、票券等需要在通知栏常驻的信息，triggerUi 用 STATUS_BAR；预约、日程、待办用 CALENDAR_ACTION。
4. 其余字段（store、company、tracking、trainNo、flightNo、seatNo、movie、venue 等）可按需写入项中，原样保存。"""
    }
}
