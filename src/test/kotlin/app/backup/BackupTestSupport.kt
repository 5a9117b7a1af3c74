package app.backup

import ai.todo.analysis.TodoRepository
import android.content.Context
import android.os.Looper
import com.mt.pronto.data.model.Group
import com.mt.pronto.data.model.TodoGroupCrossRef
import com.mt.pronto.data.model.TodoItem
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds (the view model works on Main and IO). */
fun awaitMain(timeoutMs: Long = 20_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        if (System.currentTimeMillis() > end) fail("timed out")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Two todos, the first with an image, in one group. */
fun fillSample(context: Context, repository: TodoRepository): List<TodoItem> = runBlocking {
    val image = File(context.filesDir, "todo_images/pic.png").apply {
        parentFile!!.mkdirs()
        writeBytes(byteArrayOf(1, 2, 3, 4))
    }
    val a = TodoItem(id = "todo-a", title = "buy milk", imagePath = image.absolutePath)
    val b = TodoItem(id = "todo-b", title = "call mum")
    val group = Group(id = "group-1", name = "home")
    repository.saveGroup(group)
    repository.insertTodo(a)
    repository.insertTodo(b)
    repository.insertCrossRef(a.id, group.id)
    listOf(a, b)
}

/** A fresh app database in memory and the repository over it. */
fun newRepository(context: Context): TodoRepository {
    val db = androidx.room.Room.inMemoryDatabaseBuilder(context, com.mt.pronto.data.db.TodoDatabase::class.java).build()
    return TodoRepository(db.todoDao(), db.groupDao(), db.crossRefDao(), db.subItemDao())
}

/** The repository over the app's database file, which the automatic backup reads. */
fun appRepository(context: Context): TodoRepository {
    val db = androidx.room.Room.databaseBuilder(context, com.mt.pronto.data.db.TodoDatabase::class.java, "pronto_database").build()
    return TodoRepository(db.todoDao(), db.groupDao(), db.crossRefDao(), db.subItemDao())
}
