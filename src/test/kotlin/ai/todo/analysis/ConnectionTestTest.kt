package ai.todo.analysis

import android.app.Application
import androidx.room.Room
import com.mt.pronto.data.db.TodoDatabase
import com.mt.pronto.data.model.AISettings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectionTestTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, TodoDatabase::class.java).build()
    private val store = AiSettingsStore(context)
    /**
     * The analyzer reads its settings from the same store the test writes to, so each store.save
     * takes effect on the next testConnection call.
     */
    private val analyzer = TodoAiAnalyzer(store, TodoRepository(db.todoDao(), db.groupDao(), db.crossRefDao(), db.subItemDao()))
    private val stub = ProviderStandIn()

    @After
    fun tearDown() {
        stub.close()
        db.close()
    }

    @Test
    fun theThreeTestsSucceedWithTheRightKeyAndReportTheProvidersErrorOtherwise() = runBlocking {
        store.save(AISettings(apiUrl = stub.apiUrl, apiKey = stub.key, isEnabled = true))
        for (mode in ApiMode.values()) {
            assertTrue("$mode", analyzer.testConnection(mode).isSuccess)
        }

        store.save(AISettings(apiUrl = stub.apiUrl, apiKey = "wrong-key", isEnabled = true))
        val failure = analyzer.testConnection(ApiMode.IMAGE).exceptionOrNull()!!
        assertTrue(failure.message, failure.message!!.contains("身份验证失败"))

        store.save(AISettings(apiUrl = stub.apiUrl, apiKey = stub.key, isEnabled = false))
        assertEquals("AI 功能未启用", analyzer.testConnection(ApiMode.TEXT).exceptionOrNull()?.message)
    }
}
