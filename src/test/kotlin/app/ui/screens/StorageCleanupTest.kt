package app.ui.screens

import ai.todo.analysis.TodoRepository
import android.app.Application
import androidx.room.Room
import com.mt.pronto.data.db.TodoDatabase
import com.mt.pronto.data.model.TodoItem
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorageCleanupTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, TodoDatabase::class.java).build()
    private val repository = TodoRepository(db.getTodoDao(), db.getGroupDao(), db.getCrossRefDao(), db.getSubItemDao())

    @After
    fun close() = db.close()

    // Cleaning unused images removes only the files no todo points at.
    @Test
    fun unusedImagesCleanupRemovesOnlyUnusedFiles() = runBlocking {
        val images = File(app.filesDir, "todo_images").apply { mkdirs() }
        val used = File(images, "used.jpg").apply { writeText("a") }
        val unused = File(images, "unused.jpg").apply { writeText("b") }
        val oldShot = File(app.filesDir, "screenshot_1.jpg").apply { writeText("c") }
        val other = File(app.filesDir, "notes.txt").apply { writeText("d") }
        repository.insertTodo(TodoItem(title = "Photo", imagePath = used.absolutePath))

        // 2 is unused.jpg plus screenshot_1.jpg. notes.txt sits in the same folder as the
        // screenshot yet survives, so the job must not delete every unreferenced file in filesDir.
        assertEquals(2, CleanupUnusedFilesJob(app, repository).execute())

        assertTrue(used.exists())
        assertTrue(other.exists())
        assertFalse(unused.exists())
        assertFalse(oldShot.exists())
    }

    // A reference to a missing image is cleared; a todo whose image exists keeps it.
    @Test
    fun brokenImageReferencesAreCleared() = runBlocking {
        val kept = File(app.filesDir, "kept.jpg").apply { writeText("a") }
        val broken = repository.insertTodo(TodoItem(title = "Lost", imagePath = File(app.filesDir, "gone.jpg").absolutePath))
        val fine = repository.insertTodo(TodoItem(title = "Here", imagePath = kept.absolutePath))

        assertEquals(1, fixBrokenImages(repository))

        assertNull(repository.getTodoById(broken)?.imagePath)
        assertEquals(kept.absolutePath, repository.getTodoById(fine)?.imagePath)
    }

    // A backup missing data.json, or not a zip at all, is removed; a whole one and other files stay.
    @Test
    fun corruptedBackupsAreRemovedAndWholeOnesKept() = runBlocking {
        val dir = File(app.filesDir, "local_backups").apply { mkdirs() }
        // Writes a zip into the backups folder with one entry per given name, each holding "{}".
        fun zip(name: String, vararg entries: String) = File(dir, name).apply {
            ZipOutputStream(outputStream()).use { out -> entries.forEach { out.putNextEntry(ZipEntry(it)); out.write("{}".toByteArray()); out.closeEntry() } }
        }
        val whole = zip("backup_a.pronto", "manifest.json", "data.json")
        val noData = zip("backup_b.pronto", "manifest.json")
        val notZip = File(dir, "backup_c.pronto").apply { writeText("not a zip") }
        // notes.zip also lacks data.json but must be kept, so the cleaner has to choose files by
        // name as well as by content.
        val other = zip("notes.zip", "x.txt")

        // 2 is backup_b (no data.json) plus backup_c (not a zip).
        assertEquals(2, CorruptedBackupCleaner(app).clean())

        assertTrue(whole.exists())
        assertTrue(other.exists())
        assertFalse(noData.exists())
        assertFalse(notZip.exists())
    }
}
