/*
 * Drives AutoBackupSettingsScreen with TransferViewModel's shared globalState reset before each
 * test. That state is a static value, so without the reset one test's backup state would carry
 * into the next. The tests make, restore and delete a local backup through the page's dialogs,
 * switch automatic backup on and check WorkManager's unique work, and check settings read from and
 * written to the backup_settings preferences.
 */
package app.ui.screens

import android.os.Environment
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.backup.BackupUiState
import app.backup.TransferViewModel
import app.backup.awaitMain
import app.backup.fillSample
import com.mt.pronto.ProntoApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h3000dp")
class AutoBackupSettingsScreenTest {
    private val app = RuntimeEnvironment.getApplication() as ProntoApp

    @Before
    fun reset() {
        TransferViewModel.globalState.value = BackupUiState()
    }

    @Test
    fun localBackupIsCreatedListedRestoredAndDeleted() {
        fillSample(app, app.todoRepository)
        ScreenDriver { AutoBackupSettingsScreen(onNavigateBack = {}) }.use { screen ->
            screen.await("暂无备份")
            screen.click("立即备份")
            screen.await("2 条记忆 · 1 个分组")

            runBlocking { app.todoRepository.deleteTodoById("todo-b") }
            // The first 恢复 is the backup row's button and the second is the dialog's confirm; the
            // same pattern applies to 删除 below.
            screen.click("恢复")
            screen.await("确定要恢复此备份吗")
            screen.click("恢复")
            awaitMain { runBlocking { app.todoRepository.todoDao.getAllTodosList().size } == 2 }

            screen.click("删除")
            screen.await("确定要删除此备份吗")
            screen.click("删除")
            screen.await("暂无备份")
        }
    }

    @Test
    fun switchingAutoBackupOnEnqueuesItsWork() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ScreenDriver { AutoBackupSettingsScreen(onNavigateBack = {}) }.use { screen ->
            screen.await("已关闭自动备份")
            // Switching automatic backup on makes the page show the 每周 frequency.
            screen.toggle()
            screen.await("每周")
        }
        // After the page closes, exactly one work item exists under AUTO_BACKUP_WORK, and it is
        // waiting to run.
        val info = WorkManager.getInstance(app).getWorkInfosForUniqueWork(TransferViewModel.AUTO_BACKUP_WORK).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, info.state)
    }

    // Auto backup left on from before; this run has made no backup yet, so no time is known.
    @Test
    fun autoBackupOnWithoutABackupYetSaysItIsOn() {
        // A stored frequency of 2 shows as 每周 and counts as on, even though no backup time is
        // known.
        app.getSharedPreferences("backup_settings", 0).edit().putInt("auto_backup_frequency", 2).commit()
        ScreenDriver { AutoBackupSettingsScreen(onNavigateBack = {}) }.use { screen ->
            screen.await("每周")
            screen.await("已开启自动备份")
        }
    }

    @Test
    fun requireChargingSwitchIsStoredAndShown() {
        // 仅在充电时备份, on by default, is the page's second switch (AutoBackupColumnContent: BackupSettingsCallback kind 1).
        ScreenDriver { AutoBackupSettingsScreen(onNavigateBack = {}) }.use { screen ->
            screen.await("仅在充电时备份")
            screen.toggle(1)
            // Waits until the shared state shows requireCharging off. After the page closes, the
            // preference must read false; because getBoolean defaults to true, an unwritten key
            // would fail the check.
            awaitMain { !TransferViewModel.globalState.value.requireCharging }
        }
        assertFalse(app.getSharedPreferences("backup_settings", 0).getBoolean("require_charging", true))
    }
}
