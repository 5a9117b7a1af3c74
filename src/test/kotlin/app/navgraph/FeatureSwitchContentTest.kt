package app.navgraph

import androidx.compose.ui.graphics.Color
import app.ui.screens.ScreenDriver
import com.mt.pronto.ProntoApp
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.ui.navigation.Screen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The archive page of the nav graph is FeatureSwitchContent's fallback branch, which hands
// its String callback to the archive list; tapping an archived memory opens it by id.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class FeatureSwitchContentTest {
    @Test
    fun archiveEntryOpensAnArchivedTodo() {
        runBlocking { ProntoApp.instance.todoRepository.insertTodo(TodoItem(id = "a", title = "buy milk", isArchived = true)) }
        val opened = mutableListOf<String>()
        val open: (String) -> Unit = { opened += it }
        ScreenDriver { FeatureSwitchContent(5, Screen.Archive, Screen.Archive, Color.White, {}, open)(Screen.Archive) }.use {
            it.click("buy milk")
        }
        assertEquals(listOf("a"), opened)
    }
}
