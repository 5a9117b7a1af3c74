/*
 * Calls MemoryTools.invokeTool directly, without HTTP, with the repository, AI repository and
 * notification scheduler of the ProntoApp that Robolectric starts. The single text content of each
 * result is parsed as JSON. The tests cover the live update notification, archived counts in
 * queries and app info, and the update download queued in WorkManager. All calls share that one
 * application's state.
 */
package app.mcp2

import ai.todo.analysis.TodoAiAnalyzer
import android.content.Context
import androidx.work.WorkManager
import app.mcp.tools.MemoryTools
import app.reminder.postedWithTitle
import com.mt.pronto.ProntoApp
import com.mt.pronto.mcp.model.TextContent
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.ReleaseServer

/** The MCP tools' notification and update side, as the app's own MemoryTools runs them. */
@RunWith(RobolectricTestRunner::class)
class MemoryToolsTest {
    /**
     * The cast holds because Robolectric starts the manifest's application class when no other is
     * configured.
     */
    private val app = RuntimeEnvironment.getApplication() as ProntoApp
    private val tools = MemoryTools(app, app.todoRepository, TodoAiAnalyzer(app.aiRepository, app.todoRepository), app.notificationScheduler)

    private fun call(tool: String, json: String) = runBlocking {
        val result = tools.invokeTool(tool, Json.parseToJsonElement(json).jsonObject)
        // single() fails if a tool answers with more or fewer than one content item.
        Json.parseToJsonElement((result.content.single() as TextContent).text).jsonObject
    }

    @Test
    fun liveUpdateMemoryIsShownWhenCreatedAndRemovedWhenArchived() {
        val id = call("pronto_local_create", """{"title":"取快递","is_live_update":true}""")["memory"]!!
            .jsonObject["id"]!!.jsonPrimitive.content
        // is_live_update true posts a notification as soon as the memory is created.
        assertNotNull(postedWithTitle(app, "取快递"))

        call("pronto_archive_memory", """{"memory_id":"$id"}""")
        // Archiving cancels that same notification.
        assertNull(postedWithTitle(app, "取快递"))
    }

    // Archived memories are found by status archived and all, and counted by the app info.
    @Test
    fun archivedMemoriesAreQueriedAndCounted() {
        val ids = listOf("a", "b", "c").map { call("pronto_local_create", """{"title":"$it"}""")["memory"]!!.jsonObject["id"]!!.jsonPrimitive.content }
        call("pronto_batch_archive", """{"memory_ids":["${ids[0]}","${ids[1]}"]}""")
        // Counts are compared through their content string, so the number 2 reads as "2".
        assertEquals("2", call("pronto_query_memories", """{"status":"archived"}""")["count"]!!.jsonPrimitive.content)
        assertEquals("3", call("pronto_query_memories", """{"status":"all"}""")["count"]!!.jsonPrimitive.content)
        assertEquals("2", call("pronto_get_app_info", "{}")["archived_count"]!!.jsonPrimitive.content)
    }

    @Test
    fun downloadToolQueuesTheApkDownload() {
        val folder = Files.createTempDirectory("releases").toFile()
        File(folder, "9.9.9").mkdirs()
        File(folder, "9.9.9/p.apk").writeBytes(ByteArray(10))
        val server = ReleaseServer(folder).start()
        // commit writes synchronously, so the tool sees the server URL on the very next call.
        app.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putString("update_server_url", server.baseUrl).commit()
        val answer = call("pronto_download_update", """{"version":"9.9.9","download_url":"${server.baseUrl}/download/9.9.9/p.apk","file_size":10}""")
        // The server stops as soon as the call returns, so the check below rests only on what the
        // tool queued.
        server.stop()
        assertEquals("9.9.9", answer["version"]!!.jsonPrimitive.content)
        // One download queued under the name the dialog and the cancel action use.
        WorkManager.getInstance(app).getWorkInfosForUniqueWork("apk_download_work").get().single()
    }
}
