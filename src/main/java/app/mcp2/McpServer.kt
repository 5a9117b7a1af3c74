/*
 * Runs an HTTP server that speaks the Model Context Protocol and exposes a fixed set of memory,
 * group, notification and update tools, each of which forwards its name and JSON arguments to
 * MemoryTools.invokeTool. startServer waits for the port to be free, builds a fresh tool registry,
 * hands it to ServerModule and starts the engine, while state reports each lifecycle step as a
 * StateFlow. Client sessions are tracked in the sessions map, keyed by the mcp-session-id header.
 * Transports add themselves to the map once their session initializes and remove themselves when
 * they close. stopServer shuts the engine down and empties the map.
 */
package app.mcp2

import android.content.Context
import app.prefs.AppPreferences
import io.modelcontextprotocol.kotlin.sdk.server.StreamableHttpServerTransport
import app.mcp2.McpSessionHandler
import io.modelcontextprotocol.kotlin.sdk.types.ServerCapabilities
import io.modelcontextprotocol.kotlin.sdk.types.TextContent as ResultContent
import io.modelcontextprotocol.kotlin.sdk.types.ImageContent as ResultImage
import io.modelcontextprotocol.kotlin.sdk.types.CallToolResult
import app.engine.createHttpServer
import app.mcp.tools.MemoryTools
import io.modelcontextprotocol.kotlin.sdk.server.ServerOptions
import io.ktor.server.request.ApplicationRequest
import io.ktor.server.routing.RoutingRequest
import io.ktor.server.engine.EmbeddedServer
import java.util.concurrent.ConcurrentHashMap
import com.mt.pronto.mcp.model.ImageContent
import com.mt.pronto.mcp.model.TextContent
import java.net.BindException
import java.net.ServerSocket
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

