package app.data.db

import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.mt.pronto.data.db.TodoDatabase_Impl

/**
 * Open delegate for the todo database: creates and drops its tables and
 * checks that the tables on disk match the expected schema.
 */
class TodoDatabaseOpenDelegate(val database: TodoDatabase_Impl) : RoomOpenDelegate(24, "90b20cb7c63b7fbc698ee44e9175a89b", "2ee940568d2fd63970464e75e19ee728") {

    /**
     * Left empty: no work is needed before migrations run.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {}

    // Creates every table and index, then stores the schema identity hash.
    override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `todos` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `category` TEXT NOT NULL, `imagePath` TEXT, `isCompleted` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `completedAt` INTEGER, `notificationId` INTEGER NOT NULL, `showInWidget` INTEGER NOT NULL, `isLiveUpdate` INTEGER NOT NULL, `reminderTime` INTEGER, `isImmediateLiveUpdate` INTEGER NOT NULL, `isAIGenerated` INTEGER NOT NULL, `aiAnalyzedAt` INTEGER, `isAIAnalyzing` INTEGER NOT NULL, `aiAnalysisFailed` INTEGER NOT NULL, `aiAnalysisStartedAt` INTEGER, `aiRetryCount` INTEGER NOT NULL, `aiMaxRetries` INTEGER NOT NULL, `aiSourceText` TEXT, `aiAnalysisType` TEXT, `aiAnalysisData` TEXT, `relatedTodoIds` TEXT, `groupId` TEXT, `folderId` TEXT, `isArchived` INTEGER NOT NULL, `archivedAt` INTEGER, `processingToken` TEXT, `aiCancelledAt` INTEGER, `displayContent` TEXT, `contentGroup` TEXT, `rawJson` TEXT, `matchedGroupIds` TEXT, `notificationDismissedAt` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `todo_group_cross_ref` (`todoId` TEXT NOT NULL, `groupId` TEXT NOT NULL, `addedAt` INTEGER NOT NULL, PRIMARY KEY(`todoId`, `groupId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_todo_group_cross_ref_todoId` ON `todo_group_cross_ref` (`todoId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_todo_group_cross_ref_groupId` ON `todo_group_cross_ref` (`groupId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `todo_sub_items` (`id` TEXT NOT NULL, `parentId` TEXT NOT NULL, `subType` TEXT NOT NULL, `triggerUi` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `notificationId` INTEGER, `isCompleted` INTEGER NOT NULL, `completedAt` INTEGER, `notificationSent` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `matchedGroupIds` TEXT, `title` TEXT, `content` TEXT, `date` TEXT, `time` TEXT, `location` TEXT, `number` TEXT, `typedData` TEXT, `rawJson` TEXT, `displayFields` TEXT, `notificationDismissedAt` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`parentId`) REFERENCES `todos`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_todo_sub_items_parentId` ON `todo_sub_items` (`parentId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_todo_sub_items_isCompleted` ON `todo_sub_items` (`isCompleted`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_todo_sub_items_subType` ON `todo_sub_items` (`subType`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_todo_sub_items_notificationId` ON `todo_sub_items` (`notificationId`)")
        // Room reads this hash when the database opens and compares it with the hash given to the
        // constructor. INSERT OR REPLACE with a fixed id keeps this to a single row, so a later
        // create overwrites the hash instead of adding a second one.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '90b20cb7c63b7fbc698ee44e9175a89b')")
    }

    // Drops every table of the schema.
    override fun dropAllTables(connection: SQLiteConnection) {
        // SQLite drops each table's indexes along with it. room_master_table is not in this list
        // and stays in place.
        connection.execSQL("DROP TABLE IF EXISTS `todos`")
        connection.execSQL("DROP TABLE IF EXISTS `groups`")
        connection.execSQL("DROP TABLE IF EXISTS `todo_group_cross_ref`")
        connection.execSQL("DROP TABLE IF EXISTS `todo_sub_items`")
    }

    /**
     * Left empty: nothing extra runs after a fresh database is created.
     */
    override fun onCreate(connection: SQLiteConnection) {}

