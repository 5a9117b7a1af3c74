package app.ui.screens

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.backup.SearchViewModel
import app.backup.awaitMain
import com.mt.pronto.ProntoApp
import com.mt.pronto.data.model.TodoItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// Jobs 12 to 15 from the list screens: folder, search, archive (groups and timeline join once the
// shared header is in the build).
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2000dp")
class ListScreensTest {
    private val app = RuntimeEnvironment.getApplication() as ProntoApp
    private val repo get() = app.todoRepository

    @Test
    fun folderRemovesAndDeletesTodos() {
        val group = runBlocking {
            repo.insertTodo(TodoItem(id = "a", title = "buy milk"))
            repo.insertTodo(TodoItem(id = "b", title = "call mum"))
            repo.createGroup("home", "").also { repo.addToGroup(listOf("a", "b"), it.id) }
        }
        ScreenDriver { FolderDetailScreen(group.id, {}, {}, null, null, null, null, 0L) }.use { screen ->
            screen.await("call mum")
            // the card's middle button takes it out of the group after the confirmation; the todo stays
            screen.clickIconOf("buy milk", 1)
            screen.click("移出")
            awaitMain { runBlocking { repo.todoIdsInGroup(group.id) } == listOf("b") }
            // its last button deletes it
            screen.clickIconOf("call mum", 2)
            screen.click("删除")
            awaitMain { runBlocking { repo.getTodoById("b") } == null }
            screen.await("暂无记忆")
        }
        runBlocking { assertTrue(repo.getTodoById("a") != null) }
    }

    @Test
    fun searchFindsTodosAndGroupsAndOpensThem() {
        runBlocking {
            repo.insertTodo(TodoItem(id = "a", title = "buy milk"))
            repo.createGroup("milk run", "")
        }
        var opened: String? = null
        var openedGroup: String? = null
        val vm = SearchViewModel(repo)
        ScreenDriver { SearchScreen(vm, {}, { opened = it }, { openedGroup = it }) }.use { screen ->
            screen.await("输入关键词搜索所有记忆和分组")
            vm.onQueryChange("milk")
            screen.await("buy milk")
            screen.click("milk run")
            screen.click("buy milk")
            assertEquals("a", opened)
            assertTrue(openedGroup != null)
            vm.onQueryChange("tea")
            screen.await("未找到结果")
        }
    }

    @Test
    fun archiveRestoresAndDeletesForGood() {
        runBlocking {
            repo.insertTodo(TodoItem(id = "a", title = "buy milk", isArchived = true))
            repo.insertTodo(TodoItem(id = "b", title = "call mum", isArchived = true))
        }
        ScreenDriver { ArchiveScreen({}, {}) }.use { screen ->
            screen.await("buy milk")
            screen.clickIconOf("buy milk", 0)
            screen.click("删除")
            awaitMain { runBlocking { repo.getTodoById("a") } == null }
            screen.click("恢复记忆")
            screen.click("恢复")
            screen.await("暂无归档记忆")
        }
        runBlocking { assertEquals(false, repo.getTodoById("b")!!.isArchived) }
        runBlocking { assertNull(repo.getTodoById("a")) }
    }
}

private suspend fun ai.todo.analysis.TodoRepository.todoIdsInGroup(groupId: String): List<String> =
    observeTodosInGroup(groupId).first().map { it.id }.sorted()

/**
 * Clicks the [n]-th icon button (a clickable node without text of its own; from the end when
 * negative) beside the text starting with [prefix].
 */
fun ScreenDriver.clickIconOf(prefix: String, n: Int) {
    fun labels(x: SemanticsNode) = x.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()
    fun find(x: SemanticsNode): SemanticsNode? =
        x.takeIf { labels(it).any { t -> t.startsWith(prefix) } } ?: x.children.firstNotNullOfOrNull(::find)
    fun icons(x: SemanticsNode): List<SemanticsNode> = x.children.flatMap {
        if (it.config.getOrNull(SemanticsActions.OnClick) != null && labels(it).isEmpty()) listOf(it) else icons(it)
    }
    val holder = windowRoots().firstNotNullOfOrNull(::find) ?: error("no \"$prefix\"")
    // the row holding the text: walk up until it holds icon buttons
    var row: SemanticsNode = holder
    val i = if (n < 0) -n - 1 else n
    while (icons(row).size <= i) row = row.parent ?: error("no icon $n by \"$prefix\"")
    icons(row).let { if (n < 0) it.reversed() else it }[i].config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}

/** The Compose roots of the open dialogs and the activity. */
private fun ScreenDriver.windowRoots(): List<SemanticsNode> =
    (ScreenDriver::class.java.getDeclaredMethod("roots").apply { isAccessible = true }.invoke(this) as List<*>).filterIsInstance<SemanticsNode>()
