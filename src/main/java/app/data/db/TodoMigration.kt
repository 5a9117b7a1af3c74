package app.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.UUID

class TodoMigration(
    startVersion: Int,
    endVersion: Int,
    private val step: Int
) : Migration(startVersion, endVersion) {

    /**
     * Runs exactly one branch for step against db. SQLite throws when ADD COLUMN names a column
     * that already exists, so each ALTER branch expects its columns to be absent. Nothing here
     * catches exceptions, so any failing statement propagates to the caller.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        when (step) {
            21 -> {
                // In SQLite, a NOT NULL column added by ALTER needs a non-null default. Existing
                // rows therefore start with 0 retries and a limit of 10, the same defaults the
                // step 12 rebuild declares.
                db.execSQL("ALTER TABLE todos ADD COLUMN aiRetryCount INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE todos ADD COLUMN aiMaxRetries INTEGER NOT NULL DEFAULT 10")
            }
            20 -> {
                db.execSQL("ALTER TABLE todos ADD COLUMN aiAnalysisType TEXT")
                db.execSQL("ALTER TABLE todos ADD COLUMN aiAnalysisData TEXT")
            }
            19 -> {
                db.execSQL("ALTER TABLE todos ADD COLUMN aiSourceText TEXT")
            }
            18 -> {
                // aiAnalysisFailed starts at 0 for every existing row, while aiAnalysisStartedAt
                // has no default and reads NULL.
                db.execSQL("ALTER TABLE todos ADD COLUMN aiAnalysisFailed INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE todos ADD COLUMN aiAnalysisStartedAt INTEGER")
            }
            17 -> {
                db.execSQL("ALTER TABLE todos ADD COLUMN isAIAnalyzing INTEGER NOT NULL DEFAULT 0")
            }
            16 -> {
                db.execSQL("ALTER TABLE todos ADD COLUMN isAIGenerated INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE todos ADD COLUMN aiAnalyzedAt INTEGER")
            }
            15 -> {
                db.execSQL("ALTER TABLE todos ADD COLUMN isLiveUpdate INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE todos ADD COLUMN reminderTime INTEGER")
            }
            14 -> {
                db.execSQL("ALTER TABLE todos ADD COLUMN notificationDismissedAt INTEGER")
                db.execSQL("ALTER TABLE todo_sub_items ADD COLUMN notificationDismissedAt INTEGER")
            }
            13 -> {
                db.execSQL("UPDATE todos SET isCompleted = 0 WHERE isCompleted = 1")
                db.execSQL("UPDATE todo_sub_items SET isCompleted = 0 WHERE isCompleted = 1")
            }
            12 -> {
                db.execSQL(
                    """
                    CREATE TABLE todos_new (
                        id TEXT PRIMARY KEY NOT NULL,
                        title TEXT NOT NULL,
                        description TEXT,
                        category TEXT NOT NULL DEFAULT 'NOTES',
                        imagePath TEXT,
                        isCompleted INTEGER NOT NULL DEFAULT 0,
                        createdAt INTEGER NOT NULL DEFAULT 0,
                        updatedAt INTEGER NOT NULL DEFAULT 0,
                        completedAt INTEGER,
                        notificationId INTEGER NOT NULL DEFAULT 0,
                        showInWidget INTEGER NOT NULL DEFAULT 1,
                        isLiveUpdate INTEGER NOT NULL DEFAULT 0,
                        reminderTime INTEGER,
                        isImmediateLiveUpdate INTEGER NOT NULL DEFAULT 0,
                        isAIGenerated INTEGER NOT NULL DEFAULT 0,
                        aiAnalyzedAt INTEGER,
                        isAIAnalyzing INTEGER NOT NULL DEFAULT 0,
                        aiAnalysisFailed INTEGER NOT NULL DEFAULT 0,
                        aiAnalysisStartedAt INTEGER,
                        aiRetryCount INTEGER NOT NULL DEFAULT 0,
                        aiMaxRetries INTEGER NOT NULL DEFAULT 10,
                        aiSourceText TEXT,
                        aiAnalysisType TEXT,
                        aiAnalysisData TEXT,
                        relatedTodoIds TEXT,
                        groupId TEXT,
                        folderId TEXT,
                        isArchived INTEGER NOT NULL DEFAULT 0,
                        archivedAt INTEGER,
                        processingToken TEXT,
                        aiCancelledAt INTEGER,
                        displayContent TEXT,
                        contentGroup TEXT,
                        rawJson TEXT,
                        matchedGroupIds TEXT
                    )
                """.trimIndent()
                )

                val existingTodoColumns = mutableSetOf<String>()
                val cursor = db.query("PRAGMA table_info(todos)")
                while (cursor.moveToNext()) {
                    val nameIndex = cursor.getColumnIndexOrThrow("name")
                    existingTodoColumns.add(cursor.getString(nameIndex))
                }
                cursor.close()

                val hasDisplayContent = "displayContent" in existingTodoColumns
                val hasContentGroup = "contentGroup" in existingTodoColumns
                val hasRawJson = "rawJson" in existingTodoColumns
                val hasMatchedGroupIds = "matchedGroupIds" in existingTodoColumns

                // The select list and the insert list name the same 31 base columns in the same
                // order, because INSERT ... SELECT pairs columns by position, not by name.
                val selectCols = StringBuilder(
                    """
                    SELECT
                        id, title, description, category, imagePath, isCompleted, createdAt, updatedAt, completedAt,
                        notificationId, showInWidget, isLiveUpdate, reminderTime, isImmediateLiveUpdate,
                        isAIGenerated, aiAnalyzedAt, isAIAnalyzing, aiAnalysisFailed, aiAnalysisStartedAt,
                        aiRetryCount, aiMaxRetries, aiSourceText, aiAnalysisType, aiAnalysisData, relatedTodoIds,
                        groupId, folderId, isArchived, archivedAt, processingToken, aiCancelledAt
                """.trimIndent()
                )

                val insertCols = StringBuilder(
                    """
                    INSERT INTO todos_new (
                        id, title, description, category, imagePath, isCompleted, createdAt, updatedAt, completedAt,
                        notificationId, showInWidget, isLiveUpdate, reminderTime, isImmediateLiveUpdate,
                        isAIGenerated, aiAnalyzedAt, isAIAnalyzing, aiAnalysisFailed, aiAnalysisStartedAt,
                        aiRetryCount, aiMaxRetries, aiSourceText, aiAnalysisType, aiAnalysisData, relatedTodoIds,
                        groupId, folderId, isArchived, archivedAt, processingToken, aiCancelledAt
                """.trimIndent()
                )

                if (hasDisplayContent) { selectCols.append(", displayContent"); insertCols.append(", displayContent") }
                else { selectCols.append(", NULL as displayContent"); insertCols.append(", displayContent") }
                if (hasContentGroup) { selectCols.append(", contentGroup"); insertCols.append(", contentGroup") }
                else { selectCols.append(", NULL as contentGroup"); insertCols.append(", contentGroup") }
                if (hasRawJson) { selectCols.append(", rawJson"); insertCols.append(", rawJson") }
                else { selectCols.append(", NULL as rawJson"); insertCols.append(", rawJson") }
                if (hasMatchedGroupIds) { selectCols.append(", matchedGroupIds"); insertCols.append(", matchedGroupIds") }
                else { selectCols.append(", NULL as matchedGroupIds"); insertCols.append(", matchedGroupIds") }

                selectCols.append(" FROM todos")
                db.execSQL("$insertCols ) $selectCols")

                // The old table is dropped only after every row is copied. The rename then gives
                // the rebuilt table the name the following statements refer to.
                db.execSQL("DROP TABLE todos")
                db.execSQL("ALTER TABLE todos_new RENAME TO todos")

                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS todo_sub_items (
                        id TEXT NOT NULL PRIMARY KEY,
                        parentId TEXT NOT NULL,
                        subType TEXT NOT NULL,
                        triggerUi TEXT NOT NULL,
                        sortOrder INTEGER NOT NULL DEFAULT 0,
                        isCompleted INTEGER NOT NULL DEFAULT 0,
                        completedAt INTEGER,
                        notificationId INTEGER,
                        createdAt INTEGER NOT NULL,
                        title TEXT,
                        content TEXT,
                        date TEXT,
                        time TEXT,
                        location TEXT,
                        number TEXT,
                        typedData TEXT,
                        rawJson TEXT,
                        displayFields TEXT,
                        notificationSent INTEGER NOT NULL DEFAULT 0,
                        matchedGroupIds TEXT,
                        FOREIGN KEY(parentId) REFERENCES todos(id) ON DELETE CASCADE
                    )
                """.trimIndent()
                )
                // The indexes also use IF NOT EXISTS, so a database that already has them gains
                // nothing new.
                db.execSQL("CREATE INDEX IF NOT EXISTS index_todo_sub_items_parentId ON todo_sub_items(parentId)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_todo_sub_items_isCompleted ON todo_sub_items(isCompleted)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_todo_sub_items_subType ON todo_sub_items(subType)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_todo_sub_items_notificationId ON todo_sub_items(notificationId)")
            }
            11 -> {
                // Both columns are nullable text. Step 12 copies them when present and fills in
                // NULL when they are absent.
                db.execSQL("ALTER TABLE todos ADD COLUMN displayContent TEXT")
                db.execSQL("ALTER TABLE todos ADD COLUMN contentGroup TEXT")
            }
            10 -> {
                db.execSQL("ALTER TABLE todos ADD COLUMN isLiveUpdate INTEGER NOT NULL DEFAULT 0")
            }
            9 -> {
                // 构造旧 Long ID 到新 UUID 的映射，用于统一处理 relatedTodoIds 和关联表
                val idMap = HashMap<Long, String>()
                // The first pass only reads ids, so every row has its new UUID before the second
                // pass rewrites any relatedTodoIds string. This includes references to rows that
                // come later in the table.
                val idCursor = db.query("SELECT id FROM todos")
                while (idCursor.moveToNext()) {
                    val oldId = idCursor.getLong(0)
                    val uuidStr = UUID.randomUUID().toString()
                    idMap[oldId] = uuidStr
                }
                idCursor.close()

                // 创建新结构的 todos_new
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS todos_new (
                        id TEXT NOT NULL PRIMARY KEY,
                        title TEXT NOT NULL,
                        description TEXT,
                        category TEXT NOT NULL,
                        imagePath TEXT,
                        isCompleted INTEGER NOT NULL,
                        createdAt INTEGER NOT NULL,
                        updatedAt INTEGER NOT NULL,
                        completedAt INTEGER,
                        notificationId INTEGER NOT NULL,
                        showInWidget INTEGER NOT NULL,
                        isLiveUpdate INTEGER NOT NULL,
                        reminderTime INTEGER,
                        isImmediateLiveUpdate INTEGER NOT NULL,
                        isAIGenerated INTEGER NOT NULL,
                        aiAnalyzedAt INTEGER,
                        isAIAnalyzing INTEGER NOT NULL,
                        aiAnalysisFailed INTEGER NOT NULL,
                        aiAnalysisStartedAt INTEGER,
                        aiRetryCount INTEGER NOT NULL,
                        aiMaxRetries INTEGER NOT NULL,
                        aiSourceText TEXT,
                        aiAnalysisType TEXT,
                        aiAnalysisData TEXT,
                        relatedTodoIds TEXT,
                        groupId TEXT,
                        folderId TEXT,
                        isArchived INTEGER NOT NULL,
                        archivedAt INTEGER,
                        processingToken TEXT,
                        aiCancelledAt INTEGER
                    )
                """.trimIndent()
                )

                // 迁移 todos
                val todoCursor = db.query(
                    """
                    SELECT id, title, description, category, imagePath, isCompleted, createdAt, completedAt,
                           notificationId, showInWidget, isLiveUpdate, reminderTime, isImmediateLiveUpdate,
                           isAIGenerated, aiAnalyzedAt, isAIAnalyzing, aiAnalysisFailed, aiAnalysisStartedAt,
                           aiRetryCount, aiMaxRetries, aiSourceText, aiAnalysisType, aiAnalysisData,
                           relatedTodoIds, groupId, folderId, isArchived, archivedAt, processingToken, aiCancelledAt
                    FROM todos
                """.trimIndent()
                )
                // The column indexes below follow the SELECT order, with relatedTodoIds at index
                // 23 read first. updatedAt is not selected; createdAt is written to both createdAt
                // and updatedAt.
                while (todoCursor.moveToNext()) {
                    val oldId = todoCursor.getLong(0)
                    // Falls back to a fresh UUID when the old id has no entry in the map, so the
                    // row is still copied.
                    val newId = idMap[oldId] ?: UUID.randomUUID().toString()

                    // 迁移 relatedTodoIds（指向同一个转换后的 id）
                    val oldRelatedIdsStr = todoCursor.getString(23)
                    // Splits on commas, trims each entry, and keeps only entries that parse as a
                    // Long and have a mapped UUID. With idMap {3 to a, 7 to b}, the string "3,
                    // 7,x,9" becomes "a,b". If no entry survives, the result is an empty string,
                    // not NULL; NULL or blank input stays NULL.
                    val newRelatedIdsStr = if (!oldRelatedIdsStr.isNullOrBlank()) {
                        oldRelatedIdsStr.split(",")
                            .mapNotNull { it.trim().toLongOrNull() }
                            .mapNotNull { idMap[it] }
                            .joinToString(",")
                    } else null

                    val title = todoCursor.getString(1)
                    val desc = todoCursor.getString(2)
                    val category = todoCursor.getString(3)
                    val imagePath = todoCursor.getString(4)
                    val isCompleted = todoCursor.getInt(5)
                    val createdAt = todoCursor.getLong(6)
                    // Nullable INTEGER columns are checked with isNull first, because getLong
                    // returns a primitive and cannot carry NULL.
                    val completedAt = if (todoCursor.isNull(7)) null else todoCursor.getLong(7)
                    val notiId = todoCursor.getInt(8)
                    val showWidget = todoCursor.getInt(9)
                    val isLive = todoCursor.getInt(10)
                    val reminderTime = if (todoCursor.isNull(11)) null else todoCursor.getLong(11)
                    val isImmLive = todoCursor.getInt(12)
                    val isAIGen = todoCursor.getInt(13)
                    val aiAnalyzedAt = if (todoCursor.isNull(14)) null else todoCursor.getLong(14)
                    val isAIAnalyzing = todoCursor.getInt(15)
                    val aiFailed = todoCursor.getInt(16)
                    val aiStarted = if (todoCursor.isNull(17)) null else todoCursor.getLong(17)
                    val aiRetry = todoCursor.getInt(18)
                    val aiMax = todoCursor.getInt(19)
                    val aiSource = todoCursor.getString(20)
                    val aiType = todoCursor.getString(21)
                    val aiData = todoCursor.getString(22)
                    val grpId = todoCursor.getString(24)
                    val fId = todoCursor.getString(25)
                    val isArch = todoCursor.getInt(26)
                    val archAt = if (todoCursor.isNull(27)) null else todoCursor.getLong(27)
                    val procToken = todoCursor.getString(28)
                    val aiCancel = if (todoCursor.isNull(29)) null else todoCursor.getLong(29)

                    // The 31 bound values follow the order of the column names. The eighth value
                    // repeats createdAt as updatedAt, and the 25th is the remapped relatedTodoIds.
                    db.execSQL(
                        "INSERT INTO todos_new (" +
                            "id, title, description, category, imagePath, isCompleted, createdAt, updatedAt, completedAt, " +
                            "notificationId, showInWidget, isLiveUpdate, reminderTime, isImmediateLiveUpdate, " +
                            "isAIGenerated, aiAnalyzedAt, isAIAnalyzing, aiAnalysisFailed, aiAnalysisStartedAt, " +
                            "aiRetryCount, aiMaxRetries, aiSourceText, aiAnalysisType, aiAnalysisData, " +
                            "relatedTodoIds, groupId, folderId, isArchived, archivedAt, processingToken, aiCancelledAt" +
                            ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                        arrayOf(
                            newId, title, desc, category, imagePath, isCompleted, createdAt, createdAt, completedAt,
                            notiId, showWidget, isLive, reminderTime, isImmLive,
                            isAIGen, aiAnalyzedAt, isAIAnalyzing, aiFailed, aiStarted,
                            aiRetry, aiMax, aiSource, aiType, aiData,
                            newRelatedIdsStr, grpId, fId, isArch, archAt, procToken, aiCancel
                        )
                    )
                }
                todoCursor.close()

                // 替换并清理旧表
                db.execSQL("DROP TABLE todos")
                db.execSQL("ALTER TABLE todos_new RENAME TO todos")

                // 若 todo_group_cross_ref 关联表存在则重建
                val tableCursor = db.query("SELECT name FROM sqlite_master WHERE type='table' AND name='todo_group_cross_ref'")
                // moveToNext returns true only when sqlite_master has a row for that table name,
                // so databases without the cross ref table skip the rebuild.
                val crossRefExists = tableCursor.moveToNext()
                tableCursor.close()
                if (crossRefExists) {
                    db.execSQL(
                        """
                        CREATE TABLE IF NOT EXISTS todo_group_cross_ref_new (
                            todoId TEXT NOT NULL,
                            groupId TEXT NOT NULL,
                            addedAt INTEGER NOT NULL,
                            PRIMARY KEY(todoId, groupId)
                        )
                    """.trimIndent()
                    )
                    val crossRefCursor = db.query("SELECT todoId, groupId, addedAt FROM todo_group_cross_ref")
                    while (crossRefCursor.moveToNext()) {
                        val oldTodoId = crossRefCursor.getLong(0)
                        val grpId = crossRefCursor.getString(1)
                        val added = crossRefCursor.getLong(2)
                        val newTid = idMap[oldTodoId]
                        if (newTid != null) {
                            db.execSQL(
                                "INSERT INTO todo_group_cross_ref_new (todoId, groupId, addedAt) VALUES (?, ?, ?)",
                                arrayOf(newTid, grpId, added)
                            )
                        }
                    }
                    crossRefCursor.close()
                    db.execSQL("DROP TABLE todo_group_cross_ref")
                    db.execSQL("ALTER TABLE todo_group_cross_ref_new RENAME TO todo_group_cross_ref")

                    // 恢复索引
                    db.execSQL("CREATE INDEX IF NOT EXISTS index_todo_group_cross_ref_todoId ON todo_group_cross_ref(todoId)")
                    db.execSQL("CREATE INDEX IF NOT EXISTS index_todo_group_cross_ref_groupId ON todo_group_cross_ref(groupId)")
                }
            }
            8 -> {
                // SELECT * copies by position, so groups must have exactly these five columns in
                // this order. groups is then dropped and recreated with the same shape so that it
                // can be refilled with new ids.
                db.execSQL("CREATE TABLE IF NOT EXISTS groups_backup (id TEXT PRIMARY KEY NOT NULL, name TEXT NOT NULL, description TEXT, createdAt INTEGER NOT NULL, updatedAt INTEGER NOT NULL)")
                db.execSQL("INSERT INTO groups_backup SELECT * FROM groups")
                db.execSQL("DROP TABLE groups")
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS groups (
                        id TEXT PRIMARY KEY NOT NULL,
                        name TEXT NOT NULL,
                        description TEXT,
                        createdAt INTEGER NOT NULL,
                        updatedAt INTEGER NOT NULL
                    )
                """.trimIndent()
                )
                val cursor = db.query("SELECT id, name, description, createdAt, updatedAt FROM groups_backup")
                val groupIdMap = HashMap<String, String>()
                while (cursor.moveToNext()) {
                    val oldId = cursor.getString(0)
                    val name = cursor.getString(1)
                    val desc = cursor.getString(2)
                    val createdAt = cursor.getLong(3)
                    val updatedAt = cursor.getLong(4)
                    // Every group gets a new random UUID, and groupIdMap records old id to new id
                    // so that the cross refs can be repointed after the loop.
                    val newId = UUID.randomUUID().toString()
                    groupIdMap[oldId] = newId
                    db.execSQL("INSERT INTO groups (id, name, description, createdAt, updatedAt) VALUES (?, ?, ?, ?, ?)", arrayOf(newId, name, desc, createdAt, updatedAt))
                }
                cursor.close()
                for ((oldId, newId) in groupIdMap) {
                    db.execSQL("UPDATE todo_group_cross_ref SET groupId = ? WHERE groupId = ?", arrayOf(newId, oldId))
                }
                db.execSQL("DROP TABLE groups_backup")
            }
            7 -> {
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS todo_group_cross_ref (
                        todoId INTEGER NOT NULL,
                        groupId TEXT NOT NULL,
                        addedAt INTEGER NOT NULL,
                        PRIMARY KEY(todoId, groupId)
                    )
                """.trimIndent()
                )
                db.execSQL("CREATE INDEX IF NOT EXISTS index_todo_group_cross_ref_todoId ON todo_group_cross_ref(todoId)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_todo_group_cross_ref_groupId ON todo_group_cross_ref(groupId)")
                db.execSQL(
                    """
                    INSERT OR IGNORE INTO groups (id, name, createdAt, updatedAt)
                    SELECT folderId, folderId, CAST(strftime('%s', 'now') AS INTEGER) * 1000, CAST(strftime('%s', 'now') AS INTEGER) * 1000
                    FROM todos
                    WHERE folderId IS NOT NULL
                """.trimIndent()
                )
                db.execSQL(
                    """
                    INSERT INTO todo_group_cross_ref (todoId, groupId, addedAt)
                    SELECT id, folderId, CAST(strftime('%s', 'now') AS INTEGER) * 1000
                    FROM todos
                    WHERE folderId IS NOT NULL
                """.trimIndent()
                )
            }
            6 -> {
                // Nullable; step 7 reads this column to build groups and cross refs.
                db.execSQL("ALTER TABLE todos ADD COLUMN folderId TEXT")
            }
            5 -> {
                // IF NOT EXISTS makes this do nothing where groups already exists. The timestamp
                // defaults let a row be inserted without them.
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS groups (
                        id TEXT PRIMARY KEY NOT NULL,
                        name TEXT NOT NULL,
                        description TEXT,
                        createdAt INTEGER NOT NULL DEFAULT 0,
                        updatedAt INTEGER NOT NULL DEFAULT 0
                    )
                """.trimIndent()
                )
            }
            4 -> {
                db.execSQL("ALTER TABLE todos ADD COLUMN isImmediateLiveUpdate INTEGER NOT NULL DEFAULT 0")
                db.execSQL("UPDATE todos SET isImmediateLiveUpdate = 1 WHERE isLiveUpdate = 1 AND reminderTime IS NULL")
            }
            3 -> {
                db.execSQL("ALTER TABLE todos ADD COLUMN aiCancelledAt INTEGER")
            }
            2 -> {
                // An explicit DEFAULT NULL acts like no default, so existing rows read NULL.
                db.execSQL("ALTER TABLE todos ADD COLUMN processingToken TEXT DEFAULT NULL")
            }
            1 -> {
                // Copies aiAnalysisData into description only where description is NULL and there
                // is data to copy, so an existing description is never overwritten.
                db.execSQL("UPDATE todos SET description = aiAnalysisData WHERE description IS NULL AND aiAnalysisData IS NOT NULL")
            }
            0 -> {
                // Existing rows start unarchived, with archivedAt NULL.
                db.execSQL("ALTER TABLE todos ADD COLUMN isArchived INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE todos ADD COLUMN archivedAt INTEGER")
            }
            else -> {
                // Reached for any step outside 0 through 21; both added columns are nullable text.
                db.execSQL("ALTER TABLE todos ADD COLUMN relatedTodoIds TEXT")
                db.execSQL("ALTER TABLE todos ADD COLUMN groupId TEXT")
            }
        }
    }
}
