/*
 * Starts McpServer on a free loopback port over an in-memory database and talks to it with
 * HttpURLConnection, sending JSON-RPC bodies with the bearer token from AppPreferences. post
 * carries the session id from the first response header to every later request. rpc numbers
 * requests and unwraps result, and call parses a tool's first text content as JSON. Each test
 * sends initialize before any tool call. tearDown stops the server and closes the database.
 */
package app.mcp2

import app.reminder.TodoNotificationManager
import ai.todo.analysis.TodoRepository
import ai.todo.analysis.AiSettingsStore
import ai.todo.analysis.ProviderStandIn
import ai.todo.analysis.TodoAiAnalyzer
import android.app.Application
import com.mt.pronto.data.model.AISettings
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.data.model.TodoSubItem
import androidx.room.Room
import app.mcp.tools.MemoryTools
import app.prefs.AppPreferences
import com.mt.pronto.data.db.TodoDatabase
import java.io.File
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.Socket
import java.net.URL
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The MCP endpoint as a client reaches it: JSON-RPC over HTTP on loopback with the bearer token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class McpEndpointTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, TodoDatabase::class.java).build()
    private val repository = TodoRepository(db.todoDao(), db.groupDao(), db.crossRefDao(), db.subItemDao())
    private val aiSettings = AiSettingsStore(app)
    private val server = McpServer(app, MemoryTools(app, repository, TodoAiAnalyzer(aiSettings, repository), TodoNotificationManager(app, repository)))
    /**
     * Binding port 0 and closing at once yields a free port number, which the tests later pass to
     * startServer.
     */
    private val port = ServerSocket(0).use { it.localPort }
    private val token = AppPreferences(app).getAuthToken()
    /**
     * Captured from the mcp-session-id response header and sent back on every later request.
     */
    private var session: String? = null
    private var nextId = 1

    @After
    fun tearDown() {
        server.stopServer()
        db.close()
    }

    private fun post(body: String, auth: String? = "Bearer $token"): Pair<Int, String> {
        // Each request opens a new connection to the /mcp path on the chosen port.
        val c = URL("http://127.0.0.1:$port/mcp").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.setRequestProperty("Accept", "application/json, text/event-stream")
        auth?.let { c.setRequestProperty("Authorization", it) }
        session?.let { c.setRequestProperty("mcp-session-id", it) }
        c.outputStream.use { it.write(body.toByteArray()) }
        val code = c.responseCode
        c.getHeaderField("mcp-session-id")?.let { session = it }
        // Error replies are read from errorStream; a missing stream gives an empty string.
        val text = (if (code < 400) c.inputStream else c.errorStream)?.bufferedReader()?.readText().orEmpty()
        return code to text
    }

    private fun rpc(method: String, params: String): JsonObject {
        val (code, text) = post("""{"jsonrpc":"2.0","id":${nextId++},"method":"$method","params":$params}""")
        // The body is the failure message, so a server error shows in the assertion.
        assertEquals(text, 200, code)
        // result is unwrapped with !!, so a JSON-RPC error reply fails here.
        return Json.parseToJsonElement(text).jsonObject["result"]!!.jsonObject
    }

    private fun call(tool: String, arguments: String): JsonObject {
        val result = rpc("tools/call", """{"name":"$tool","arguments":$arguments}""")
        val text = result["content"]!!.jsonArray[0].jsonObject["text"]!!.jsonPrimitive.content
        // A tool error still arrives as HTTP 200 and is marked only by isError in the result, so
        // it is checked on its own.
        assertFalse(text, result["isError"]?.jsonPrimitive?.content == "true")
        return Json.parseToJsonElement(text).jsonObject
    }

    /**
     * initialize uses id 0, below the ids rpc hands out starting from 1.
     */
    private val initialize =
        """{"jsonrpc":"2.0","id":0,"method":"initialize","params":{"protocolVersion":"2025-06-18","capabilities":{},"clientInfo":{"name":"test","version":"1"}}}"""

    @Test
    fun initializeListAndCallNeedTheTokenAndStopClosesThePort() = runBlocking {
        // The switch is saved before start, so this tool must be missing from tools/list.
        AppPreferences(app).setToolEnabled("pronto_get_app_info", false)
        // startServer returns a Result; on success, state reports RunningStatus with the same
        // port.
        assertTrue(server.startServer(port).isSuccess)
        assertEquals(RunningStatus(port), server.state.value)

        assertEquals(401, post(initialize, auth = null).first)
        assertEquals(401, post(initialize, auth = "Bearer wrong").first)
        // The value has the token's length but a different last character: x, or y when the token
        // already ends in x, so it can never match by chance.
        assertEquals(401, post(initialize, auth = "Bearer ${token.dropLast(1)}${if (token.endsWith("x")) "y" else "x"}").first)

        val (code, text) = post(initialize)
        assertEquals(200, code)
        // initialize answered with the session header, which post stored.
        assertNotNull(session)
        assertTrue(text, text.contains("\"serverInfo\":{\"name\":\"Pronto\""))
        // A notification has no id, so it gets 202 and no JSON-RPC reply.
        assertEquals(202, post("""{"jsonrpc":"2.0","method":"notifications/initialized"}""").first)

        val tools = rpc("tools/list", "{}")["tools"]!!.jsonArray.associateBy { it.jsonObject["name"]!!.jsonPrimitive.content }
        val names = tools.keys.toList()
        fun schema(tool: String, property: String) =
            tools[tool]!!.jsonObject["inputSchema"]!!.jsonObject["properties"]!!.jsonObject[property]!!.jsonObject
        assertEquals("NOTES", schema("pronto_local_create", "category")["default"]!!.jsonPrimitive.content)
        assertEquals(9, schema("pronto_query_memories", "category")["enum"]!!.jsonArray.size)
        assertEquals("active", schema("pronto_query_memories", "status")["default"]!!.jsonPrimitive.content)
        assertEquals("string", schema("pronto_set_reminder", "memory_ids")["items"]!!.jsonObject["type"]!!.jsonPrimitive.content)
        // 21 tools are offered while pronto_get_app_info is switched off.
        assertEquals(21, names.size)
        assertTrue("pronto_local_create" in names)
        assertFalse("pronto_get_app_info" in names)

        val created = call("pronto_local_create", """{"title":"取快递","description":"菜鸟驿站 3-2-1101"}""")
        assertEquals("取快递", created["memory"]!!.jsonObject["title"]!!.jsonPrimitive.content)

        // A GET with only the event-stream Accept header, the token and the session opens the
        // server's stream. It is dropped right after the status and content type are read.
        val events = URL("http://127.0.0.1:$port/mcp").openConnection() as HttpURLConnection
        events.setRequestProperty("Accept", "text/event-stream")
        events.setRequestProperty("Authorization", "Bearer $token")
        events.setRequestProperty("mcp-session-id", session)
        assertEquals(200, events.responseCode)
        assertTrue(events.contentType.startsWith("text/event-stream"))
        events.disconnect()

        server.stopServer()
        assertEquals(StoppedStatus, server.state.value)
        // After stop nothing listens on the port, so the connect attempt throws ConnectException.
        assertTrue(runCatching { Socket("127.0.0.1", port).close() }.exceptionOrNull() is ConnectException)
    }

    @Test
    fun toolsCreateQueryDetailArchiveAndGroupAMemory() = runBlocking {
        // Created through the repository before start, so the group id is known for the tool
        // calls.
        val group = repository.createGroup("生活", "日常")
        assertTrue(server.startServer(port).isSuccess)
        post(initialize)

        val id = call("pronto_local_create", """{"title":"取快递","description":"菜鸟驿站 3-2-1101"}""")["memory"]!!
            .jsonObject["id"]!!.jsonPrimitive.content
        // The id the tool returns names a row stored in the shared repository.
        assertNotNull(repository.getTodoById(id))

        // The query matches text in the description, not in the title.
        val found = call("pronto_query_memories", """{"query":"菜鸟"}""")["memories"]!!.jsonArray
        assertEquals(listOf(id), found.map { it.jsonObject["id"]!!.jsonPrimitive.content })
        // The sub item is written straight to the repository to check that the detail tool reads
        // it.
        repository.saveSubItem(TodoSubItem(parentId = id, subType = "VOUCHER", triggerUi = "STATUS_BAR", number = "3-2-1101"))
        val detail = call("pronto_get_memory_detail", """{"memory_id":"$id"}""")
        assertEquals("菜鸟驿站 3-2-1101", detail["memory"]!!.jsonObject["description"]!!.jsonPrimitive.content)
        val subItem = detail["sub_items"]!!.jsonArray.single().jsonObject
        assertEquals("3-2-1101", subItem["number"]!!.jsonPrimitive.content)
        // The JSON boolean comes through jsonPrimitive.content as the string false.
        assertEquals("false", subItem["is_completed"]!!.jsonPrimitive.content)

        call("pronto_add_to_group", """{"memory_ids":["$id"],"group_id":"${group.id}"}""")
        // The membership written by the tool is visible through the repository.
        assertEquals(listOf(id), repository.getTodosInGroup(group.id).map { it.id })
        val groupDetail = call("pronto_get_group_detail", """{"group_id":"${group.id}"}""")
        assertEquals(1, groupDetail["count"]!!.jsonPrimitive.content.toInt())

        call("pronto_archive_memory", """{"memory_id":"$id"}""")
        assertTrue(repository.getTodoById(id)!!.isArchived)
        // With no arguments the status defaults to active, so the archived memory is no longer
        // listed.
        assertTrue(call("pronto_query_memories", "{}")["memories"]!!.jsonArray.isEmpty())

        ProviderStandIn().use { provider ->
            aiSettings.save(AISettings(apiUrl = provider.apiUrl, apiKey = provider.key, isEnabled = true))
            val analysed = call("pronto_ai_analyze_create", """{"text":"取件码 5-3-2201 菜鸟驿站"}""")["memory"]!!.jsonObject
            val todo = repository.getTodoById(analysed["id"]!!.jsonPrimitive.content)!!
            // The call returns only once analysis is done: the analyzing flag is cleared and
            // displayContent is set.
            assertFalse(todo.isAIAnalyzing)
            assertNotNull(todo.displayContent)
        }
    }

    @Test
    fun memoryImageToolReturnsTheImageAsBase64() = runBlocking {
        // The three bytes 1, 2, 3 make 24 bits, which base64 writes as the four characters AQID.
        val file = File(app.filesDir, "ticket.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val todo = TodoItem(title = "电影票", imagePath = file.absolutePath)
        repository.insertTodo(todo)
        assertTrue(server.startServer(port).isSuccess)
        post(initialize)

        // Sent through rpc rather than call, since the reply holds an image item instead of text.
        val result = rpc("tools/call", """{"name":"pronto_get_memory_image","arguments":{"memory_id":"${todo.id}"}}""")
        val image = result["content"]!!.jsonArray.single().jsonObject
        assertEquals("image", image["type"]!!.jsonPrimitive.content)
        assertEquals("image/png", image["mimeType"]!!.jsonPrimitive.content)
        assertEquals("AQID", image["data"]!!.jsonPrimitive.content)
    }
}
