package app.backup

import android.content.Context
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Local backups as the auto-backup settings screen drives them. */
@RunWith(RobolectricTestRunner::class)
class LocalBackupTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        // globalState is shared by every TransferViewModel, so a message or list left by an
        // earlier test is cleared first.
        TransferViewModel.globalState.value = BackupUiState()
    }

    @Test
    fun createListRestoreDeleteKeepingThree() {
        val repository = newRepository(context)
        fillSample(context, repository)
        val vm = TransferViewModel(context, repository)
        repeat(4) {
            vm.createLocalBackup()
            awaitMain { vm.uiState.value.resultMessage != null }
            assertEquals("备份成功", vm.uiState.value.resultMessage)
            // Clearing the message lets the next round's await wait for a fresh result instead of
            // the old one.
            vm.clearResultMessage()
            // The short pause keeps backup timestamps distinct, so ordering and pruning do not
            // depend on ties.
            Thread.sleep(5)
        }
        val listed = vm.searchState.value
        // Four backups under a limit of three leave three, sorted newest first.
        assertEquals(3, listed.size)
        assertEquals(listed.sortedByDescending { it.timestamp }, listed)
        assertEquals(2, listed.first().todoCount)
        assertEquals(1, listed.first().groupCount)

        runBlocking { repository.deleteTodoById("todo-b") }
        vm.restoreBackup(listed.first())
        awaitMain { vm.uiState.value.resultMessage != null }
        assertEquals("恢复成功：2 条记忆", vm.uiState.value.resultMessage)
        runBlocking { assertEquals(setOf("todo-a", "todo-b"), repository.todoDao.getAllTodos().map { it.id }.toSet()) }

        vm.deleteBackup(listed.first())
        awaitMain { vm.searchState.value.size == 2 }
        // Deleting the newest leaves the other two in their previous order.
        assertEquals(listed.drop(1), vm.searchState.value)
    }
}
