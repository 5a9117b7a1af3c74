package app.ui.screens

import com.mt.pronto.ProntoApp
import com.mt.pronto.data.model.TodoItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h3000dp")
class AddTodoSheetTest {
    private val app = RuntimeEnvironment.getApplication() as ProntoApp

    // Job 9: an empty sheet can't be saved (canSave); a typed title saved through the sheet is stored.
    @Test
    fun typedTitleIsStoredAndAnEmptySheetIsNotSaved() {
        app.defaultLiveUpdateEnabled.value = false
        var added: TodoItem? = null
        ScreenDriver {
            AddTodoSheet(true, {}, { added = it }, null, null, {}, AddTodoMode.LOCAL, "", "", "", { _, _, _ -> })
        }.use { screen ->
            screen.click("✓")
            assertNull(added)
            assertEquals(0, runBlocking { app.todoRepository.getAllTodos().first().size })

            screen.type(0, "Buy milk")
            screen.click("✓")
            val todo = screen.awaitValue { added }
            assertEquals("Buy milk", runBlocking { app.todoRepository.getTodoById(todo.id) }!!.title)
        }
    }
}
