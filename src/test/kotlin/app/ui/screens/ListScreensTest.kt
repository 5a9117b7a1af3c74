/*
 * Drives the group, folder, timeline, search and archive screens in a hosted activity against the
 * app's repository. Each user action goes through a semantics action followed by idle, and
 * awaitMain or awaitValue then polls the stored data until the change appears. The type and
 * clickIconOf extensions reach text fields and unlabelled icon buttons through windowRoots.
 * windowRoots calls the driver's private roots by reflection, so open dialogs are searched before
 * the activity.
 */
package app.ui.screens

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.AnnotatedString
import app.backup.TimelineViewModel
import app.backup.GroupsViewModel
import app.navgraph.NavigationLocals
import app.navgraph.NavigationState
import app.navgraph.Tab
import app.navgraph.TabNavigationState
import com.kyant.backdrop.backdrops.emptyBackdrop
import com.mt.pronto.ui.navigation.Screen
import app.backup.SearchViewModel
import app.backup.awaitMain
import com.mt.pronto.ProntoApp
import com.mt.pronto.longClick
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

// The list screens: groups and their folder, timeline, search, archive.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2000dp")
class ListScreensTest {
    private val app = RuntimeEnvironment.getApplication() as ProntoApp
    private val repo get() = app.todoRepository

    @Test
    fun groupIsCreatedAndEdited() {
        // Compose state, so a callback that sets it recomposes the sheets hosted in the same
        // driver.
        var creating by mutableStateOf(false)
        var editing by mutableStateOf<String?>(null)
        ScreenDriver {
            // One callback stores the id it is given in editing, and another sets creating. The
            // two sheets below open from these flags.
            GroupScreen(GroupsViewModel(repo), rememberLazyListState(), {}, {}, { editing = it as String }, { creating = true }, {})
            AddGroupSheet(creating, { creating = false }, repo)
            EditGroupSheet(editing != null, editing, { editing = null }, repo, null)
        }.use { screen ->
            screen.click("添加第一个分组")
            screen.await("新建分组")
            // Field 0 is the name and field 1 the description. Fields are counted depth-first,
            // dialogs before the activity.
            screen.type(0, "home")
            screen.type(1, "house things")
            screen.click("保存")
            // singleOrNull stays null while zero or several groups exist, so this waits for
            // exactly one.
            val group = screen.awaitValue { runBlocking { repo.getAllGroups().singleOrNull() } }
            // Waits for the sheet's title to leave before reading the stored description.
            awaitMain { screen.idle(); "新建分组" !in screen.texts() }
            assertEquals("house things", group.description)
            // a todo put into the group shows in its section
            runBlocking { TodoItem(title = "fix the door").also { repo.insertTodo(it); repo.addToGroup(listOf(it.id), group.id) } }
            screen.await("fix the door")
            // the group's title row opens its editor
            screen.await("home")
            screen.click("home")
            screen.await("编辑分组")
            // SetText replaces the field's whole text, so the name becomes house rather than home
            // followed by house.
            screen.type(0, "house")
            screen.click("保存")
            awaitMain { runBlocking { repo.getGroupById(group.id)!!.name } == "house" }
        }
    }

    // A group without a description is renamed.
    @Test
    fun groupWithoutDescriptionIsRenamed() {
        // The empty description is the case under test.
        val group = runBlocking { repo.createGroup("home", "") }
        var editing by mutableStateOf<String?>(group.id)
        ScreenDriver { EditGroupSheet(editing != null, editing, { editing = null }, repo, null) }.use { screen ->
            screen.await("home")
            screen.type(0, "house")
            // A real touch at the button's centre, so a disabled save button would not respond the
            // way it would to click's direct action.
            screen.tap(screen.bounds("保存").center)
            awaitMain { runBlocking { repo.getGroupById(group.id)!!.name } == "house" }
        }
    }

    // A tap on the dimmed area beside a group edited but not saved asks before discarding, as back does.
    @Test
    fun tappingBesideAnEditedGroupAsksBeforeDiscarding() {
        val group = runBlocking { repo.createGroup("home", "house things") }
        var editing by mutableStateOf<String?>(group.id)
        ScreenDriver { EditGroupSheet(editing != null, editing, { editing = null }, repo, null) }.use { screen ->
            screen.await("home")
            screen.type(0, "house")
            screen.tap(androidx.compose.ui.geometry.Offset(100f, 100f))
            screen.await("放弃编辑")
            // editing still holds the id, which means the dismiss lambda that clears it was not
            // called.
            assertEquals(group.id, editing)
        }
    }

