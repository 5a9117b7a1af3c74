package app.data.db

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.util.performSuspending
import org.robolectric.RuntimeEnvironment
import com.mt.pronto.data.db.TodoDatabase
import com.mt.pronto.data.model.TodoGroupCrossRef
import com.mt.pronto.data.model.TodoItem
import db.Migrations
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TodoDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Set by open(); stays null if a test stops before opening, which close() allows for.
     */
    private var database: TodoDatabase? = null

    // Built as app/ui2/AppDependencyProvider builds it.
    private fun open(): TodoDatabase =
        Room.databaseBuilder(context, TodoDatabase::class.java, "pronto_database")
            .addMigrations(
                Migrations.MIGRATION_1_2, Migrations.MIGRATION_2_3, Migrations.MIGRATION_3_4,
                Migrations.MIGRATION_4_5, Migrations.MIGRATION_5_6, Migrations.MIGRATION_6_7,
                Migrations.MIGRATION_7_8, Migrations.MIGRATION_8_9, Migrations.MIGRATION_9_10,
                Migrations.MIGRATION_10_11, Migrations.MIGRATION_11_12, Migrations.MIGRATION_12_13,
                Migrations.MIGRATION_13_14, Migrations.MIGRATION_14_15, Migrations.MIGRATION_15_16,
                Migrations.MIGRATION_16_17, Migrations.MIGRATION_17_18, Migrations.MIGRATION_18_19,
                Migrations.MIGRATION_19_20, Migrations.MIGRATION_20_21, Migrations.MIGRATION_21_22,
                Migrations.MIGRATION_22_23, Migrations.MIGRATION_23_24,
            ).build().also { database = it }

    @After
    fun close() {
        database?.close()
    }

    @Test
    fun opensAtVersion24AndReadsBackAWrittenTodo() = runBlocking {
        val db = open()
        val todo = TodoItem(title = "Buy milk", category = "DINING", reminderTime = 1234L)
        // The flags ask for a writable connection inside a transaction for the insert; the reads
        // below use a read-only connection without one.
        performSuspending(db, false, true, TodoItemTransaction(db.getTodoDao(), todo, 0))

        val read = performSuspending(db, true, false, SqlQueryAction(todo.id, 13))
        // The row read back by id must equal the written item in every field, category and
        // reminder included.
        assertEquals(todo, read)
        // The SQLite user version shows the schema ended at 24.
        assertEquals(24, db.openHelper.readableDatabase.version)
    }

    @Test
    fun version19DatabaseOpensThroughTheMigrations() = runBlocking {
        // Version 19: integer todo ids, cross references pointing at them, no sub-item table.
        val file = context.getDatabasePath("pronto_database")
        file.parentFile!!.mkdirs()
        // use closes this raw connection before Room opens the same file.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE todos (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, title TEXT NOT NULL, description TEXT, category TEXT NOT NULL, imagePath TEXT, isCompleted INTEGER NOT NULL, createdAt INTEGER NOT NULL, completedAt INTEGER, notificationId INTEGER NOT NULL, showInWidget INTEGER NOT NULL, isLiveUpdate INTEGER NOT NULL, reminderTime INTEGER, isImmediateLiveUpdate INTEGER NOT NULL, isAIGenerated INTEGER NOT NULL, aiAnalyzedAt INTEGER, isAIAnalyzing INTEGER NOT NULL, aiAnalysisFailed INTEGER NOT NULL, aiAnalysisStartedAt INTEGER, aiRetryCount INTEGER NOT NULL, aiMaxRetries INTEGER NOT NULL, aiSourceText TEXT, aiAnalysisType TEXT, aiAnalysisData TEXT, relatedTodoIds TEXT, groupId TEXT, folderId TEXT, isArchived INTEGER NOT NULL, archivedAt INTEGER, processingToken TEXT, aiCancelledAt INTEGER)")
            old.execSQL("CREATE TABLE groups (id TEXT PRIMARY KEY NOT NULL, name TEXT NOT NULL, description TEXT, createdAt INTEGER NOT NULL, updatedAt INTEGER NOT NULL)")
            old.execSQL("CREATE TABLE todo_group_cross_ref (todoId INTEGER NOT NULL, groupId TEXT NOT NULL, addedAt INTEGER NOT NULL, PRIMARY KEY(todoId, groupId))")
            old.execSQL("INSERT INTO todos VALUES (7, 'Ticket', NULL, 'TICKET', NULL, 1, 100, 200, 0, 1, 0, NULL, 0, 0, NULL, 0, 0, NULL, 0, 10, NULL, NULL, NULL, '7', NULL, NULL, 0, NULL, NULL, NULL)")
            old.execSQL("INSERT INTO groups VALUES ('g1', 'Trips', NULL, 1, 1)")
            old.execSQL("INSERT INTO todo_group_cross_ref VALUES (7, 'g1', 5)")
            // A user version of 19 makes Room apply steps 19_20 through 23_24 on open.
            old.version = 19
        }

        val db = open()
        @Suppress("UNCHECKED_CAST")
        val todos = performSuspending(db, true, false, TodoQueryFunction(6)) as List<TodoItem>
        val todo = todos.single()
        // The integer id is replaced by a new text id, so "7" must not survive.
        assertNotEquals("7", todo.id)
        assertEquals("Ticket", todo.title)
        // updatedAt, absent from the version 19 table, ends up equal to createdAt: 100.
        assertEquals(100L, todo.updatedAt)
        // The old id in relatedTodoIds follows the todo to its new id; step 22_23 clears completion.
        assertEquals(todo.id, todo.relatedTodoIds)
        assertFalse(todo.isCompleted)
        val refs = performSuspending(db, true, false, TodoQueryFunction(9))
        // The cross reference now points at the new id and keeps group g1 and addedAt 5.
        assertEquals(listOf(TodoGroupCrossRef(todo.id, "g1", 5)), refs)
        assertEquals(24, db.openHelper.readableDatabase.version)
    }
}
