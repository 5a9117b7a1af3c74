package ai.todo.analysis

import android.graphics.Bitmap
import android.net.Uri
import app.calendar.EditField
import app.calendar.FieldType
import app.reminder.acceptAgreement
import app.reminder.action
import app.reminder.postedWithTitle
import app.reminder.waitUntil
import app.ui2.ResumeAiAnalysisJob
import com.mt.pronto.ProntoApp
import com.mt.pronto.data.model.AISettings
import com.mt.pronto.data.model.TodoCategory
import com.mt.pronto.data.model.TodoItem
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The add sheet's save and the detail screen's retry, through the repository as the app builds it. */
@RunWith(RobolectricTestRunner::class)
class CreateTodoTest {
    private val app = RuntimeEnvironment.getApplication() as ProntoApp
    private val repository = app.todoRepository

    @Test
    fun savedTodoCopiesItsImageTakesItsInputAsTitleAndIsAnalysed() = runBlocking {
        // The picked file sits in cacheDir so the assertions can show the stored image was copied
        // into filesDir with the same bytes.
        val picked = File(app.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val note = EditField("userDescription", "备注", "放在门口", true, FieldType.TEXT)

        // The first text argument is empty, so the stored title comes from the input text, and the
        // note field's value becomes the description.
        val todo = repository.createTodo(
            app, "", "快递 取件码 1-1-1111", Uri.fromFile(picked), TodoCategory.DELIVERY, listOf(note),
            liveUpdate = false, reminderTime = null, analyze = true,
        )

        val stored = repository.getTodoById(todo.id)!!
        assertEquals("快递 取件码 1-1-1111", stored.title)
        assertEquals("放在门口", stored.description)
        assertEquals("DELIVERY", stored.category)
        assertTrue(stored.isAIAnalyzing)
        assertEquals(app.filesDir, File(stored.imagePath!!).parentFile)
        assertTrue(File(stored.imagePath!!).readBytes().contentEquals(byteArrayOf(1, 2, 3)))
        waitUntil("the analysis work") { app.aiService.getWorkInfoByTodoId(todo.id) != null }
    }

    // The image todo's request names its model: the provider stand-in refuses one without.
    @Test
    fun savedImageTodoIsAnalysedByTheProvider() = ProviderStandIn().use { provider ->
        app.aiRepository.save(AISettings(apiUrl = provider.apiUrl, apiKey = provider.key, isEnabled = true, autoRetry = false))
        val picked = File(app.cacheDir, "shot.png")
        picked.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        val todo = runBlocking { repository.createTodo(app, "", "", Uri.fromFile(picked), TodoCategory.NOTES, emptyList(), false, null, true) }

        // The wait ends once isAIAnalyzing is cleared; aiAnalysisFailed is checked only
        // afterwards.
        waitUntil("the analysis") { !repository.getTodoById(todo.id)!!.isAIAnalyzing }
        val stored = runBlocking { repository.getTodoById(todo.id)!! }
        assertFalse(stored.aiAnalysisFailed)
        assertTrue(stored.displayContent!!.contains("收到图片 1 张"))
    }

    @Test
    fun retryMarksAFailedTodoAsAnalysingAndSchedulesIt() = runBlocking {
        val failed = TodoItem(title = "识别失败", aiAnalysisFailed = true, aiSourceText = "明早八点开会")
        repository.insertTodo(failed)

        repository.retryAnalysis(failed.id)

        val stored = repository.getTodoById(failed.id)!!
        assertTrue(stored.isAIAnalyzing)
        assertFalse(stored.aiAnalysisFailed)
        waitUntil("the analysis work") { app.aiService.getWorkInfoByTodoId(failed.id) != null }
    }

    // A stalled analysis the start-up resume finds and one cancelled from its notification each still
    // hold their worker's claim: the resumed one is analysed, and the detail's retry has the
    // cancelled one analysed, by the provider stand-in.
    @Test
    fun resumedAndCancelledAnalysesAreAnalysedAgain() = ProviderStandIn().use { provider ->
        app.aiRepository.save(AISettings(apiUrl = provider.apiUrl, apiKey = provider.key, isEnabled = true, autoRetry = true))
        acceptAgreement(app)
        val stalled = TodoItem(title = "交房租", aiSourceText = "交房租", isAIAnalyzing = true, processingToken = "worker-1")
        val cancelled = TodoItem(title = "买牛奶", aiSourceText = "买牛奶", isAIAnalyzing = true, isLiveUpdate = true, processingToken = "worker-2")
        runBlocking {
            repository.insertTodo(stalled)
            ResumeAiAnalysisJob(app).run()
            repository.insertTodo(cancelled)
            app.notificationScheduler.showLiveUpdate(cancelled, false)
        }
        postedWithTitle(app, "AI 分析中", "买牛奶")!!.action("取消").send()
        // retryAnalysis is called only after the cancel action has cleared isAIAnalyzing.
        waitUntil("the cancel") { !repository.getTodoById(cancelled.id)!!.isAIAnalyzing }
        runBlocking { repository.retryAnalysis(cancelled.id) }
        waitUntil("the analyses") { listOf(stalled, cancelled).all { repository.getTodoById(it.id)!!.contentGroup != null } }
    }
}
