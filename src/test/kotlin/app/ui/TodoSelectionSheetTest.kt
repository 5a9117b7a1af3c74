package app.ui

import app.ui.screens.ScreenDriver
import app.ui.screens.clickIconOf
import com.mt.pronto.data.model.TodoItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// The sheet a folder's "添加记忆" opens (FolderDetailScreen hands the picks to addToGroup).
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2000dp")
class TodoSelectionSheetTest {
    @Test
    fun offersTodosOutsideTheGroupAndConfirmsThePicked() {
        val todos = arrayListOf(
            TodoItem(id = "a", title = "buy milk"),
            TodoItem(id = "b", title = "call mum"),
            TodoItem(id = "c", title = "old note", isArchived = true),
        )
        var picked: List<String>? = null
        ScreenDriver { showTodoSelectionSheet(true, {}, todos, { picked = it.map { t -> t.id } }, setOf("a")) }.use { screen ->
            screen.await("选择记忆")
            // the group's own todos and archived ones are not offered
            assertEquals(listOf("call mum"), screen.texts().filter { it in setOf("buy milk", "call mum", "old note") })
            screen.click("call mum")
            // the header's second button (close, confirm)
            screen.clickIconOf("选择记忆", 1)
            assertEquals(listOf("b"), picked)
        }
    }
}
