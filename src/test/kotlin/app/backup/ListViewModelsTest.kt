package app.backup

import ai.todo.analysis.TodoRepository
import android.app.Application
import android.os.Looper
import androidx.room.Room
import com.mt.pronto.data.db.TodoDatabase
import com.mt.pronto.data.model.TodoItem
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListViewModelsTest {
    /**
     * In-memory and created per test instance, so each test starts with no rows and nothing
     * outlives close().
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TodoDatabase::class.java).build()
    private val repository = TodoRepository(db.getTodoDao(), db.getGroupDao(), db.getCrossRefDao(), db.getSubItemDao())

    @After
    fun close() = db.close()

    // The view models collect on the main looper (the search debounce runs on its clock); Room
    // emits from its own threads.
    private fun <T> StateFlow<T>.await(predicate: (T) -> Boolean): T {
        // Up to 300 rounds. Each round moves the main looper's clock 20 ms so debounced and posted
        // work runs, then sleeps 10 ms of real time for Room's threads. That gives about 6 s of
        // looper time and 3 s of wall time before failing.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (predicate(value)) return value
            Thread.sleep(10)
        }
        // fail reports the last value seen; the throw after it only gives this path a type, since
        // fail is declared to return nothing.
        fail("last value: $value")
        throw AssertionError()
    }

    @Test
    fun timelineShowsTodosWithAReminderUntilTheReminderIsRemoved() {
        val withReminder = TodoItem(title = "Dentist", reminderTime = 5_000L)
        runBlocking {
            repository.insertTodo(withReminder)
            repository.insertTodo(TodoItem(title = "Note"))
        }
        val viewModel = MainViewModelFactory(repository, 2).create(TimelineViewModel::class.java)
        viewModel.todos.await { it.map { todo -> todo.id } == listOf(withReminder.id) }
        // By the time the list matches, loading has already finished.
        assertEquals(false, viewModel.isLoading.value)

        runBlocking { repository.removeReminder(withReminder) }
        viewModel.todos.await { it.isEmpty() }
    }

    @Test
    fun searchFindsGroupsAndTodosAsTheQueryChanges() {
        val todo = TodoItem(title = "Concert ticket")
        runBlocking {
            repository.insertTodo(todo)
            val group = repository.createGroup("Concerts", "")
            repository.insertCrossRef(todo.id, group.id)
        }
        val viewModel = MainViewModelFactory(repository, 1).create(SearchViewModel::class.java)
        viewModel.onQueryChange("Concert")
        val results = viewModel.results.await { it.size == 2 }
        assertEquals("Concerts", (results[0] as GroupResult).group.name)
        assertEquals(1, (results[0] as GroupResult).todoCount)
        assertEquals(todo.id, (results[1] as TodoResult).todo.id)
        // isSearching must settle back to false once the debounced search has delivered.
        viewModel.isSearching.await { !it }

        // A query of a single space clears the results instead of matching every title.
        viewModel.onQueryChange(" ")
        viewModel.results.await { it.isEmpty() }
    }

    @Test
    fun aDateWordLimitsTheSearchToThatDay() {
        val today = TodoItem(title = "Parcel A")
        // Three days back is 3 × 86,400,000 ms, so this item falls outside today.
        val older = TodoItem(title = "Parcel B", createdAt = System.currentTimeMillis() - 3 * 86_400_000L)
        runBlocking {
            repository.insertTodo(today)
            repository.insertTodo(older)
        }
        val viewModel = SearchViewModel(repository)
        // Both titles contain Parcel; the date word in front narrows the match to items created
        // today.
        viewModel.onQueryChange("今天 Parcel")
        val results = viewModel.results.await { it.isNotEmpty() }
        assertEquals(listOf(today.id), results.map { (it as TodoResult).todo.id })
    }

    @Test
    fun groupsTabListsGroupsWithTheirTodos() {
        val todo = TodoItem(title = "Passport")
        val travel = runBlocking {
            repository.insertTodo(todo)
            repository.createGroup("Empty", "")
            repository.createGroup("Travel", "").also { repository.addToGroup(listOf(todo.id), it.id) }
        }
        val viewModel = MainViewModelFactory(repository, 0).create(GroupsViewModel::class.java)
        // Both groups are listed, the empty one included.
        viewModel.groups.await { it.size == 2 }
        val filled = viewModel.filteredGroups.await { it.isNotEmpty() }
        // filteredGroups is keyed by group id and keeps only the group that has a member, so Empty
        // is absent.
        assertEquals(listOf(travel.id), filled.keys.toList())
        assertEquals(listOf(todo.id), filled.values.single().map { it.id })
        assertEquals(false, viewModel.enabled.value)
    }

    @Test
    fun folderShowsItsGroupAndFollowsMembership() {
        val inside = TodoItem(title = "Boarding pass")
        val outside = TodoItem(title = "Groceries")
        val groupId = runBlocking {
            repository.insertTodo(inside)
            repository.insertTodo(outside)
            repository.createGroup("Flight", "").id.also { repository.addToGroup(listOf(inside.id), it) }
        }
        // This factory from app.viewmodel is bound to the one group id created above.
        val viewModel = app.viewmodel.FolderViewModelFactory(repository, groupId).create(FolderViewModel::class.java)
        viewModel.folder.await { it?.name == "Flight" }
        viewModel.groups.await { it.map { todo -> todo.id } == listOf(inside.id) }
        viewModel.count.await { it.size == 2 }

        // Removing the membership must empty the list through the same live flow.
        runBlocking { repository.removeFromGroup(inside.id, groupId) }
        viewModel.groups.await { it.isEmpty() }
    }
}
