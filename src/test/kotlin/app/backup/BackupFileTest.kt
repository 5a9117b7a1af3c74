/*
 * Exports the sample data to a .pronto zip through TransferViewModel and MediaStore, then imports
 * it into fresh in-memory repositories by merge, by replace and by selection. Hand-built zips
 * check that a newer database version is refused and that a damaged data file is reported. export
 * and import drive the view model as the screens do, and awaitMain runs the main looper until the
 * expected ui or dialog state appears.
 */
package app.backup

import android.content.Context
import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.viewModelScope
import org.robolectric.RuntimeEnvironment
import app.backup2.BackupArchive
import app.backup2.ReplaceStrategy
import com.mt.pronto.data.backup.BackupStats
import app.backup2.MergeStrategy
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Export to a .pronto file and import it again, as the backup screens drive the view model. */
@RunWith(RobolectricTestRunner::class)
class BackupFileTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        TransferViewModel.globalState.value = BackupUiState()
    }

    /** 导出备份 on the backup screen: the file lands in Download/Pronto through MediaStore. */
    private fun export(): Uri {
        val source = newRepository(context)
        fillSample(context, source)
        val vm = TransferViewModel(context, source)
        vm.exportAll()
        awaitMain { vm.uiState.value.resultMessage != null }
        val message = vm.uiState.value.resultMessage!!
        assertTrue(message, message.startsWith("导出成功：2 条记忆，已保存到 Download/Pronto/pronto_backup_"))
        vm.clearResultMessage()
        val downloads = MediaStore.Downloads.getContentUri("external_primary")
        // The file name is the part of the message after its last slash; the query finds it by
        // TITLE, and moveToLast takes the last matching row.
        val name = message.substringAfterLast("/")
        context.contentResolver.query(downloads, arrayOf(MediaStore.MediaColumns._ID), "${MediaStore.MediaColumns.TITLE} = ?", arrayOf(name), null)!!.use { c ->
            c.moveToLast()
            return ContentUris.withAppendedId(downloads, c.getLong(0))
        }
    }

    /** Reads the file as the import screen does, then confirms the import with [strategy]. */
    private fun import(vm: TransferViewModel, file: Uri, strategy: app.util2.ListFactory, todoIds: Set<String>? = null) {
        vm.clearResultMessage()
        vm.importFile(file.toString())
        // importFile reads the file in the background; once backupData appears, the strategy can
        // be set.
        awaitMain { vm.dialogState.value.backupData != null }
        vm.updateImportStrategy(strategy)
        todoIds?.let { ids -> vm.dialogState.value.selectedTodoIds.filter { it !in ids }.forEach { vm.toggleTodo(it) } }
        val s = vm.dialogState.value
        // A result message marks the end of the launched import.
        vm.viewModelScope.launch(block = ImportBackup(vm, s.manifest!!, s.backupData!!, s, null))
        awaitMain { vm.uiState.value.resultMessage != null }
    }

    @Test
    fun exportWritesManifestFirstThenDataAndImages() {
        val file = export()
        val names = ZipInputStream(context.contentResolver.openInputStream(file)).use { zip ->
            generateSequence { zip.nextEntry }.map { it.name }.toList()
        }
        assertEquals(listOf("manifest.json", "data.json", "images/todo-a.png"), names)
        // readManifest takes a FileInputStream, so the resolver's stream is cast to one.
        val manifest = context.contentResolver.openInputStream(file)!!.use { BackupArchive.readManifest(it as java.io.FileInputStream) }!!
        assertEquals(24, manifest.databaseVersion)
        assertEquals(BackupStats(2, 1, 1), manifest.stats)
    }

    @Test
    fun mergeAndReplaceBringTheBackupBack() {
        val file = export()
        val merged = newRepository(context)
        import(TransferViewModel(context, merged), file, MergeStrategy.INSTANCE)
        runBlocking {
            assertEquals(setOf("todo-a", "todo-b"), merged.todoDao.getAllTodos().map { it.id }.toSet())
            assertEquals(listOf("group-1"), merged.groupDao.getAllGroups().map { it.id })
            assertEquals(1, merged.getAllCrossRefs().size)
            val image = File(merged.getTodoById("todo-a")!!.imagePath!!)
            assertEquals(listOf<Byte>(1, 2, 3, 4), image.readBytes().toList())
        }

        val replaced = newRepository(context)
        runBlocking {
            // Rows that are not in the backup; after replace, the id sets below must hold only the
            // backup's rows.
            replaced.insertTodo(com.mt.pronto.data.model.TodoItem(id = "old", title = "old"))
            replaced.saveGroup(com.mt.pronto.data.model.Group(id = "old-group", name = "old"))
        }
        import(TransferViewModel(context, replaced), file, ReplaceStrategy.INSTANCE)
        runBlocking {
            assertEquals(setOf("todo-a", "todo-b"), replaced.todoDao.getAllTodos().map { it.id }.toSet())
            assertEquals(listOf("group-1"), replaced.groupDao.getAllGroups().map { it.id })
        }
    }

    @Test
    fun mergeKeepsTheImageOfTheLocalTodoWithTheSameId() {
        val file = export()
        val target = newRepository(context)
        val local = File(context.filesDir, "todo_images/todo-a.png").apply { writeBytes(byteArrayOf(9, 9)) }
        runBlocking { target.insertTodo(com.mt.pronto.data.model.TodoItem(id = "todo-a", title = "mine", imagePath = local.absolutePath)) }
        import(TransferViewModel(context, target), file, MergeStrategy.INSTANCE)
        runBlocking { assertEquals(local.absolutePath, target.getTodoById("todo-a")!!.imagePath) }
        assertEquals(listOf<Byte>(9, 9), local.readBytes().toList())
    }

    @Test
    fun selectiveImportBringsOnlyTheChosenTodo() {
        val file = export()
        val target = newRepository(context)
        import(TransferViewModel(context, target), file, MergeStrategy.INSTANCE, setOf("todo-b"))
        runBlocking { assertEquals(listOf("todo-b"), target.todoDao.getAllTodos().map { it.id }) }
    }

    /**
     * Builds a .pronto zip with only a manifest and a data entry, no images.
     */
    private fun zip(file: File, manifest: String, data: String) {
        ZipOutputStream(FileOutputStream(file)).use { zip ->
            zip.putNextEntry(ZipEntry("manifest.json")); zip.write(manifest.toByteArray()); zip.closeEntry()
            zip.putNextEntry(ZipEntry("data.json")); zip.write(data.toByteArray()); zip.closeEntry()
        }
    }

    @Test
    fun newerVersionIsRefusedWithItsMessage() {
        val file = File(context.cacheDir, "newer.pronto")
        // databaseVersion 25 is one above the 24 that export writes.
        zip(file, """{"appVersion":"9.0","databaseVersion":25,"exportTime":1,"deviceName":"x","stats":{}}""",
            """{"todos":[],"groups":[],"todoGroupRelations":[]}""")
        val vm = TransferViewModel(context, newRepository(context))
        vm.importFile(Uri.fromFile(file).toString())
        awaitMain { vm.uiState.value.showIncompatibleDialog }
        assertEquals("备份文件数据库版本较新，请更新应用后重试", vm.uiState.value.incompatibleMessage)
        // The refused file is never loaded into dialogState.
        assertNull(vm.dialogState.value.backupData)
    }

    @Test
    fun damagedFileReportsItsParseError() {
        val file = File(context.cacheDir, "damaged.pronto")
        // The data entry breaks off inside a string, so JSON parsing fails although the manifest
        // is well formed.
        zip(file, """{"appVersion":"2.0.5","databaseVersion":24,"exportTime":1,"deviceName":"x","stats":{}}""", """{"todos":[{"id":""")
        val vm = TransferViewModel(context, newRepository(context))
        vm.importFile(Uri.fromFile(file).toString())
        awaitMain { vm.uiState.value.resultMessage != null }
        val message = vm.uiState.value.resultMessage!!
        assertTrue(message, message.startsWith("读取备份文件失败：") && message.contains("JSON"))
    }
}
