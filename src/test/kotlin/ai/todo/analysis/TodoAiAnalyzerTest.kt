package ai.todo.analysis

import android.app.Application
import android.graphics.Bitmap
import androidx.room.Room
import com.mt.pronto.data.model.TypedData
import com.sun.net.httpserver.HttpServer
import com.mt.pronto.data.db.TodoDatabase
import com.mt.pronto.data.model.AISettings
import com.mt.pronto.data.model.TodoItem
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TodoAiAnalyzerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, TodoDatabase::class.java).build()
    private val repository = TodoRepository(db.todoDao(), db.groupDao(), db.crossRefDao(), db.subItemDao())
    private val store = AiSettingsStore(context)
    private val analyzer = TodoAiAnalyzer(store, repository)
    private val stub = ProviderStandIn()

    @After
    fun tearDown() {
        stub.close()
        db.close()
    }

    @Test
    fun imageIsSentAndTheAnswerStored() = runBlocking {
        store.save(AISettings(apiUrl = stub.apiUrl, apiKey = stub.key, isEnabled = true))
        val image = File(context.cacheDir, "shot.png")
        image.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val todo = TodoItem(title = "截图", imagePath = image.path, isAIAnalyzing = true)
        repository.insertTodo(todo)

        // analyzeContent returns a Result; its exception text becomes the assertion message below,
        // so a failure shows the cause.
        val result = analyzer.analyzeContent(todo.id, image.path, "顺丰快递 取件码 4821", emptyList(), 0.3f)

        assertTrue(result.exceptionOrNull()?.toString(), result.isSuccess)
        val stored = repository.getTodoById(todo.id)!!
        assertTrue(stored.displayContent!!.contains("收到图片 1 张"))
        assertEquals("DATA", stored.contentGroup)
        assertFalse(stored.isAIAnalyzing)
        assertNull(stored.processingToken)
        assertEquals("VOUCHER", repository.getSubItems(todo.id).single().subType)
    }

    // An item the AI gives no type, whose category makes it a voucher, keeps its voucher fields.
    @Test
    fun untypedItemMadeAVoucherKeepsItsVoucherData() = runBlocking {
        // The store value is the one the voucher's typed data must still hold after the item's
        // type is filled in from its category.
        val answer = """{"title":"取快递","category":"DELIVERY","items":[{"type":"","category":"快递","title":"取快递","store":"菜鸟驿站"}]}"""
        // JsonPrimitive escapes the answer into a JSON string, so it can sit as the message
        // content of the completion reply.
        val reply = """{"id":"1","created":0,"model":"m","choices":[{"message":{"role":"assistant","content":${JsonPrimitive(answer)}}}]}""".toByteArray()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Every path gets the same 200 reply with its exact length, so the analyzer's request path
        // and body do not change the outcome.
        server.createContext("/") { it.sendResponseHeaders(200, reply.size.toLong()); it.responseBody.use { out -> out.write(reply) } }
        server.start()
        store.save(AISettings(apiUrl = "http://127.0.0.1:${server.address.port}/", apiKey = "k", isEnabled = true))
        val todo = TodoItem(title = "取快递", isAIAnalyzing = true)
        repository.insertTodo(todo)

        val result = analyzer.analyzeContent(todo.id, null, "取快递", emptyList(), 0.3f)
        // The server stops as soon as the call returns, because every assertion after this reads
        // the repository.
        server.stop(0)

        assertTrue(result.exceptionOrNull()?.toString(), result.isSuccess)
        val item = repository.getSubItems(todo.id).single()
        assertEquals("VOUCHER", item.subType)
        assertEquals("菜鸟驿站", Json.decodeFromString(TypedData.VoucherData.serializer(), item.typedData!!).store)
    }
}