class McpServer(
    context: Context,
    val toolService: MemoryTools,
) {
    /**
     * Read on every startServer call, so a changed bind address takes effect on the next start
     * without rebuilding this object.
     */
    val store = AppPreferences(context)
    /**
     * Set only after the engine has started successfully, and reset to null by stopServer or by a
     * failed start; a non-null value at start time makes startServer stop the old engine first.
     */
    var server: EmbeddedServer<*, *>? = null
    /**
     * Holds the transport for each live session id. It is filled by the transport's
     * session-initialized callback, not when the transport is created, and emptied by stopServer.
     * It is concurrent because routing calls and transport callbacks may touch it at the same
     * time.
     */
    private val sessions = ConcurrentHashMap<String, StreamableHttpServerTransport>()

    /**
     * Begins as StoppedStatus. A start moves it to StartingStatus and then to RunningStatus(port)
     * or ErrorResult, and stopServer sets it back to StoppedStatus; outside code only sees the
     * read-only state view below.
     */
    private val _state = MutableStateFlow<ClientStatus>(StoppedStatus)
    val state: StateFlow<ClientStatus> = _state.asStateFlow()

    /**
     * Creates a new handler on every start and registers each tool with its name, description and
     * input schema. The properties object is the first ToolInput argument and the optional list
     * holds the required property names. Every handler lambda passes this server and the same
     * literal name to callTool, so the registered name and the forwarded name must stay identical.
     * Otherwise a client calling one name would reach a different tool, or an unknown one, inside
     * invokeTool.
     */
    private fun buildToolRegistry(): McpSessionHandler {
        val registry = McpSessionHandler(ServerInfo(), ServerOptions(ServerCapabilities(ServerCapabilities.Tools())))

        registry.addTool(
            "pronto_ai_analyze_create",
            "使用AI分析文本或图片内容，自动提取关键信息（如取件码、票券、预约等）并创建记忆，会发送通知提醒用户",
            ToolInput(
                buildJsonObject {
                    // Only text is listed as required below, so image_base64 and source may be
                    // left out by clients.
                    putJsonObject("text") {
                        put("type", "string")
                        put("description", "要分析的文本内容")
                    }
                    putJsonObject("image_base64") {
                        put("type", "string")
                        put("description", "Base64编码的图片数据（可选）")
                    }
                    putJsonObject("source") {
                        put("type", "string")
                        put("description", "内容来源标识")
                    }
                },
                listOf("text")
            )
        ) { request -> callTool(this, "pronto_ai_analyze_create", request.arguments) }

        registry.addTool(
            "pronto_client_get_format",
            "获取大狗记AI分析的JSON格式说明，包含分类规则、字段定义、生成规则等。调用 pronto_client_analyze_create 前建议先获取此格式说明。",
            ToolInput(buildJsonObject { })
        ) { request -> callTool(this, "pronto_client_get_format", request.arguments) }

        registry.addTool(
            "pronto_client_analyze_create",
            "使用外部AI分析结果创建记忆，绕过大狗记内置的AI分析服务。请先调用 pronto_client_get_format 获取格式说明。",
            ToolInput(
                buildJsonObject {
                    // Declared as a JSON object with no inner schema, so any object shape passes
                    // the advertised schema and checking its fields is left to invokeTool.
                    putJsonObject("analysis_result") {
                        put("type", "object")
                        put("description", "AI分析结果")
                    }
                    putJsonObject("source_text") {
                        put("type", "string")
                        put("description", "原始文本内容（可选）")
                    }
                    putJsonObject("image_base64") {
                        put("type", "string")
                        put("description", "Base64编码的图片（可选）")
                    }
                },
                listOf("analysis_result")
            )
        ) { request -> callTool(this, "pronto_client_analyze_create", request.arguments) }

        registry.addTool(
            "pronto_local_create",
            "直接创建本地记忆，不经过AI分析，适合简单的备忘、想法、待办事项",
            ToolInput(
                buildJsonObject {
                    putJsonObject("title") {
                        put("type", "string")
                        put("description", "记忆标题")
                    }
                    putJsonObject("description") {
                        put("type", "string")
                        put("description", "记忆描述")
                    }
                    // The category schema is not built inline but taken whole from
                    // PropertySchemas; the same helper supplies the status schema and the items
                    // schema of every memory_ids array further down.
                    putJsonObject("category", PropertySchemas(2))
                    putJsonObject("group_id") {
                        put("type", "string")
                        put("description", "所属分组ID")
                    }
                    putJsonObject("reminder_time") {
                        put("type", "integer")
                        put("description", "提醒时间（Unix时间戳毫秒）")
                    }
                    putJsonObject("is_live_update") {
                        put("type", "boolean")
                        put("description", "是否设为实时动态（显示在通知栏）")
                        // The default here is only metadata in the schema sent to clients; nothing
                        // in this file substitutes it when the argument is missing.
                        put("default", false)
                    }
                },
                listOf("title")
            )
        ) { request -> callTool(this, "pronto_local_create", request.arguments) }

        registry.addTool(
            "pronto_ai_reanalyze",
            "重新使用AI分析已有记忆，适用于分析失败或需要重新提取信息的场景",
            ToolInput(
                buildJsonObject {
                    putJsonObject("memory_id") {
                        put("type", "string")
                        put("description", "要重新分析的记忆ID")
                    }
                },
                listOf("memory_id")
            )
        ) { request -> callTool(this, "pronto_ai_reanalyze", request.arguments) }

        registry.addTool(
            "pronto_get_memory_image",
            "获取记忆关联的图片，返回Base64编码的图片数据",
            ToolInput(
                buildJsonObject {
                    putJsonObject("memory_id") {
                        put("type", "string")
                        put("description", "记忆ID")
                    }
                },
                listOf("memory_id")
            )
        ) { request -> callTool(this, "pronto_get_memory_image", request.arguments) }

        registry.addTool(
            "pronto_query_memories",
            "查询大狗记(Pronto)记忆列表，支持按分类、分组、状态、关键词筛选",
            ToolInput(
                buildJsonObject {
                    // No required list is passed for this tool, so every filter is optional and a
                    // call with no arguments is valid against the schema.
                    putJsonObject("category", PropertySchemas(0))
                    putJsonObject("group_id") {
                        put("type", "string")
                        put("description", "分组ID")
                    }
                    putJsonObject("status", PropertySchemas(1))
                    putJsonObject("query") {
                        put("type", "string")
                        put("description", "关键词搜索")
                    }
                    putJsonObject("limit") {
                        put("type", "integer")
                        put("description", "返回数量限制")
                        // As with other schema defaults, 20 is advertised to clients but not
                        // applied in this file.
                        put("default", 20)
                    }
                }
            )
        ) { request -> callTool(this, "pronto_query_memories", request.arguments) }

        registry.addTool(
            "pronto_get_memory_detail",
            "获取指定记忆的详细信息，包括AI分析结果和子项",
            ToolInput(
                buildJsonObject {
                    putJsonObject("memory_id") {
                        put("type", "string")
                        put("description", "记忆ID")
                    }
                },
                listOf("memory_id")
            )
        ) { request -> callTool(this, "pronto_get_memory_detail", request.arguments) }

        registry.addTool(
            "pronto_archive_memory",
            "将记忆归档",
            ToolInput(
                buildJsonObject {
                    putJsonObject("memory_id") {
                        put("type", "string")
                        put("description", "记忆ID")
                    }
                },
                listOf("memory_id")
            )
        ) { request -> callTool(this, "pronto_archive_memory", request.arguments) }

        registry.addTool(
            "pronto_unarchive_memory",
            "取消记忆的归档状态",
            ToolInput(
                buildJsonObject {
                    putJsonObject("memory_id") {
                        put("type", "string")
                        put("description", "记忆ID")
                    }
                },
                listOf("memory_id")
            )
        ) { request -> callTool(this, "pronto_unarchive_memory", request.arguments) }

        registry.addTool(
            "pronto_list_groups",
            "获取所有分组列表",
            ToolInput(buildJsonObject { })
        ) { request -> callTool(this, "pronto_list_groups", request.arguments) }

        registry.addTool(
            "pronto_get_group_detail",
            "获取分组详情及分组下的所有记忆",
            ToolInput(
                buildJsonObject {
                    putJsonObject("group_id") {
                        put("type", "string")
                        put("description", "分组ID")
                    }
                },
                listOf("group_id")
            )
        ) { request -> callTool(this, "pronto_get_group_detail", request.arguments) }

        registry.addTool(
            "pronto_dismiss_notification",
            "关闭指定的通知",
            ToolInput(
                buildJsonObject {
                    // Neither notification_id nor memory_id is required, so the schema alone lets
                    // a client send both, either one or neither.
                    putJsonObject("notification_id") {
                        put("type", "integer")
                        put("description", "通知ID")
                    }
                    putJsonObject("memory_id") {
                        put("type", "string")
                        put("description", "记忆ID，关闭该记忆相关的通知")
                    }
                }
            )
        ) { request -> callTool(this, "pronto_dismiss_notification", request.arguments) }

        registry.addTool(
            "pronto_dismiss_all_live_notifications",
            "关闭所有实时动态通知（AI分析进度等），不影响普通提醒通知",
            ToolInput(buildJsonObject { })
        ) { request -> callTool(this, "pronto_dismiss_all_live_notifications", request.arguments) }

        registry.addTool(
            "pronto_get_app_info",
            "获取大狗记(Pronto)应用信息和状态",
            ToolInput(buildJsonObject { })
        ) { request -> callTool(this, "pronto_get_app_info", request.arguments) }

        registry.addTool(
            "pronto_check_update",
            "检查大狗记(Pronto)应用是否有新版本可用",
            ToolInput(
                buildJsonObject {
                    putJsonObject("include_beta") {
                        put("type", "boolean")
                        put("description", "是否包含测试版本")
                        put("default", false)
                    }
                }
            )
        ) { request -> callTool(this, "pronto_check_update", request.arguments) }

        registry.addTool(
            "pronto_download_update",
            "下载大狗记(Pronto)更新，会在通知栏显示下载进度，下载完成后点击通知安装",
            ToolInput(
                buildJsonObject {
                    putJsonObject("version") {
                        put("type", "string")
                        put("description", "要下载的版本号（可选，默认下载最新版本）")
                    }
                    putJsonObject("download_url") {
                        put("type", "string")
                        put("description", "下载链接（可选，默认从最新版本获取）")
                    }
                    putJsonObject("file_size") {
                        put("type", "integer")
                        put("description", "文件大小（可选，用于显示进度）")
                    }
                }
            )
        ) { request -> callTool(this, "pronto_download_update", request.arguments) }

        registry.addTool(
            "pronto_complete_sub_item",
            "将记忆的子项标记为已完成，如完成取件码、票券、预约等",
            ToolInput(
                buildJsonObject {
                    // All three fields are optional in the schema; the descriptions pair
                    // memory_title with number as an alternative to sub_item_id, but that pairing
                    // is not enforced here.
                    putJsonObject("sub_item_id") {
                        put("type", "string")
                        put("description", "子项ID（可选）")
                    }
                    putJsonObject("memory_title") {
                        put("type", "string")
                        put("description", "记忆标题（模糊匹配，与number一起使用）")
                    }
                    putJsonObject("number") {
                        put("type", "string")
                        put("description", "取件码/编号（与memory_title一起使用）")
                    }
                }
            )
        ) { request -> callTool(this, "pronto_complete_sub_item", request.arguments) }

        registry.addTool(
            "pronto_set_live_update",
            "将记忆设置为实时动态（显示在通知栏）或取消实时动态",
            ToolInput(
                buildJsonObject {
                    putJsonObject("memory_ids") {
                        put("type", "array")
                        put("description", "记忆ID列表")
                        putJsonObject("items", PropertySchemas(4))
                    }
                    putJsonObject("is_live_update") {
                        put("type", "boolean")
                        put("description", "是否设为实时动态")
                    }
                },
                listOf("memory_ids", "is_live_update")
            )
        ) { request -> callTool(this, "pronto_set_live_update", request.arguments) }

        registry.addTool(
            "pronto_set_reminder",
            "为记忆设置提醒时间，时间格式为Unix时间戳（毫秒）",
            ToolInput(
                buildJsonObject {
                    putJsonObject("memory_ids") {
                        put("type", "array")
                        put("description", "记忆ID列表")
                        putJsonObject("items", PropertySchemas(4))
                    }
                    // reminder_time is left out of the required list below, so a client may omit
                    // it; only memory_ids must be present.
                    putJsonObject("reminder_time") {
                        put("type", "integer")
                        put("description", "提醒时间（Unix时间戳毫秒），null表示取消提醒")
                    }
                },
                listOf("memory_ids")
            )
        ) { request -> callTool(this, "pronto_set_reminder", request.arguments) }

        registry.addTool(
            "pronto_batch_archive",
            "批量归档记忆",
            ToolInput(
                buildJsonObject {
                    putJsonObject("memory_ids") {
                        put("type", "array")
                        put("description", "记忆ID列表")
                        putJsonObject("items", PropertySchemas(4))
                    }
                },
                listOf("memory_ids")
            )
        ) { request -> callTool(this, "pronto_batch_archive", request.arguments) }

        registry.addTool(
            "pronto_add_to_group",
            "将记忆添加到指定分组",
            ToolInput(
                buildJsonObject {
                    putJsonObject("memory_ids") {
                        put("type", "array")
                        put("description", "记忆ID列表")
                        putJsonObject("items", PropertySchemas(4))
                    }
                    putJsonObject("group_id") {
                        put("type", "string")
                        put("description", "分组ID")
                    }
                },
                listOf("memory_ids", "group_id")
            )
        ) { request -> callTool(this, "pronto_add_to_group", request.arguments) }

        return registry
    }

    /**
     * Returns success at once when already running, even if a different port is asked for. For
     * example, running on 8080 and calling startServer(9090) keeps 8080 and still reports success.
     * Any exception thrown during the start becomes a failed Result and an ErrorResult state
     * instead of propagating.
     */
    suspend fun startServer(port: Int): Result<Unit> {
        try {
            if (_state.value is RunningStatus) {
                return Result.success(Unit)
            }
            _state.value = StartingStatus
            // When an old engine is still held, stopServer runs here and sets the state to
            // StoppedStatus, so observers can see Starting, then Stopped, then Running during one
            // call.
            if (server != null) {
                stopServer()
            }

            // Five attempts with a 200 ms pause after each failed bind give roughly one second for
            // a previous engine to release the port before giving up.
            if (!waitForPortFree(port, 5)) {
                _state.value = ErrorResult("端口 $port 被占用")
                return Result.failure(BindException("Address already in use: $port"))
            }

            val registry = buildToolRegistry()
            val bindAddress = store.getBindAddress()
            // The registry built just above is the one the HTTP module serves, so tools registered
            // after this point would not reach clients until the next start.
            val httpServer = createHttpServer(port, ServerModule(this, registry, bindAddress, null))
            // server is assigned only after start returns; if start throws, the catch below leaves
            // server null and records the error message.
            httpServer.start()
            server = httpServer
            _state.value = RunningStatus(port)
            return Result.success(Unit)
        } catch (error: Exception) {
            // An exception with a null message is reported as "Unknown error" in the state, while
            // the returned Result still carries the original exception.
            _state.value = ErrorResult(error.message ?: "Unknown error")
            server = null
            return Result.failure(error)
        }
    }

    /**
     * Uses Ktor's stop with a 500 ms grace period and a 1000 ms hard timeout. Any exception is
     * swallowed; if stop itself throws, the later steps are skipped and server, sessions and state
     * keep their previous values.
     */
    fun stopServer() {
        try {
            server?.stop(500L, 1000L)
            server = null
            // Dropping the map entries only forgets the transports; later requests carrying an old
            // session id will no longer find them.
            sessions.clear()
            _state.value = StoppedStatus
        } catch (e: Exception) {
        }
    }

    /**
     * Returns true on the first attempt that can bind the port and false after maxAttempts
     * failures. Only BindException is retried; any other exception from ServerSocket propagates to
     * the caller, and in startServer it ends up in the ErrorResult state.
     */
    private suspend fun waitForPortFree(port: Int, maxAttempts: Int): Boolean {
        repeat(maxAttempts) {
            // Binding a throwaway socket tells whether the port has been released
            try {
                ServerSocket(port).use {
                    // This return leaves waitForPortFree from inside the inline use block, and use
                    // closes the probe socket before the function returns, so the port is free
                    // again for the real engine.
                    return true
                }
            } catch (e: BindException) {
                delay(200L)
            }
        }
        return false
    }

    companion object {
        @Volatile
        var instance: McpServer? = null

        /**
         * Lookup only: returns null when the header is missing, empty or names an id not in the
         * map, and never creates a transport.
         */
        fun findSession(server: McpServer, request: ApplicationRequest): StreamableHttpServerTransport? {
            val sessionId = request.headers["mcp-session-id"]
            if (sessionId.isNullOrEmpty()) return null
            return server.sessions[sessionId]
        }

        /**
         * A request that carries the session header must name a known session. Without the header
         * a new transport is created, but it enters the map only after its session-initialized
         * callback fires.
         */
        suspend fun getOrCreateSession(
            server: McpServer,
            request: RoutingRequest,
            mcpServer: McpSessionHandler
        ): StreamableHttpServerTransport {
            val existingSessionId = request.headers["mcp-session-id"]
            // Unlike findSession, an empty header value counts as present here. For example,
            // mcp-session-id set to "" makes findSession return null but makes this call throw
            // "Session not found" through error().
            return if (existingSessionId != null) {
                server.sessions[existingSessionId] ?: error("Session not found")
            } else {
                // enableJsonResponse set to true asks the SDK transport to answer requests with
                // plain JSON bodies rather than an event stream.
                StreamableHttpServerTransport(StreamableHttpServerTransport.Configuration(enableJsonResponse = true)).apply {
                    // Inside apply, this is the new transport, so the map stores the transport
                    // under the id the SDK assigns once initialization completes.
                    setOnSessionInitialized { sessionId -> server.sessions[sessionId] = this }
                    setOnSessionClosed { sessionId -> server.sessions.remove(sessionId) }

                    // Binds the tool handler to this transport, so calls arriving on it reach the
                    // handlers registered in buildToolRegistry.
                    val mcpSession = mcpServer.createSession(this)
                    // Each session drops its own entry when it closes; sessions made earlier keep
                    // theirs.
                    mcpSession.onClose { sessionId?.let { server.sessions.remove(it) } }
                }
            }
        }

        /**
         * Wraps invokeTool so a tool call always yields a CallToolResult. Text and image items
         * from the app's own content model are mapped one to one onto the SDK content types,
         * keeping their order, and the error flag is copied through. A thrown exception becomes a
         * single text item "Error: " plus the message, flagged as an error; a null message gives
         * the text "Error: null".
         */
        suspend fun callTool(server: McpServer, toolName: String, arguments: JsonObject?): CallToolResult {
            return try {
                val result = server.toolService.invokeTool(toolName, arguments)
                // The when has no else branch, so it compiles only while TextContent and
                // ImageContent cover every case of the item type; adding a new content kind there
                // would stop this code compiling until it gets its own branch.
                val content = result.content.map { item ->
                    when (item) {
                        is TextContent -> ResultContent(item.text)
                        is ImageContent -> ResultImage(item.data, item.mimeType)
                    }
                }
                CallToolResult(content, result.isError)
            } catch (e: Exception) {
                CallToolResult(
                    listOf(ResultContent("Error: ${e.message}")),
                    true
                )
            }
        }
    }
}
