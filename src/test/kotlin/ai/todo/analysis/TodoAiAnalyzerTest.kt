package ai.todo.analysis

import android.app.Application
import android.graphics.Bitmap
import androidx.room.Room
import com.mt.pronto.data.db.TodoDatabase
import com.mt.pronto.data.model.AISettings
import com.mt.pronto.data.model.TodoItem
import java.io.File
import kotlinx.coroutines.runBlocking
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

        val result = analyzer.analyzeContent(todo.id, image.path, "顺丰快递 取件码 4821", emptyList(), 0.3f)

        assertTrue(result.exceptionOrNull()?.toString(), result.isSuccess)
        val stored = repository.getTodoById(todo.id)!!
        assertTrue(stored.displayContent!!.contains("收到图片 1 张"))
        assertEquals("DATA", stored.contentGroup)
        assertFalse(stored.isAIAnalyzing)
        assertNull(stored.processingToken)
        assertEquals("VOUCHER", repository.getSubItems(todo.id).single().subType)
    }
}
