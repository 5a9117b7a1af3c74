package app.ui.screens

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import app.backup.BackupUiState
import app.backup.TransferViewModel
import app.backup.fillSample
import com.mt.pronto.ProntoApp
import java.util.zip.ZipInputStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h3000dp")
class BackupMigrationScreenTest {
    private val app = RuntimeEnvironment.getApplication() as ProntoApp

    @Test
    fun exportWritesAProntoFileAndImportPicksOne() {
        TransferViewModel.globalState.value = BackupUiState()
        fillSample(app, app.todoRepository)
        var picked: Uri? = null
        val opened = mutableListOf<String>()
        // the routes in the order the nav graph hands them on: device migration, then auto backup
        ScreenDriver { BackupMigrationScreen({}, { opened += "DeviceMigration" }, { opened += "AutoBackupSettings" }, { picked = it }) }.use { screen ->
            screen.click("备份设置")
            screen.click("在同一网络下迁移数据到其他设备")
            assertEquals(listOf("AutoBackupSettings", "DeviceMigration"), opened)
            screen.click("导出备份")
            // the result shows as a toast
            val toast = screen.awaitValue { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() }
            assertEquals(true, toast.startsWith("导出成功：2 条记忆，已保存到 Download/Pronto/pronto_backup_"))
            val name = toast.substringAfterLast("/")
            val downloads = MediaStore.Downloads.getContentUri("external_primary")
            val file = app.contentResolver.query(downloads, arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.RELATIVE_PATH), "${MediaStore.MediaColumns.TITLE} = ?", arrayOf(name), null)!!.use { c ->
                c.moveToLast()
                Triple(android.content.ContentUris.withAppendedId(downloads, c.getLong(0)), c.getString(1), c.getString(2))
            }
            val names = ZipInputStream(app.contentResolver.openInputStream(file.first)).use { zip ->
                generateSequence { zip.nextEntry }.map { it.name }.toList()
            }
            assertEquals(listOf("manifest.json", "data.json", "images/todo-a.png"), names)

            // 从文件导入 opens the document picker; the picked file goes to the caller (the import screen's route)
            screen.click("从文件导入")
            val request = screen.nextStartedActivityForResult()
            assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
            screen.answer(request, Intent().setData(file.first))
            assertEquals(file.first, picked)
        }
    }
}