    @Test
    fun timelineCompletesRemovesAndDeletes() {
        // One minute ahead, so each reminder is still to come.
        val soon = System.currentTimeMillis() + 60_000
        runBlocking {
            repo.insertTodo(TodoItem(id = "a", title = "buy milk", reminderTime = soon))
            repo.insertTodo(TodoItem(id = "b", title = "call mum", reminderTime = soon))
            repo.insertTodo(TodoItem(id = "c", title = "pay rent", reminderTime = soon))
            // Has no reminder, so it must stay off the timeline.
            repo.insertTodo(TodoItem(id = "d", title = "no reminder"))
        }
        val nav = TabNavigationState(NavigationState(Screen.Timeline), emptyBackdrop(), 0L, mutableStateOf(Tab.TIMELINE), app)
        ScreenDriver {
            CompositionLocalProvider(NavigationLocals.LocalNavigationController provides nav) {
                TimelineScreen(TimelineViewModel(repo), rememberLazyListState(), {}, {})
            }
        }.use { screen ->
            screen.await("今天")
            assertTrue("no reminder" !in screen.texts())
            // the round check before the card completes it
            screen.clickIconOf("buy milk", -4)
            awaitMain { runBlocking { repo.getTodoById("a")!!.isCompleted } }
            // the card's middle button takes it off the timeline; the todo stays
            screen.clickIconOf("call mum", 1)
            screen.click("移出")
            // The !! also requires the row to still exist: only reminderTime has become null.
            awaitMain { runBlocking { repo.getTodoById("b")!!.reminderTime } == null }
            // its last button deletes it
            screen.clickIconOf("pay rent", 2)
            screen.click("删除")
            awaitMain { runBlocking { repo.getTodoById("c") } == null }
        }
    }

    // A timeline todo whose reminder is still ahead, set as a live update from its card, can be
    // sent at once: it is stored as a live update and its notification posted.
    @Test
    fun timelineLiveUpdateWithAReminderAheadCanBeSentNow() {
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // One hour ahead, so the reminder is still to come when 马上发送 is chosen.
        runBlocking { repo.insertTodo(TodoItem(id = "a", title = "buy milk", reminderTime = System.currentTimeMillis() + 3_600_000)) }
        val nav = TabNavigationState(NavigationState(Screen.Timeline), emptyBackdrop(), 0L, mutableStateOf(Tab.TIMELINE), app)
        ScreenDriver {
            CompositionLocalProvider(NavigationLocals.LocalNavigationController provides nav) {
                TimelineScreen(TimelineViewModel(repo), rememberLazyListState(), {}, {})
            }
        }.use { screen ->
            screen.await("buy milk")
            screen.clickIconOf("buy milk", 0)
            screen.click("马上发送")
            // The wait ends only when both the stored flag and an active notification for "a"
            // hold.
            awaitMain { runBlocking { repo.getTodoById("a")!!.isLiveUpdate } && app.notificationScheduler.isNotificationActive("a") }
        }
    }

