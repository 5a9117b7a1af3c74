package app.backup2

import ai.todo.analysis.TodoRepository
import android.content.Context
import android.net.Uri
import com.mt.pronto.data.backup.BackupData
import com.mt.pronto.data.backup.BackupManifest
import com.mt.pronto.data.backup.BackupStats
import app.util2.ListFactory
import com.mt.pronto.data.model.TodoItem
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * Stateless apart from the shared json configuration, so its methods can be called from any
 * coroutine; the suspend variants switch to Dispatchers.IO themselves.
 */
object BackupArchive {

    /**
     * ignoreUnknownKeys lets decoding skip keys that the serializable classes don't declare, and
     * encodeDefaults writes default-valued fields too, so every field appears in the archive.
     */
    val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        prettyPrint = true
    }

    /**
     * 从文件路径读取备份的 manifest。
     */
    suspend fun readManifestFromPath(
        context: Context,
        path: String
    ): Result<BackupManifest?> = withContext(Dispatchers.IO) {
        // A missing file makes FileInputStream throw, which becomes a failed Result. A readable
        // file that isn't a valid archive, or has no manifest, gives a successful Result holding
        // null.
        runCatching { readManifest(FileInputStream(path)) }
    }

    /**
     * 把当前数据导出到指定 Uri。
     */
    suspend fun exportBackup(
        context: Context,
        repository: TodoRepository,
        uri: Uri
    ): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            // A null stream is turned into BackupException, which runCatching reports as a
            // failure; a non-null stream is closed by writeBackup's use block.
            val output = context.contentResolver.openOutputStream(uri) ?: throw BackupException()
            val todos = repository.todoDao.getAllTodos()
            val data = BackupData(
                todos = todos,
                groups = repository.getAllGroups(),
                todoGroupRelations = repository.getAllTodoGroupRelations()
            )
            writeBackup(output, BackupManifest(), data, todos)
        }
    }

    /**
     * 把当前数据导出到指定路径的文件。
     */
    suspend fun exportBackupToFile(
        context: Context,
        repository: TodoRepository,
        path: String
    ): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val file = File(path)
            // parentFile is null for a bare file name, in which case no directory is created.
            file.parentFile?.mkdirs()
            val todos = repository.todoDao.getAllTodos()
            val data = BackupData(
                todos = todos,
                groups = repository.getAllGroups(),
                todoGroupRelations = repository.getAllTodoGroupRelations()
            )
            writeBackup(FileOutputStream(file), BackupManifest(), data, todos)
        }
    }

    /**
     * 从 Uri 读取备份，并按恢复方式写入数据库。
     */
    suspend fun restoreFromUri(
        context: Context,
        repository: TodoRepository,
        uri: Uri,
        mode: RestoreMode
    ): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            // The archive is fully parsed before any database write, so a corrupt archive fails
            // here and leaves local data untouched.
            val backupFile = readBackup(context, uri)
            // Every mode other than MERGE takes the replace path.
            if (mode == RestoreMode.MERGE) {
                applyBackupRelations(repository, backupFile)
            } else {
                replaceWithBackup(repository, backupFile)
            }
        }
    }

    /**
     * 只恢复选中的待办与分组，放在 IO 线程。
     */
    suspend fun applyBackupData(
        context: Context,
        repository: TodoRepository,
        backupFile: BackupFile,
        selectedTodoIds: Set<String>,
        selectedGroupIds: Set<String>,
        validation: BackupValidation
    ): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val data = backupFile.data
            val selected = BackupFile(
                manifest = backupFile.manifest,
                data = BackupData(
                    todos = data.todos.filter { it.id in selectedTodoIds },
                    groups = data.groups.filter { it.id in selectedGroupIds },
                    todoGroupRelations = data.todoGroupRelations.filter {
                        it.todoId in selectedTodoIds && it.groupId in selectedGroupIds
                    }
                )
            )
            applyBackupRelations(repository, selected)
        }
    }

    /**
     * 在 IO 线程读取 Uri 中的备份。
     */
    suspend fun readBackupFromUri(
        context: Context,
        uri: Uri
    ): Result<BackupFile> = withContext(Dispatchers.IO) {
        runCatching { readBackup(context, uri) }
    }

    /**
     * 从指定路径的备份文件覆盖恢复。
     */
    suspend fun restoreFromPath(
        context: Context,
        repository: TodoRepository,
        path: String
    ): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val backupFile = readBackup(context, Uri.fromFile(File(path)))
            replaceWithBackup(repository, backupFile)
        }
    }

    /**
     * 自动备份到应用目录，并清理旧备份。
     */
    suspend fun autoBackup(
        context: Context,
        repository: TodoRepository
    ): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val dir = File(context.filesDir, "local_backups").apply { mkdirs() }
            // The .pronto extension is what trimOldBackups filters on; the millisecond timestamp
            // gives each run its own name.
            val file = File(dir, "backup_${System.currentTimeMillis()}.pronto")
            val todos = repository.todoDao.getAllTodos()
            val data = BackupData(
                todos = todos,
                groups = repository.getAllGroups(),
                todoGroupRelations = repository.getAllTodoGroupRelations()
            )
            writeBackup(FileOutputStream(file), BackupManifest(), data, todos)
            // Trimming runs after the write, so the new file counts among the three kept.
            trimOldBackups(dir)
        }
    }

    /**
     * 读取备份文件：解析 manifest 与数据，并把图片恢复到应用目录。
     */
    fun readBackup(
        context: Context,
        uri: Uri
    ): BackupFile {
        val input = context.contentResolver.openInputStream(uri) ?: throw BackupException()
        val pronto = mutableMapOf<String, File>()
        var manifest: BackupManifest? = null
        var data: BackupData? = null

        ZipInputStream(input).use { zis ->
            var entry: ZipEntry?
            while (zis.nextEntry.also { entry = it } != null) {
                // Names are matched exactly; other entries outside images/ are ignored, and a
                // repeated manifest.json or data.json entry overwrites the earlier one.
                when (entry!!.name) {
                    "manifest.json" -> {
                        manifest = json.decodeFromString(BackupManifest.serializer(), zis.readBytes().toString(Charsets.UTF_8))
                    }
                    "data.json" -> {
                        data = json.decodeFromString(BackupData.serializer(), zis.readBytes().toString(Charsets.UTF_8))
                    }
                    else -> {
                        if (entry!!.name.startsWith("images/")) {
                            val imgName = entry!!.name.substringAfter("images/")
                            val tmp = File(context.cacheDir, "backup_images/${imgName}")
                            // 跳过会写到临时图片目录之外的条目
                            val tmpRoot = File(context.cacheDir, "backup_images").canonicalPath + File.separator
                            // The trailing separator makes a sibling such as backup_images2 fail
                            // the prefix test; a name like "images/../x" resolves to cacheDir/x
                            // and is skipped.
                            if (tmp.canonicalPath.startsWith(tmpRoot)) {
                                tmp.parentFile?.mkdirs()
                                FileOutputStream(tmp).use { out -> zis.copyTo(out) }
                                // An image name without a dot is used whole as the key.
                                pronto[imgName.substringBeforeLast(".")] = tmp
                            }
                        }
                    }
                }
                // Closing the entry skips any bytes not read, such as a rejected image, before
                // moving to the next one.
                zis.closeEntry()
            }
        }

        // Both JSON entries are required; an archive with only images fails here.
        if (manifest == null || data == null) throw BackupException()

        // 处理图片路径恢复
        val restoredTodos = mutableListOf<TodoItem>()
        for (todo in data!!.todos) {
            var copy = todo
            val img = pronto[todo.id]
            if (img != null) {
                val imagesDir = File(context.filesDir, "todo_images").apply { mkdirs() }
                // A fresh name per read keeps the image of a local todo with the same id from
                // being overwritten when merge keeps that todo or the backup is only previewed.
                val target = File(imagesDir, "${todo.id}_${UUID.randomUUID()}.${img.extension}")
                img.inputStream().use { input ->
                    target.outputStream().use { output -> input.copyTo(output) }
                }
                // The temp copy in the cache is removed once it has been copied to its permanent
                // place.
                img.delete()
                copy = todo.copy(imagePath = target.absolutePath)
            }
            restoredTodos.add(copy)
        }
        val restored = BackupData(
            todos = restoredTodos,
            groups = data!!.groups,
            todoGroupRelations = data!!.todoGroupRelations
        )
        return BackupFile(manifest = manifest!!, data = restored)
    }

    /**
     * 合并导入：只写入本地不存在的分组与待办，关系全部写入。
     */
    @JvmStatic
    suspend fun applyBackupRelations(
        repository: TodoRepository,
        backupFile: BackupFile
    ) {
        val todoDao = repository.todoDao
        val groupDao = repository.groupDao
        val todoRelDao = repository.todoGroupCrossRefDao
        // The ids are read once before any insert, so the checks compare against the local state
        // only, not against items added earlier in these loops.
        val existingTodoIds = todoDao.getAllIds().toSet()
        val existingGroupIds = groupDao.getAllIds().toSet()
        // 导入未存在的分组
        backupFile.data.groups.forEach { group ->
            if (!existingGroupIds.contains(group.id)) repository.saveGroup(group)
        }
        // 导入未存在的待办
        backupFile.data.todos.forEach { todo ->
            if (!existingTodoIds.contains(todo.id)) repository.insertTodo(todo)
        }
        // 写入全部关系
        backupFile.data.todoGroupRelations.forEach { rel ->
            todoRelDao.insert(rel)
        }
    }

    /**
     * 覆盖导入：先清空待办与分组，再写入备份中的全部数据。
     */
    suspend fun replaceWithBackup(
        repository: TodoRepository,
        backupFile: BackupFile
    ) {
        repository.todoDao.deleteAll()
        repository.groupDao.deleteAll()

        // 写入分组
        backupFile.data.groups.forEach { group ->
            repository.saveGroup(group)
        }

        // 写入 Todo
        backupFile.data.todos.forEach { todo ->
            repository.insertTodo(todo)
        }

        // 写入 TodoGroupRelations
        backupFile.data.todoGroupRelations.forEach { rel ->
            repository.todoGroupCrossRefDao.insert(rel)
        }
    }

    /**
     * For example, formatVersion 1 with databaseVersion 23 gives MigrationRequired, while
     * formatVersion 2 with databaseVersion 24 is rejected by the first branch.
     */
    fun checkCompatibility(manifest: BackupManifest): BackupIssue {
        return when {
            // The format check runs first. databaseVersion must be exactly 24 to return None,
            // while lower versions ask for migration.
            manifest.formatVersion > 1 ->
                BackupIssue.UnsupportedFormat(
                    "备份文件来自更新版本的应用，请更新应用后重试"
                )
            manifest.databaseVersion > 24 ->
                BackupIssue.UnsupportedFormat(
                    "备份文件数据库版本较新，请更新应用后重试"
                )
            manifest.databaseVersion < 24 ->
                BackupIssue.MigrationRequired()
            else -> BackupIssue.None
        }
    }

    /**
     * 修剪备份目录，仅保留最近 3 个备份文件。
     */
    fun trimOldBackups(dir: File) {
        // listFiles returns null when the directory is missing or unreadable; orEmpty turns that
        // into an empty list, so nothing is deleted.
        val files = dir.listFiles()
            ?.filter { it.extension == "pronto" }
            ?.sortedByDescending { it.lastModified() }
            .orEmpty()
        if (files.size > 3) {
            // With five .pronto files, the three newest by modification time stay and the two
            // oldest are deleted; files with other extensions are never touched.
            files.drop(3).forEach { it.delete() }
        }
    }

    /**
     * Closes the given stream when finished, because use closes the zip and the wrapped output.
     * The manifest is written first, which lets readManifest stop at the first matching entry.
     */
    fun writeBackup(
        output: OutputStream,
        manifest: BackupManifest,
        data: BackupData,
        images: List<TodoItem>
    ) {
        ZipOutputStream(BufferedOutputStream(output)).use { zip ->
            // manifest
            val manifestBytes = json.encodeToString(BackupManifest.serializer(), manifest).toByteArray(Charsets.UTF_8)
            zip.putNextEntry(ZipEntry("manifest.json"))
            zip.write(manifestBytes)
            zip.closeEntry()

            // data
            val dataBytes = json.encodeToString(BackupData.serializer(), data).toByteArray(Charsets.UTF_8)
            zip.putNextEntry(ZipEntry("data.json"))
            zip.write(dataBytes)
            zip.closeEntry()

            // images
            for (todo in images) {
                if (!todo.imagePath.isNullOrBlank()) {
                    val imgFile = File(todo.imagePath)
                    if (imgFile.exists()) {
                        val entryPath = "images/${todo.id}.${imgFile.extension}"
                        zip.putNextEntry(ZipEntry(entryPath))
                        // copyTo writes into the open entry without closing the zip stream, so
                        // later entries can follow.
                        imgFile.inputStream().use { input ->
                            input.copyTo(zip)
                        }
                        zip.closeEntry()
                    }
                }
            }
        }
    }

    /**
     * 只从备份流中读取 manifest，避免解析整个 data。
     */
    fun readManifest(input: FileInputStream): BackupManifest? {
        // Any exception, such as a bad zip or invalid JSON, gives null; the input is closed by use
        // in every case.
        return try {
            ZipInputStream(input).use { zis ->
                var entry = zis.nextEntry
                while (entry != null) {
                    if (entry.name == "manifest.json") {
                        // This is a non-local return out of the inline use block, so the stream is
                        // still closed before the manifest is returned.
                        return json.decodeFromString(
                            BackupManifest.serializer(),
                            zis.readBytes().toString(Charsets.UTF_8)
                        )
                    }
                    zis.closeEntry()
                    entry = zis.nextEntry
                }
            }
            // Reached when the archive has no manifest.json entry.
            null
        } catch (_: Exception) {
            null
        }
    }

    /**
     * 导出全部数据到 Uri，返回导出的数量。
     */
    suspend fun exportAll(
        context: Context,
        repository: TodoRepository,
        uri: Uri
    ): Result<BackupStats> = withContext(Dispatchers.IO) {
        // The Result is whatever invoking ExportBackupLambda returns; no runCatching wraps this
        // call here.
        ExportBackupLambda(repository, context, uri)()
    }

    /**
     * 读取 Uri 中的备份并检查兼容性。
     */
    suspend fun readCheckedBackup(
        context: Context,
        uri: Uri
    ): Result<BackupFile> = withContext(Dispatchers.IO) {
        BackupUriReader(context, uri)
    }

    /**
     * 按策略导入 Uri 中的整个备份：MergeStrategy 合并，ReplaceStrategy 覆盖。
     */
    suspend fun importFromUri(
        context: Context,
        repository: TodoRepository,
        uri: Uri,
        strategy: ListFactory
    ): Result<BackupStats> = withContext(Dispatchers.IO) {
        // A failed read passes through unchanged, and mapCatching turns exceptions in the block,
        // including those from getOrThrow, into a failure.
        BackupUriReader(context, uri).mapCatching { backup ->
            BackupSelectionCollector(
                backup, strategy, context, repository,
                backup.data.todos.map { it.id }.toSet(),
                backup.data.groups.map { it.id }.toSet()
            ).getOrThrow()
        }
    }

    /**
     * 用编号为 id 的本地备份覆盖恢复。
     */
    suspend fun restoreLocalBackup(
        context: Context,
        repository: TodoRepository,
        id: String
    ): Result<BackupStats> = withContext(Dispatchers.IO) {
        LocalBackupRestorer(context, id, repository)
    }

    @JvmStatic
    suspend fun applyBackupRelationsSuspend(
        repository: TodoRepository,
        backupFile: BackupFile
    ) = replaceWithBackup(repository, backupFile)
}

/**
 * Both names refer to the same object, so calls through either share the one json configuration.
 */
typealias BackupIo = BackupArchive
