package com.mt.pronto.worker

import ai.todo.analysis.AiSettingsStore
import ai.todo.analysis.ProviderStandIn
import ai.todo.analysis.TodoAiAnalyzer
import ai.todo.analysis.TodoRepository
import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.aiworker.AnalysisScheduler
import com.mt.pronto.data.db.TodoDatabase
import com.mt.pronto.data.model.AISettings
import com.mt.pronto.data.model.TodoItem
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AIAnalysisWorkerTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own database, store and
     * ProviderStandIn.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, TodoDatabase::class.java).build()
    private val repository = TodoRepository(db.todoDao(), db.groupDao(), db.crossRefDao(), db.subItemDao())
    private val store = AiSettingsStore(context)
    private val stub = ProviderStandIn()
    private lateinit var scheduler: AnalysisScheduler

    @Before
    fun setUp() {
        // WorkManager stays set up for the JVM; the first test sets it up.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(context, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        }
        scheduler = AnalysisScheduler(context)
        // Set again before each test because the repository and store are fields of this instance.
        // tearDown clears it.
        WorkerDependencies.factory = { WorkerDependencies(repository, null, store, TodoAiAnalyzer(store, repository)) }
    }

    @After
    fun tearDown() {
        WorkerDependencies.factory = null
        stub.close()
        db.close()
    }

    /**
     * The default key is the ProviderStandIn's own key, and the wrong-key test passes a different
     * one.
     */
    private fun settings(key: String = stub.key, autoRetry: Boolean = false) =
        store.save(AISettings(apiUrl = stub.apiUrl, apiKey = key, isEnabled = true, autoRetry = autoRetry))

    /** Adds a todo waiting for analysis, schedules it as the app does and waits for the work to end. */
    private fun analyse(text: String): Pair<TodoItem, WorkInfo> {
        val todo = TodoItem(title = "新待办", isAIAnalyzing = true)
        runBlocking { repository.insertTodo(todo) }
        scheduler.scheduleAnalysis(todo.id, null, text, 0.3f)
        val deadline = System.currentTimeMillis() + 60_000
        while (true) {
            // Idling the main looper on each pass lets work posted to the main thread by the
            // workers run.
            shadowOf(Looper.getMainLooper()).idle()
            val info = runBlocking { scheduler.getWorkInfoByTodoId(todo.id) }
            if (info != null && info.state.isFinished) return runBlocking { repository.getTodoById(todo.id)!! } to info
            // Fails after 60 s and names the last state seen, which is null if the work was never
            // found.
            check(System.currentTimeMillis() < deadline) { "analysis did not finish: ${info?.state}" }
            Thread.sleep(100)
        }
    }

    @Test
    fun textIsAnalysedAndTitleCategoryAndSubItemsStored() {
        settings()
        val (todo, info) = analyse("明天 8:30 开会\n顺丰快递 取件码 4821")

        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        assertEquals(todo.id, info.outputData.getString("todo_id"))
        assertEquals("明天 8:30 开会", todo.title)
        assertEquals("DELIVERY", todo.category)
        assertEquals("DATA", todo.contentGroup)
        assertFalse(todo.isAIAnalyzing)
        assertNull(todo.processingToken)
        val subItems = runBlocking { repository.getSubItems(todo.id) }.sortedBy { it.sortOrder }
        assertEquals(listOf("SILENT_SCHEDULE", "VOUCHER"), subItems.map { it.subType })
        assertEquals(listOf("CALENDAR_ACTION", "STATUS_BAR"), subItems.map { it.triggerUi })
        // The pickup code 4821 from the input text is the voucher's single display field.
        assertEquals("4821", subItems[1].getDisplayFieldsList().single().value)
    }

    @Test
    fun wrongKeyEndsInTheAuthFailureAndTheTodoMarkedFailed() {
        settings(key = "wrong-key")
        val (todo, info) = analyse("买牛奶")

        assertEquals(WorkInfo.State.FAILED, info.state)
        assertEquals("API 密钥无效，请检查设置", info.outputData.getString("error_message"))
        assertTrue(todo.aiAnalysisFailed)
        assertFalse(todo.isAIAnalyzing)
        assertNull(todo.processingToken)
    }

    @Test
    fun stoppedProviderEndsInTheNetworkFailureAfterSevenAttempts() {
        settings(autoRetry = true)
        stub.close()
        val started = System.currentTimeMillis()
        val (todo, info) = analyse("买牛奶")

        // Seven attempts are the first try plus the six retries named in the message.
        assertEquals("网络连接失败，请检查网络（已重试 6 次）", info.outputData.getString("error_message"))
        // The 2 s rate limit lies between any two of the seven attempts.
        assertTrue(System.currentTimeMillis() - started >= 12_000)
        assertTrue(todo.aiAnalysisFailed)
        // The retry count is 0 once the work has ended in failure.
        assertEquals(0, todo.aiRetryCount)
    }
}