    @Test
    fun timelineSelectionStaysWhenTheListChanges() {
        val soon = System.currentTimeMillis() + 60_000
        runBlocking {
            repo.insertTodo(TodoItem(id = "a", title = "buy milk", reminderTime = soon))
            repo.insertTodo(TodoItem(id = "b", title = "call mum", reminderTime = soon))
        }
        val nav = TabNavigationState(NavigationState(Screen.Timeline), emptyBackdrop(), 0L, mutableStateOf(Tab.TIMELINE), app)
        ScreenDriver {
            CompositionLocalProvider(NavigationLocals.LocalNavigationController provides nav) {
                TimelineScreen(TimelineViewModel(repo), rememberLazyListState(), {}, {})
            }
        }.use { screen ->
            screen.await("buy milk")
            // A long press starts selection with buy milk selected.
            screen.longClick("buy milk")
            // a todo that arrives while one is selected leaves the selection as it is
            runBlocking { repo.insertTodo(TodoItem(id = "c", title = "pay rent", reminderTime = soon)) }
            screen.await("pay rent")
            screen.click("移出提醒事项")
            screen.click("移出")
            awaitMain { runBlocking { repo.getTodoById("a")!!.reminderTime } == null }
            // Only a lost its reminder. b and the newly arrived c were not drawn into the
            // selection.
            assertEquals(listOf("b", "c"), runBlocking { repo.getAllTodos().first().filter { it.reminderTime != null }.map { it.id }.sorted() })
        }
    }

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
            // Waits until b is the only id left in the group.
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
        // Set by the screen's open callbacks, so the assertions can tell which callback fired.
        var opened: String? = null
        var openedGroup: String? = null
        // Kept so the test can set the query directly instead of typing it.
        val vm = SearchViewModel(repo)
        ScreenDriver { SearchScreen(vm, {}, { opened = it }, { openedGroup = it }) }.use { screen ->
            screen.await("输入关键词搜索所有记忆和分组")
            vm.onQueryChange("milk")
            screen.await("buy milk")
            // click prefers an exact text match, so each of these two titles resolves to its own
            // node.
            screen.click("milk run")
            screen.click("buy milk")
            assertEquals("a", opened)
            // Only presence is checked, because the group's id comes from createGroup.
            assertTrue(openedGroup != null)
            vm.onQueryChange("tea")
            // A query that matches nothing shows the no-results text.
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
            // Waits for a text that is exactly 恢复, so the next click hits the confirm button and
            // not 恢复记忆, which also starts with 恢复.
            screen.awaitValue { screen.texts().takeIf { "恢复" in it } }
            screen.click("恢复")
            screen.await("暂无归档记忆")
        }
        runBlocking { assertEquals(false, repo.getTodoById("b")!!.isArchived) }
        runBlocking { assertNull(repo.getTodoById("a")) }
    }
}

/**
 * Ids from the first emission of the group's flow, sorted so the comparison ignores order.
 */
private suspend fun ai.todo.analysis.TodoRepository.todoIdsInGroup(groupId: String): List<String> =
    observeTodosInGroup(groupId).first().map { it.id }.sorted()

/** Types [text] into the [n]-th text field. */
fun ScreenDriver.type(n: Int, text: String) {
    // Takes a node that accepts SetText before its children, so n counts text fields in
    // depth-first order.
    fun fields(x: SemanticsNode): List<SemanticsNode> =
        (if (x.config.getOrNull(SemanticsActions.SetText) != null) listOf(x) else emptyList()) + x.children.flatMap(::fields)
    // Throws when fewer than n + 1 text fields exist.
    windowRoots().flatMap(::fields)[n].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    // Lets the new text recompose before the next step.
    idle()
}

/**
 * Clicks the [n]-th icon button (a clickable node without text of its own; from the end when
 * negative) beside the text starting with [prefix].
 */
fun ScreenDriver.clickIconOf(prefix: String, n: Int) {
    // Only the node's own Text, not EditableText, so a text field's contents never count as a
    // label.
    fun labels(x: SemanticsNode) = x.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()
    // Depth-first, the node itself first: returns the first node whose own text starts with
    // prefix.
    fun find(x: SemanticsNode): SemanticsNode? =
        x.takeIf { labels(it).any { t -> t.startsWith(prefix) } } ?: x.children.firstNotNullOfOrNull(::find)
    // A clickable node without its own text counts as an icon, and nothing below it is searched.
    // Any other node, labelled clickables included, is searched through.
    fun icons(x: SemanticsNode): List<SemanticsNode> = x.children.flatMap {
        if (it.config.getOrNull(SemanticsActions.OnClick) != null && labels(it).isEmpty()) listOf(it) else icons(it)
    }
    // Dialog roots are searched before the activity's, and the first match wins.
    val holder = windowRoots().firstNotNullOfOrNull(::find) ?: error("no \"$prefix\"")
    // the row holding the text: walk up until it holds icon buttons
    var row: SemanticsNode = holder
    // Turns n into a zero-based index: -1 becomes 0 and -4 becomes 3 counted from the end, while a
    // non-negative n stays as it is.
    val i = if (n < 0) -n - 1 else n
    // Climbs parents until the subtree holds more than i icons. The nearest such ancestor is used,
    // so a card's own row wins over rows further up.
    while (icons(row).size <= i) row = row.parent ?: error("no icon $n by \"$prefix\"")
    // For a negative n the list is reversed, so the index counts back from the last icon.
    icons(row).let { if (n < 0) it.reversed() else it }[i].config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}

/** The Compose roots of the open dialogs and the activity. */
private fun ScreenDriver.windowRoots(): List<SemanticsNode> =
    (ScreenDriver::class.java.getDeclaredMethod("roots").apply { isAccessible = true }.invoke(this) as List<*>).filterIsInstance<SemanticsNode>()
