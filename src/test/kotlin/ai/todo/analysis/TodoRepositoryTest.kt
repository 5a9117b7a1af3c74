package ai.todo.analysis

import android.app.Application
import androidx.room.Room
import com.mt.pronto.data.db.TodoDatabase
import com.mt.pronto.data.model.TodoCategory
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.data.model.TodoSubItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TodoRepositoryTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TodoDatabase::class.java).build()
    private val repository = TodoRepository(db.getTodoDao(), db.getGroupDao(), db.getCrossRefDao(), db.getSubItemDao())

    @After
    fun close() = db.close()

    @Test
    fun todoWithSubItemAndGroupGoesThroughItsLife() = runBlocking {
        val group = repository.createGroup("Trips", "travel")
        val todo = TodoItem(title = "Train to Shanghai", category = "TICKET")
        repository.insertTodo(todo)
        val ticket = TodoSubItem(parentId = todo.id, subType = "TICKET", triggerUi = "STATUS_BAR", title = "G7901")
        repository.saveSubItem(ticket)
        repository.insertCrossRef(todo.id, group.id)

        // Found by its title and by its group's name; the group search counts its todos.
        assertEquals(listOf(todo.id), repository.searchTodos("Shanghai", null, null).first().map { it.id })
        assertEquals(listOf(todo.id), repository.searchTodos("Trip", null, null).first().map { it.id })
        assertEquals(listOf(group to 1), repository.getGroupAssignmentsForTodo("Trip"))

        // The copied ticket keeps its id, so after saveEdits there is still one sub-item, now with
        // the new content.
        repository.saveEdits(todo.id, "Train to Hangzhou", "Seat 5A", TodoCategory.TICKET, null, listOf(ticket.copy(content = "5A")))
        assertEquals("Train to Hangzhou", repository.getTodoById(todo.id)!!.title)
        assertEquals("Seat 5A", repository.getTodoById(todo.id)!!.displayContent)
        assertEquals("5A", repository.getSubItems(todo.id).single().content)

        repository.toggleCompleted(todo.id)
        assertTrue(repository.getTodoById(todo.id)!!.isCompleted)

        repository.stampTodoModified(todo.id)
        assertEquals(listOf(todo.id), repository.archived.first().map { it.id })
        assertTrue(repository.getAllTodos().first().isEmpty())

        repository.restoreFromArchive(repository.getTodoById(todo.id)!!)
        assertEquals(listOf(todo.id), repository.getAllTodos().first().map { it.id })

        repository.deleteTodo(repository.getTodoById(todo.id)!!)
        assertNull(repository.getTodoById(todo.id))
        assertTrue(repository.getSubItems(todo.id).isEmpty())
        assertTrue(repository.getAllCrossRefs().isEmpty())
    }

    @Test
    fun searchKeepsToTheDateRangeAndLeavesArchivedTodosOut() = runBlocking {
        val early = TodoItem(title = "Pick up parcel", createdAt = 100L)
        val late = TodoItem(title = "Parcel locker", description = "code 4411", createdAt = 300L)
        val archived = TodoItem(title = "Old parcel", createdAt = 200L, isArchived = true)
        listOf(early, late, archived).forEach { repository.insertTodo(it) }

        assertEquals(listOf(late.id, early.id), repository.searchTodos("arcel", null, null).first().map { it.id })
        // Lower bound 200 keeps late (300) and drops early (100); "parcel" finds "Parcel locker",
        // so matching ignores case.
        assertEquals(listOf(late.id), repository.searchTodos("parcel", 200L, null).first().map { it.id })
        assertEquals(listOf(early.id), repository.searchTodos("parcel", null, 200L).first().map { it.id })
        // Bounds 300 to 301 still return late, created at 300, so the lower bound is inclusive,
        // and the match is on its description.
        assertEquals(listOf(late.id), repository.searchTodos("4411", 300L, 301L).first().map { it.id })
    }
}
