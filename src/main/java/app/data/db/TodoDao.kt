package app.data.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import com.mt.pronto.data.model.TodoItem

/**
 * DAO of the `todos` table. Its queries are the lambdas [TodoQueryFunction], [SqlQueryAction] and
 * [TodoDaoTask], run on [db]; the writes go through the three adapters.
 */
abstract class TodoDao(val db: RoomDatabase) {
    val database: RoomDatabase get() = db

    abstract val todoInserter: EntityInsertAdapter<Any>

    abstract val todoDeleter: EntityDeleteOrUpdateAdapter<Any>

    abstract val todoUpdater: EntityDeleteOrUpdateAdapter<Any>

    /**
     * The cast is unchecked: the element type is only as right as the rows that kind 6 builds, and
     * a mismatch surfaces later, where an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getAllTodos(): List<TodoItem> =
        performSuspending(db, true, false, TodoQueryFunction(6)) as List<TodoItem>

    /**
     * Each call runs the query afresh; nothing is cached between calls.
     */
    suspend fun getAllTodosOnce(): List<TodoItem> = getAllTodos()

    suspend fun getAllTodosList(): List<TodoItem> = getAllTodos()

    @Suppress("UNCHECKED_CAST")
    suspend fun getAllIds(): List<String> =
        performSuspending(db, true, false, TodoQueryFunction(1)) as List<String>

    @Suppress("UNCHECKED_CAST")
    suspend fun getAllAnalyzingTodos(): List<TodoItem> =
        performSuspending(db, true, false, TodoQueryFunction(8)) as List<TodoItem>

    suspend fun deleteAll() {
        // This runs inside a write transaction, so a failure partway leaves the table as it was.
        performSuspending(db, false, true, TodoQueryFunction(5))
    }
}