    // Enables foreign keys and hands the opened connection to the database.
    override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        database.initInvalidationTracker(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
        // This schema declares no FTS tables, so no FTS sync triggers of its own are expected
        // here.
        dropFtsSyncTriggers(connection)
    }

    // Compares the expected layout of each table with the one found on disk.
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Column arguments, in order: name, SQL type, not-null flag, position in the primary key
        // (0 means not part of it), default value (null means no DEFAULT clause) and source. For
        // example, id is TEXT, not null and the first key column.
        val _columnsTodos = mutableMapOf<String, TableInfo.Column>()
        _columnsTodos.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsTodos.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsTodos.put("description", TableInfo.Column("description", "TEXT", false, 0, null, 1))
        _columnsTodos.put("category", TableInfo.Column("category", "TEXT", true, 0, null, 1))
        _columnsTodos.put("imagePath", TableInfo.Column("imagePath", "TEXT", false, 0, null, 1))
        _columnsTodos.put("isCompleted", TableInfo.Column("isCompleted", "INTEGER", true, 0, null, 1))
        _columnsTodos.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        _columnsTodos.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        _columnsTodos.put("completedAt", TableInfo.Column("completedAt", "INTEGER", false, 0, null, 1))
        _columnsTodos.put("notificationId", TableInfo.Column("notificationId", "INTEGER", true, 0, null, 1))
        _columnsTodos.put("showInWidget", TableInfo.Column("showInWidget", "INTEGER", true, 0, null, 1))
        _columnsTodos.put("isLiveUpdate", TableInfo.Column("isLiveUpdate", "INTEGER", true, 0, null, 1))
        _columnsTodos.put("reminderTime", TableInfo.Column("reminderTime", "INTEGER", false, 0, null, 1))
        _columnsTodos.put("isImmediateLiveUpdate", TableInfo.Column("isImmediateLiveUpdate", "INTEGER", true, 0, null, 1))
        _columnsTodos.put("isAIGenerated", TableInfo.Column("isAIGenerated", "INTEGER", true, 0, null, 1))
        _columnsTodos.put("aiAnalyzedAt", TableInfo.Column("aiAnalyzedAt", "INTEGER", false, 0, null, 1))
        _columnsTodos.put("isAIAnalyzing", TableInfo.Column("isAIAnalyzing", "INTEGER", true, 0, null, 1))
        _columnsTodos.put("aiAnalysisFailed", TableInfo.Column("aiAnalysisFailed", "INTEGER", true, 0, null, 1))
        _columnsTodos.put("aiAnalysisStartedAt", TableInfo.Column("aiAnalysisStartedAt", "INTEGER", false, 0, null, 1))
        _columnsTodos.put("aiRetryCount", TableInfo.Column("aiRetryCount", "INTEGER", true, 0, null, 1))
        _columnsTodos.put("aiMaxRetries", TableInfo.Column("aiMaxRetries", "INTEGER", true, 0, null, 1))
        _columnsTodos.put("aiSourceText", TableInfo.Column("aiSourceText", "TEXT", false, 0, null, 1))
        _columnsTodos.put("aiAnalysisType", TableInfo.Column("aiAnalysisType", "TEXT", false, 0, null, 1))
        _columnsTodos.put("aiAnalysisData", TableInfo.Column("aiAnalysisData", "TEXT", false, 0, null, 1))
        _columnsTodos.put("relatedTodoIds", TableInfo.Column("relatedTodoIds", "TEXT", false, 0, null, 1))
        _columnsTodos.put("groupId", TableInfo.Column("groupId", "TEXT", false, 0, null, 1))
        _columnsTodos.put("folderId", TableInfo.Column("folderId", "TEXT", false, 0, null, 1))
        _columnsTodos.put("isArchived", TableInfo.Column("isArchived", "INTEGER", true, 0, null, 1))
        _columnsTodos.put("archivedAt", TableInfo.Column("archivedAt", "INTEGER", false, 0, null, 1))
        _columnsTodos.put("processingToken", TableInfo.Column("processingToken", "TEXT", false, 0, null, 1))
        _columnsTodos.put("aiCancelledAt", TableInfo.Column("aiCancelledAt", "INTEGER", false, 0, null, 1))
        _columnsTodos.put("displayContent", TableInfo.Column("displayContent", "TEXT", false, 0, null, 1))
        _columnsTodos.put("contentGroup", TableInfo.Column("contentGroup", "TEXT", false, 0, null, 1))
        _columnsTodos.put("rawJson", TableInfo.Column("rawJson", "TEXT", false, 0, null, 1))
        _columnsTodos.put("matchedGroupIds", TableInfo.Column("matchedGroupIds", "TEXT", false, 0, null, 1))
        _columnsTodos.put("notificationDismissedAt", TableInfo.Column("notificationDismissedAt", "INTEGER", false, 0, null, 1))
        val _foreignKeysTodos = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesTodos = mutableSetOf<TableInfo.Index>()
        val _infoTodos = TableInfo("todos", _columnsTodos, _foreignKeysTodos, _indicesTodos)
        // If the table is missing on disk, the result read here has no columns, so the comparison
        // below fails.
        val _existingTodos = TableInfo.read(connection, "todos")
        // Checking stops at the first table that differs, so tables after it are not examined, and
        // the message names only that table.
        if (!_infoTodos.equals(_existingTodos)) {
            // The message prints the expected and the found layout side by side, so the differing
            // column, key or index can be spotted.
            return ValidationResult(
                false,
                "todos(com.mt.pronto.data.model.TodoItem).\n Expected:\n" + _infoTodos + "\n Found:\n" + _existingTodos
            )
        }
        // groups has a single TEXT key and no foreign keys or indexes, matching its CREATE TABLE
        // statement.
        val _columnsGroups = mutableMapOf<String, TableInfo.Column>()
        _columnsGroups.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsGroups.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsGroups.put("description", TableInfo.Column("description", "TEXT", false, 0, null, 1))
        _columnsGroups.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        _columnsGroups.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
        val _foreignKeysGroups = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesGroups = mutableSetOf<TableInfo.Index>()
        val _infoGroups = TableInfo("groups", _columnsGroups, _foreignKeysGroups, _indicesGroups)
        val _existingGroups = TableInfo.read(connection, "groups")
        if (!_infoGroups.equals(_existingGroups)) {
            return ValidationResult(
                false,
                "groups(com.mt.pronto.data.model.Group).\n Expected:\n" + _infoGroups + "\n Found:\n" + _existingGroups
            )
        }
        val _columnsTodoGroupCrossRef = mutableMapOf<String, TableInfo.Column>()
        _columnsTodoGroupCrossRef.put("todoId", TableInfo.Column("todoId", "TEXT", true, 1, null, 1))
        _columnsTodoGroupCrossRef.put("groupId", TableInfo.Column("groupId", "TEXT", true, 2, null, 1))
        _columnsTodoGroupCrossRef.put("addedAt", TableInfo.Column("addedAt", "INTEGER", true, 0, null, 1))
        val _foreignKeysTodoGroupCrossRef = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesTodoGroupCrossRef = mutableSetOf<TableInfo.Index>()
        // These entries must match the CREATE INDEX statements in createAllTables by name and column, or this
        // table fails the check.
        _indicesTodoGroupCrossRef.add(TableInfo.Index("index_todo_group_cross_ref_todoId", false, listOf("todoId"), listOf("ASC")))
        _indicesTodoGroupCrossRef.add(TableInfo.Index("index_todo_group_cross_ref_groupId", false, listOf("groupId"), listOf("ASC")))
        val _infoTodoGroupCrossRef = TableInfo("todo_group_cross_ref", _columnsTodoGroupCrossRef, _foreignKeysTodoGroupCrossRef, _indicesTodoGroupCrossRef)
        val _existingTodoGroupCrossRef = TableInfo.read(connection, "todo_group_cross_ref")
        if (!_infoTodoGroupCrossRef.equals(_existingTodoGroupCrossRef)) {
            return ValidationResult(
                false,
                "todo_group_cross_ref(com.mt.pronto.data.model.TodoGroupCrossRef).\n Expected:\n" + _infoTodoGroupCrossRef + "\n Found:\n" + _existingTodoGroupCrossRef
            )
        }
        // The order of columns in this map does not need to follow the CREATE TABLE order; each
        // column is matched by name.
        val _columnsTodoSubItems = mutableMapOf<String, TableInfo.Column>()
        _columnsTodoSubItems.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsTodoSubItems.put("parentId", TableInfo.Column("parentId", "TEXT", true, 0, null, 1))
        _columnsTodoSubItems.put("subType", TableInfo.Column("subType", "TEXT", true, 0, null, 1))
        _columnsTodoSubItems.put("triggerUi", TableInfo.Column("triggerUi", "TEXT", true, 0, null, 1))
        _columnsTodoSubItems.put("sortOrder", TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1))
        _columnsTodoSubItems.put("notificationId", TableInfo.Column("notificationId", "INTEGER", false, 0, null, 1))
        _columnsTodoSubItems.put("isCompleted", TableInfo.Column("isCompleted", "INTEGER", true, 0, null, 1))
        _columnsTodoSubItems.put("completedAt", TableInfo.Column("completedAt", "INTEGER", false, 0, null, 1))
        _columnsTodoSubItems.put("notificationSent", TableInfo.Column("notificationSent", "INTEGER", true, 0, null, 1))
        _columnsTodoSubItems.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        _columnsTodoSubItems.put("matchedGroupIds", TableInfo.Column("matchedGroupIds", "TEXT", false, 0, null, 1))
        _columnsTodoSubItems.put("title", TableInfo.Column("title", "TEXT", false, 0, null, 1))
        _columnsTodoSubItems.put("content", TableInfo.Column("content", "TEXT", false, 0, null, 1))
        _columnsTodoSubItems.put("date", TableInfo.Column("date", "TEXT", false, 0, null, 1))
        _columnsTodoSubItems.put("time", TableInfo.Column("time", "TEXT", false, 0, null, 1))
        _columnsTodoSubItems.put("location", TableInfo.Column("location", "TEXT", false, 0, null, 1))
        _columnsTodoSubItems.put("number", TableInfo.Column("number", "TEXT", false, 0, null, 1))
        _columnsTodoSubItems.put("typedData", TableInfo.Column("typedData", "TEXT", false, 0, null, 1))
        _columnsTodoSubItems.put("rawJson", TableInfo.Column("rawJson", "TEXT", false, 0, null, 1))
        _columnsTodoSubItems.put("displayFields", TableInfo.Column("displayFields", "TEXT", false, 0, null, 1))
        _columnsTodoSubItems.put("notificationDismissedAt", TableInfo.Column("notificationDismissedAt", "INTEGER", false, 0, null, 1))
        val _foreignKeysTodoSubItems = mutableSetOf<TableInfo.ForeignKey>()
        _foreignKeysTodoSubItems.add(TableInfo.ForeignKey("todos", "CASCADE", "NO ACTION", listOf("parentId"), listOf("id")))
        val _indicesTodoSubItems = mutableSetOf<TableInfo.Index>()
        // Each index must match its CREATE INDEX statement in name, uniqueness (false here),
        // columns and the ASC order that SQLite applies by default.
        _indicesTodoSubItems.add(TableInfo.Index("index_todo_sub_items_parentId", false, listOf("parentId"), listOf("ASC")))
        _indicesTodoSubItems.add(TableInfo.Index("index_todo_sub_items_isCompleted", false, listOf("isCompleted"), listOf("ASC")))
        _indicesTodoSubItems.add(TableInfo.Index("index_todo_sub_items_subType", false, listOf("subType"), listOf("ASC")))
        _indicesTodoSubItems.add(TableInfo.Index("index_todo_sub_items_notificationId", false, listOf("notificationId"), listOf("ASC")))
        val _infoTodoSubItems = TableInfo("todo_sub_items", _columnsTodoSubItems, _foreignKeysTodoSubItems, _indicesTodoSubItems)
        val _existingTodoSubItems = TableInfo.read(connection, "todo_sub_items")
        if (!_infoTodoSubItems.equals(_existingTodoSubItems)) {
            return ValidationResult(
                false,
                "todo_sub_items(com.mt.pronto.data.model.TodoSubItem).\n Expected:\n" + _infoTodoSubItems + "\n Found:\n" + _existingTodoSubItems
            )
        }
        // Reached only when all four tables matched, so the open can continue.
        return ValidationResult(true, null)
    }
}
