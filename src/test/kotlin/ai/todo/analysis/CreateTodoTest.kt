package ai.todo.analysis

import android.net.Uri
import app.calendar.EditField
import app.calendar.FieldType
import app.reminder.waitUntil
import com.mt.pronto.ProntoApp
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
        val picked = File(app.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val note = EditField("userDescription", "备注", "放在门口", true, FieldType.TEXT)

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
}
