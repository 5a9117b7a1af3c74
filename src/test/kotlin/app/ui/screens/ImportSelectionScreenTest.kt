package app.ui.screens

import android.content.ContentUris
import android.provider.MediaStore
import app.backup.BackupUiState
import app.backup.TransferViewModel
import app.backup.awaitMain
import app.backup.fillSample
import app.backup.newRepository
import com.mt.pronto.ProntoApp
import com.mt.pronto.data.model.TodoItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h3000dp")
class ImportSelectionScreenTest {
    private val app = RuntimeEnvironment.getApplication() as ProntoApp

    /** A .pronto file of two todos (one with an image) in one group, exported from another database. */
    private fun exportedFile(): String {
        // Resets the shared transfer state, so a result message left by an earlier test cannot end
        // the wait below.
        TransferViewModel.globalState.value = BackupUiState()
        val vm = TransferViewModel(app, newRepository(app).also { fillSample(app, it) })
        vm.exportAll()
        awaitMain { vm.uiState.value.resultMessage != null }
        // The result message ends with the saved path. Its last segment is the file name, which is
        // matched against the TITLE column.
        val name = vm.uiState.value.resultMessage!!.substringAfterLast("/")
        vm.clearResultMessage()
        val downloads = MediaStore.Downloads.getContentUri("external_primary")
        app.contentResolver.query(downloads, arrayOf(MediaStore.MediaColumns._ID), "${MediaStore.MediaColumns.TITLE} = ?", arrayOf(name), null)!!.use {
            // If several rows share that title, the last row the cursor returns is used.
            it.moveToLast()
            return ContentUris.withAppendedId(downloads, it.getLong(0)).toString()
        }
    }

    @Test
    fun chosenTodoComesBackWithReplace() {
        val file = exportedFile()
        runBlocking { app.todoRepository.insertTodo(TodoItem(id = "old", title = "old")) }
        var closed = false
        ScreenDriver { ImportSelectionScreen(onNavigateBack = { closed = true }, uriString = file) }.use { screen ->
            // new items come preselected
            screen.await("开始导入 (2 条记忆, 1 个分组)")
            assertTrue(screen.texts().containsAll(listOf("buy milk", "call mum", "home", "合并数据", "覆盖数据")))
            // Switches the strategy from merge to replace before anything is imported.
            screen.click("覆盖数据")
            screen.click("buy milk")
            screen.await("开始导入 (1 条记忆, 1 个分组)")
            screen.click("开始导入")
            awaitMain { closed }
        }
        runBlocking {
            assertEquals(listOf("todo-b"), app.todoRepository.todoDao.getAllTodosList().map { it.id })
            assertEquals(listOf("group-1"), app.todoRepository.groupDao.getAllGroups().map { it.id })
        }
    }
}
