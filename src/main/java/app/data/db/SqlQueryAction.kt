package app.data.db

import androidx.sqlite.SQLiteConnection
import app.data.db.StatementColumns as ComposeHelpers
import com.mt.pronto.data.model.Group
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.data.model.TodoSubItem

/**
 * Single-argument callback whose behaviour is chosen by [opcode]; [key] is the value each
 * operation works with (mostly the bound query parameter).
 */
class SqlQueryAction(val key: String, val opcode: Int) : (Any?) -> Any? {

    /**
     * Each branch reads key into a local and casts input to the type that branch needs. Opcodes 0
     * to 17 expect an SQLiteConnection and 19 a String (opcode 18 stays out of the build in
     * LibraryLambdaBranches.kt). Every other opcode, including negative ones, expects an IntRange. Deletes return Unit,
     * single-row reads return the entity or null, and list reads return a list that may be empty
     * but is never null.
     */
    override fun invoke(input: Any?): Any? {
        // Dispatch depends only on opcode, which is fixed at construction, so a given instance
        // always runs the same branch. Branches 0 through 17 and 19 each return from inside their
        // own block. Opcode 18 has no branch, so it falls to the else arm just as negative or
        // larger values do. That arm casts input to IntRange and returns key.substring(range),
        // with both ends of the range included. Key "hello" with 1..3 gives "ell", and 3..2 gives
        // a zero-length string. An end past the last index, such as 0..5 on "hello", throws an
        // index exception.
        when (opcode) {
            // Opcode 0 deletes the groups row whose id equals key. This statement names only the
            // groups table. Cross-reference rows for the same group are deleted by opcode 15,
            // which is a separate call with the same key. No transaction is opened here, so
            // keeping the two deletes together is up to whoever supplies the connection.
            0 -> {
                // The property is copied into a local of the same name, which shadows it. Because
                // key is a val, the local equals this.key for the whole branch. Every branch below
                // starts the same way.
                val key = this.key
                // The caller must pass an open connection. A null or any other object fails this
                // cast with an exception before any SQL is prepared, so nothing needs closing on
                // that path.
                val _connection = input as SQLiteConnection
                // prepare sits outside the try. If compiling the SQL fails, no statement exists
                // yet, and the finally block that closes _stmt would have nothing to close.
                val _stmt = _connection.prepare("DELETE FROM groups WHERE id = ?")
                try {
                    // SQLite numbers statement parameters from 1, so the single question mark is
                    // index 1. The variable is never advanced because each statement in this class
                    // has exactly one placeholder.
                    var _argIndex = 1
                    // key is bound as text, so the id comparison uses the exact string. A key that
                    // matches no row is not an error; the delete just removes nothing.
                    _stmt.bindText(_argIndex, key)
                    // For a DELETE, one step runs the whole statement. Its Boolean result is
                    // ignored and no affected-row count is read, so the caller cannot tell whether
                    // a row was removed.
                    _stmt.step()
                } finally {
                    // Closing in finally releases the statement whether step succeeded or threw.
                    // An exception from bind or step still reaches the caller, after the close.
                    _stmt.close()
                }
                // A delete reports nothing except that it finished. Unit is returned only after
                // the finally block has closed the statement.
                return Unit
            }
            // Opcode 1 looks up one group by id and returns a Group, or null when none matches.
            // Opcode 2 below prepares the same SQL and maps the same five columns, so for the same
            // key and database state the two give equal results.
            1 -> {
                val key = this.key
                val _connection = input as SQLiteConnection
                // SELECT * returns the table's columns in schema order. This branch does not
                // depend on that order, because each index below is looked up by name.
                val _stmt = _connection.prepare("SELECT * FROM groups WHERE id = ?")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, key)
                    // Indexes are looked up once, after binding and before the first step, and
                    // then reused for the row. They are zero-based positions in the result, unlike
                    // the one-based parameter index above. Each of the five names has to be a
                    // column that SELECT * returns from groups, or the mapping cannot find it.
                    val _columnIndexOfId = ComposeHelpers.columnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfName = ComposeHelpers.columnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfDescription = ComposeHelpers.columnIndexOrThrow(_stmt, "description")
                    val _columnIndexOfCreatedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "createdAt")
                    val _columnIndexOfUpdatedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "updatedAt")
                    // _result is assigned on both outcomes of the single step below. The first
                    // matching row becomes a Group, and no row gives null. A second matching row,
                    // if one existed, is never stepped to and is ignored.
                    val _result: Any?
                    if (_stmt.step()) {
                        val _tmpId: String
                        // id and name are read without an isNull check because the Group fields
                        // they fill are non-null Strings. Only description is tested for SQL NULL
                        // first.
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        // description is the only nullable column of the five. The isNull test
                        // lets a stored NULL reach Group as Kotlin null instead of being read as
                        // text.
                        val _tmpDescription: String?
                        if (_stmt.isNull(_columnIndexOfDescription)) {
                            _tmpDescription = null
                        } else {
                            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                        }
                        val _tmpCreatedAt: Long
                        // createdAt and updatedAt are read as 64-bit integers and passed on as
                        // Long with no conversion. Whatever unit the stored numbers use carries
                        // through unchanged.
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                        val _tmpUpdatedAt: Long
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                        // Group is built by position: id, name, description, createdAt, updatedAt.
                        // createdAt and updatedAt are both Long, so swapping those two arguments,
                        // or the matching constructor parameters, would still compile and would
                        // silently exchange the timestamps.
                        _result = Group(_tmpId, _tmpName, _tmpDescription, _tmpCreatedAt, _tmpUpdatedAt)
                    } else {
                        _result = null
                    }
                    // The return sits inside try, but the finally block still runs first, so the
                    // statement is closed before the caller receives the Group or null.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Opcode 2 repeats opcode 1 line for line, with the same SQL, the same five column
            // lookups and the same Group mapping, and returns a Group or null. A change made to
            // only one of the two branches would let their results drift apart.
            2 -> {
                val key = this.key
                val _connection = input as SQLiteConnection
                val _stmt = _connection.prepare("SELECT * FROM groups WHERE id = ?")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, key)
                    val _columnIndexOfId = ComposeHelpers.columnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfName = ComposeHelpers.columnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfDescription = ComposeHelpers.columnIndexOrThrow(_stmt, "description")
                    val _columnIndexOfCreatedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "createdAt")
                    val _columnIndexOfUpdatedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "updatedAt")
                    // As in opcode 1, _result is declared Any?, the return type of invoke. At
                    // runtime it holds a Group or null.
                    val _result: Any?
                    if (_stmt.step()) {
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        val _tmpDescription: String?
                        if (_stmt.isNull(_columnIndexOfDescription)) {
                            _tmpDescription = null
                        } else {
                            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                        }
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                        val _tmpUpdatedAt: Long
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                        _result = Group(_tmpId, _tmpName, _tmpDescription, _tmpCreatedAt, _tmpUpdatedAt)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Opcode 3 searches groups by name. It returns a list of GroupWithCount, each built
            // from a group's id and the number of cross-reference rows pointing at that group. The
            // statement is prepared before the list is created. Because the list is declared
            // outside the try, it is returned after the finally block has closed the statement.
            3 -> {
                val key = this.key
                val _connection = input as SQLiteConnection
                val _stmt = _connection.prepare("""
        SELECT g.id, COUNT(ref.todoId) as todoCount
        FROM groups g
        LEFT JOIN todo_group_cross_ref ref ON g.id = ref.groupId
        WHERE g.name LIKE '%' || ? || '%'
        GROUP BY g.id
        ORDER BY g.createdAt DESC
    """)
                // When no group name matches, an empty list is returned, not null.
                val _result = mutableListOf<GroupWithCount>()
                try {
                    var _argIndex = 1
                    // Binding after the list is created does not change the result. Binding only
                    // has to happen before the first step.
                    _stmt.bindText(_argIndex, key)
                    while (_stmt.step()) {
                        val _tmpGroupId: String
                        _tmpGroupId = _stmt.getText(0)
                        val _tmpTodoCount: Int
                        // COUNT comes back as a 64-bit integer and is narrowed with toInt, which
                        // keeps the low 32 bits. Any count below 2147483648 is unchanged.
                        _tmpTodoCount = _stmt.getLong(1).toInt()
                        _result.add(GroupWithCount(_tmpGroupId, _tmpTodoCount))
                    }
                } finally {
                    _stmt.close()
                }
                return _result
            }
            4 -> {
                val key = this.key
                val _connection = input as SQLiteConnection
                // The filter is on parentId, not id. None of the opcodes in this class deletes a
                // single sub-item by its own id.
                val _stmt = _connection.prepare("DELETE FROM todo_sub_items WHERE parentId = ?")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, key)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            5 -> {
                val key = this.key
                val _connection = input as SQLiteConnection
                val _stmt = _connection.prepare("SELECT * FROM todo_sub_items WHERE id = ?")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, key)
                    val _columnIndexOfId = ComposeHelpers.columnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfParentId = ComposeHelpers.columnIndexOrThrow(_stmt, "parentId")
                    val _columnIndexOfSubType = ComposeHelpers.columnIndexOrThrow(_stmt, "subType")
                    val _columnIndexOfTriggerUi = ComposeHelpers.columnIndexOrThrow(_stmt, "triggerUi")
                    val _columnIndexOfSortOrder = ComposeHelpers.columnIndexOrThrow(_stmt, "sortOrder")
                    val _columnIndexOfNotificationId = ComposeHelpers.columnIndexOrThrow(_stmt, "notificationId")
                    val _columnIndexOfIsCompleted = ComposeHelpers.columnIndexOrThrow(_stmt, "isCompleted")
                    val _columnIndexOfCompletedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "completedAt")
                    val _columnIndexOfNotificationSent = ComposeHelpers.columnIndexOrThrow(_stmt, "notificationSent")
                    val _columnIndexOfCreatedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "createdAt")
                    val _columnIndexOfMatchedGroupIds = ComposeHelpers.columnIndexOrThrow(_stmt, "matchedGroupIds")
                    val _columnIndexOfTitle = ComposeHelpers.columnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfContent = ComposeHelpers.columnIndexOrThrow(_stmt, "content")
                    val _columnIndexOfDate = ComposeHelpers.columnIndexOrThrow(_stmt, "date")
                    val _columnIndexOfTime = ComposeHelpers.columnIndexOrThrow(_stmt, "time")
                    val _columnIndexOfLocation = ComposeHelpers.columnIndexOrThrow(_stmt, "location")
                    val _columnIndexOfNumber = ComposeHelpers.columnIndexOrThrow(_stmt, "number")
                    val _columnIndexOfTypedData = ComposeHelpers.columnIndexOrThrow(_stmt, "typedData")
                    val _columnIndexOfRawJson = ComposeHelpers.columnIndexOrThrow(_stmt, "rawJson")
                    val _columnIndexOfDisplayFields = ComposeHelpers.columnIndexOrThrow(_stmt, "displayFields")
                    val _columnIndexOfNotificationDismissedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "notificationDismissedAt")
                    val _result: TodoSubItem?
                    if (_stmt.step()) {
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpParentId: String
                        _tmpParentId = _stmt.getText(_columnIndexOfParentId)
                        val _tmpSubType: String
                        _tmpSubType = _stmt.getText(_columnIndexOfSubType)
                        val _tmpTriggerUi: String
                        _tmpTriggerUi = _stmt.getText(_columnIndexOfTriggerUi)
                        val _tmpSortOrder: Int
                        // sortOrder is stored as an integer and held as Int. toInt keeps the low
                        // 32 bits, so any value within Int range passes through unchanged; for
                        // example, 5 stays 5.
                        _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
                        val _tmpNotificationId: Int?
                        if (_stmt.isNull(_columnIndexOfNotificationId)) {
                            _tmpNotificationId = null
                        } else {
                            _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
                        }
                        val _tmpIsCompleted: Boolean
                        // Flags are stored as integers. A value of 0 reads as false, and any value
                        // whose low 32 bits are non-zero, such as 1, reads as true.
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
                        _tmpIsCompleted = (_tmp != 0)
                        val _tmpCompletedAt: Long?
                        if (_stmt.isNull(_columnIndexOfCompletedAt)) {
                            _tmpCompletedAt = null
                        } else {
                            _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
                        }
                        val _tmpNotificationSent: Boolean
                        // notificationSent follows the same rule, 0 meaning false, through its own
                        // temporary _tmp_1.
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfNotificationSent).toInt()
                        _tmpNotificationSent = (_tmp_1 != 0)
                        val _tmpCreatedAt: Long
                        // createdAt is read without an isNull check and passed on as a non-null
                        // Long.
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                        // matchedGroupIds is carried as one raw string or null. Nothing in this
                        // branch splits or parses it.
                        val _tmpMatchedGroupIds: String?
                        if (_stmt.isNull(_columnIndexOfMatchedGroupIds)) {
                            _tmpMatchedGroupIds = null
                        } else {
                            _tmpMatchedGroupIds = _stmt.getText(_columnIndexOfMatchedGroupIds)
                        }
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        }
                        val _tmpContent: String?
                        if (_stmt.isNull(_columnIndexOfContent)) {
                            _tmpContent = null
                        } else {
                            _tmpContent = _stmt.getText(_columnIndexOfContent)
                        }
                        val _tmpDate: String?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getText(_columnIndexOfDate)
                        }
                        val _tmpTime: String?
                        if (_stmt.isNull(_columnIndexOfTime)) {
                            _tmpTime = null
                        } else {
                            _tmpTime = _stmt.getText(_columnIndexOfTime)
                        }
                        val _tmpLocation: String?
                        if (_stmt.isNull(_columnIndexOfLocation)) {
                            _tmpLocation = null
                        } else {
                            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
                        }
                        val _tmpNumber: String?
                        if (_stmt.isNull(_columnIndexOfNumber)) {
                            _tmpNumber = null
                        } else {
                            _tmpNumber = _stmt.getText(_columnIndexOfNumber)
                        }
                        val _tmpTypedData: String?
                        if (_stmt.isNull(_columnIndexOfTypedData)) {
                            _tmpTypedData = null
                        } else {
                            _tmpTypedData = _stmt.getText(_columnIndexOfTypedData)
                        }
                        val _tmpRawJson: String?
                        if (_stmt.isNull(_columnIndexOfRawJson)) {
                            _tmpRawJson = null
                        } else {
                            _tmpRawJson = _stmt.getText(_columnIndexOfRawJson)
                        }
                        val _tmpDisplayFields: String?
                        if (_stmt.isNull(_columnIndexOfDisplayFields)) {
                            _tmpDisplayFields = null
                        } else {
                            _tmpDisplayFields = _stmt.getText(_columnIndexOfDisplayFields)
                        }
                        val _tmpNotificationDismissedAt: Long?
                        if (_stmt.isNull(_columnIndexOfNotificationDismissedAt)) {
                            _tmpNotificationDismissedAt = null
                        } else {
                            _tmpNotificationDismissedAt = _stmt.getLong(_columnIndexOfNotificationDismissedAt)
                        }
                        _result = TodoSubItem(_tmpId,_tmpParentId,_tmpSubType,_tmpTriggerUi,_tmpSortOrder,_tmpNotificationId,_tmpIsCompleted,_tmpCompletedAt,_tmpNotificationSent,_tmpCreatedAt,_tmpMatchedGroupIds,_tmpTitle,_tmpContent,_tmpDate,_tmpTime,_tmpLocation,_tmpNumber,_tmpTypedData,_tmpRawJson,_tmpDisplayFields,_tmpNotificationDismissedAt)
                    } else {
                        // When no row has this id, the result is null rather than an exception.
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Opcode 6 lists a parent's sub-items by ascending sortOrder, so stored values 2, 0, 1
            // come back as 0, 1, 2. The SQL has no tie-breaker, so rows with equal sortOrder come
            // back in whatever order SQLite produces. Opcode 7 is identical to this branch.
            6 -> {
                val key = this.key
                val _connection = input as SQLiteConnection
                val _stmt = _connection.prepare("SELECT * FROM todo_sub_items WHERE parentId = ? ORDER BY sortOrder ASC")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, key)
                    val _columnIndexOfId = ComposeHelpers.columnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfParentId = ComposeHelpers.columnIndexOrThrow(_stmt, "parentId")
                    val _columnIndexOfSubType = ComposeHelpers.columnIndexOrThrow(_stmt, "subType")
                    val _columnIndexOfTriggerUi = ComposeHelpers.columnIndexOrThrow(_stmt, "triggerUi")
                    val _columnIndexOfSortOrder = ComposeHelpers.columnIndexOrThrow(_stmt, "sortOrder")
                    val _columnIndexOfNotificationId = ComposeHelpers.columnIndexOrThrow(_stmt, "notificationId")
                    val _columnIndexOfIsCompleted = ComposeHelpers.columnIndexOrThrow(_stmt, "isCompleted")
                    val _columnIndexOfCompletedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "completedAt")
                    val _columnIndexOfNotificationSent = ComposeHelpers.columnIndexOrThrow(_stmt, "notificationSent")
                    val _columnIndexOfCreatedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "createdAt")
                    val _columnIndexOfMatchedGroupIds = ComposeHelpers.columnIndexOrThrow(_stmt, "matchedGroupIds")
                    val _columnIndexOfTitle = ComposeHelpers.columnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfContent = ComposeHelpers.columnIndexOrThrow(_stmt, "content")
                    val _columnIndexOfDate = ComposeHelpers.columnIndexOrThrow(_stmt, "date")
                    val _columnIndexOfTime = ComposeHelpers.columnIndexOrThrow(_stmt, "time")
                    val _columnIndexOfLocation = ComposeHelpers.columnIndexOrThrow(_stmt, "location")
                    val _columnIndexOfNumber = ComposeHelpers.columnIndexOrThrow(_stmt, "number")
                    val _columnIndexOfTypedData = ComposeHelpers.columnIndexOrThrow(_stmt, "typedData")
                    val _columnIndexOfRawJson = ComposeHelpers.columnIndexOrThrow(_stmt, "rawJson")
                    val _columnIndexOfDisplayFields = ComposeHelpers.columnIndexOrThrow(_stmt, "displayFields")
                    val _columnIndexOfNotificationDismissedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "notificationDismissedAt")
                    // The list is created inside the try, after the index lookups. If no row
                    // matches, it stays empty, and an empty list is returned, never null.
                    val _result = mutableListOf<TodoSubItem>()
                    while (_stmt.step()) {
                        val _item: TodoSubItem
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpParentId: String
                        _tmpParentId = _stmt.getText(_columnIndexOfParentId)
                        val _tmpSubType: String
                        _tmpSubType = _stmt.getText(_columnIndexOfSubType)
                        val _tmpTriggerUi: String
                        _tmpTriggerUi = _stmt.getText(_columnIndexOfTriggerUi)
                        val _tmpSortOrder: Int
                        _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
                        val _tmpNotificationId: Int?
                        if (_stmt.isNull(_columnIndexOfNotificationId)) {
                            _tmpNotificationId = null
                        } else {
                            _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
                        }
                        val _tmpIsCompleted: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
                        _tmpIsCompleted = (_tmp != 0)
                        val _tmpCompletedAt: Long?
                        if (_stmt.isNull(_columnIndexOfCompletedAt)) {
                            _tmpCompletedAt = null
                        } else {
                            _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
                        }
                        val _tmpNotificationSent: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfNotificationSent).toInt()
                        _tmpNotificationSent = (_tmp_1 != 0)
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                        val _tmpMatchedGroupIds: String?
                        if (_stmt.isNull(_columnIndexOfMatchedGroupIds)) {
                            _tmpMatchedGroupIds = null
                        } else {
                            _tmpMatchedGroupIds = _stmt.getText(_columnIndexOfMatchedGroupIds)
                        }
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        }
                        val _tmpContent: String?
                        if (_stmt.isNull(_columnIndexOfContent)) {
                            _tmpContent = null
                        } else {
                            _tmpContent = _stmt.getText(_columnIndexOfContent)
                        }
                        val _tmpDate: String?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getText(_columnIndexOfDate)
                        }
                        val _tmpTime: String?
                        if (_stmt.isNull(_columnIndexOfTime)) {
                            _tmpTime = null
                        } else {
                            _tmpTime = _stmt.getText(_columnIndexOfTime)
                        }
                        val _tmpLocation: String?
                        if (_stmt.isNull(_columnIndexOfLocation)) {
                            _tmpLocation = null
                        } else {
                            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
                        }
                        val _tmpNumber: String?
                        if (_stmt.isNull(_columnIndexOfNumber)) {
                            _tmpNumber = null
                        } else {
                            _tmpNumber = _stmt.getText(_columnIndexOfNumber)
                        }
                        val _tmpTypedData: String?
                        if (_stmt.isNull(_columnIndexOfTypedData)) {
                            _tmpTypedData = null
                        } else {
                            _tmpTypedData = _stmt.getText(_columnIndexOfTypedData)
                        }
                        val _tmpRawJson: String?
                        if (_stmt.isNull(_columnIndexOfRawJson)) {
                            _tmpRawJson = null
                        } else {
                            _tmpRawJson = _stmt.getText(_columnIndexOfRawJson)
                        }
                        val _tmpDisplayFields: String?
                        if (_stmt.isNull(_columnIndexOfDisplayFields)) {
                            _tmpDisplayFields = null
                        } else {
                            _tmpDisplayFields = _stmt.getText(_columnIndexOfDisplayFields)
                        }
                        val _tmpNotificationDismissedAt: Long?
                        if (_stmt.isNull(_columnIndexOfNotificationDismissedAt)) {
                            _tmpNotificationDismissedAt = null
                        } else {
                            _tmpNotificationDismissedAt = _stmt.getLong(_columnIndexOfNotificationDismissedAt)
                        }
                        _item = TodoSubItem(_tmpId,_tmpParentId,_tmpSubType,_tmpTriggerUi,_tmpSortOrder,_tmpNotificationId,_tmpIsCompleted,_tmpCompletedAt,_tmpNotificationSent,_tmpCreatedAt,_tmpMatchedGroupIds,_tmpTitle,_tmpContent,_tmpDate,_tmpTime,_tmpLocation,_tmpNumber,_tmpTypedData,_tmpRawJson,_tmpDisplayFields,_tmpNotificationDismissedAt)
                        // Appending keeps the query's ascending sortOrder in the list.
                        _result.add(_item)
                    }
                    // The list is returned from inside try. The finally block closes the statement
                    // before the caller receives the list.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Opcode 7 runs the same SQL as opcode 6, with the same mapping and ordering, so for
            // one key and database state both return equal lists. Completed and pending sub-items
            // are both included, which is not the case in opcode 8.
            7 -> {
                val key = this.key
                val _connection = input as SQLiteConnection
                val _stmt = _connection.prepare("SELECT * FROM todo_sub_items WHERE parentId = ? ORDER BY sortOrder ASC")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, key)
                    val _columnIndexOfId = ComposeHelpers.columnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfParentId = ComposeHelpers.columnIndexOrThrow(_stmt, "parentId")
                    val _columnIndexOfSubType = ComposeHelpers.columnIndexOrThrow(_stmt, "subType")
                    val _columnIndexOfTriggerUi = ComposeHelpers.columnIndexOrThrow(_stmt, "triggerUi")
                    val _columnIndexOfSortOrder = ComposeHelpers.columnIndexOrThrow(_stmt, "sortOrder")
                    val _columnIndexOfNotificationId = ComposeHelpers.columnIndexOrThrow(_stmt, "notificationId")
                    val _columnIndexOfIsCompleted = ComposeHelpers.columnIndexOrThrow(_stmt, "isCompleted")
                    val _columnIndexOfCompletedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "completedAt")
                    val _columnIndexOfNotificationSent = ComposeHelpers.columnIndexOrThrow(_stmt, "notificationSent")
                    val _columnIndexOfCreatedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "createdAt")
                    val _columnIndexOfMatchedGroupIds = ComposeHelpers.columnIndexOrThrow(_stmt, "matchedGroupIds")
                    val _columnIndexOfTitle = ComposeHelpers.columnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfContent = ComposeHelpers.columnIndexOrThrow(_stmt, "content")
                    val _columnIndexOfDate = ComposeHelpers.columnIndexOrThrow(_stmt, "date")
                    val _columnIndexOfTime = ComposeHelpers.columnIndexOrThrow(_stmt, "time")
                    val _columnIndexOfLocation = ComposeHelpers.columnIndexOrThrow(_stmt, "location")
                    val _columnIndexOfNumber = ComposeHelpers.columnIndexOrThrow(_stmt, "number")
                    val _columnIndexOfTypedData = ComposeHelpers.columnIndexOrThrow(_stmt, "typedData")
                    val _columnIndexOfRawJson = ComposeHelpers.columnIndexOrThrow(_stmt, "rawJson")
                    val _columnIndexOfDisplayFields = ComposeHelpers.columnIndexOrThrow(_stmt, "displayFields")
                    val _columnIndexOfNotificationDismissedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "notificationDismissedAt")
                    val _result = mutableListOf<TodoSubItem>()
                    while (_stmt.step()) {
                        val _item: TodoSubItem
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpParentId: String
                        _tmpParentId = _stmt.getText(_columnIndexOfParentId)
                        val _tmpSubType: String
                        _tmpSubType = _stmt.getText(_columnIndexOfSubType)
                        val _tmpTriggerUi: String
                        _tmpTriggerUi = _stmt.getText(_columnIndexOfTriggerUi)
                        val _tmpSortOrder: Int
                        _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
                        val _tmpNotificationId: Int?
                        if (_stmt.isNull(_columnIndexOfNotificationId)) {
                            _tmpNotificationId = null
                        } else {
                            _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
                        }
                        val _tmpIsCompleted: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
                        _tmpIsCompleted = (_tmp != 0)
                        val _tmpCompletedAt: Long?
                        if (_stmt.isNull(_columnIndexOfCompletedAt)) {
                            _tmpCompletedAt = null
                        } else {
                            _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
                        }
                        val _tmpNotificationSent: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfNotificationSent).toInt()
                        _tmpNotificationSent = (_tmp_1 != 0)
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                        val _tmpMatchedGroupIds: String?
                        if (_stmt.isNull(_columnIndexOfMatchedGroupIds)) {
                            _tmpMatchedGroupIds = null
                        } else {
                            _tmpMatchedGroupIds = _stmt.getText(_columnIndexOfMatchedGroupIds)
                        }
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        }
                        val _tmpContent: String?
                        if (_stmt.isNull(_columnIndexOfContent)) {
                            _tmpContent = null
                        } else {
                            _tmpContent = _stmt.getText(_columnIndexOfContent)
                        }
                        val _tmpDate: String?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getText(_columnIndexOfDate)
                        }
                        val _tmpTime: String?
                        if (_stmt.isNull(_columnIndexOfTime)) {
                            _tmpTime = null
                        } else {
                            _tmpTime = _stmt.getText(_columnIndexOfTime)
                        }
                        val _tmpLocation: String?
                        if (_stmt.isNull(_columnIndexOfLocation)) {
                            _tmpLocation = null
                        } else {
                            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
                        }
                        val _tmpNumber: String?
                        if (_stmt.isNull(_columnIndexOfNumber)) {
                            _tmpNumber = null
                        } else {
                            _tmpNumber = _stmt.getText(_columnIndexOfNumber)
                        }
                        val _tmpTypedData: String?
                        if (_stmt.isNull(_columnIndexOfTypedData)) {
                            _tmpTypedData = null
                        } else {
                            _tmpTypedData = _stmt.getText(_columnIndexOfTypedData)
                        }
                        val _tmpRawJson: String?
                        if (_stmt.isNull(_columnIndexOfRawJson)) {
                            _tmpRawJson = null
                        } else {
                            _tmpRawJson = _stmt.getText(_columnIndexOfRawJson)
                        }
                        val _tmpDisplayFields: String?
                        if (_stmt.isNull(_columnIndexOfDisplayFields)) {
                            _tmpDisplayFields = null
                        } else {
                            _tmpDisplayFields = _stmt.getText(_columnIndexOfDisplayFields)
                        }
                        val _tmpNotificationDismissedAt: Long?
                        if (_stmt.isNull(_columnIndexOfNotificationDismissedAt)) {
                            _tmpNotificationDismissedAt = null
                        } else {
                            _tmpNotificationDismissedAt = _stmt.getLong(_columnIndexOfNotificationDismissedAt)
                        }
                        _item = TodoSubItem(_tmpId,_tmpParentId,_tmpSubType,_tmpTriggerUi,_tmpSortOrder,_tmpNotificationId,_tmpIsCompleted,_tmpCompletedAt,_tmpNotificationSent,_tmpCreatedAt,_tmpMatchedGroupIds,_tmpTitle,_tmpContent,_tmpDate,_tmpTime,_tmpLocation,_tmpNumber,_tmpTypedData,_tmpRawJson,_tmpDisplayFields,_tmpNotificationDismissedAt)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Opcode 8 narrows opcode 6's query to rows with isCompleted = 0 and keeps the
            // ascending sortOrder. A parent whose sub-items are all completed yields an empty
            // list.
            8 -> {
                val key = this.key
                val _connection = input as SQLiteConnection
                // The filter compares the stored integer with exactly 0. A row storing 2 is
                // excluded here, while opcode 6 would return that same row with isCompleted true.
                val _stmt = _connection.prepare("SELECT * FROM todo_sub_items WHERE parentId = ? AND isCompleted = 0 ORDER BY sortOrder ASC")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, key)
                    val _columnIndexOfId = ComposeHelpers.columnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfParentId = ComposeHelpers.columnIndexOrThrow(_stmt, "parentId")
                    val _columnIndexOfSubType = ComposeHelpers.columnIndexOrThrow(_stmt, "subType")
                    val _columnIndexOfTriggerUi = ComposeHelpers.columnIndexOrThrow(_stmt, "triggerUi")
                    val _columnIndexOfSortOrder = ComposeHelpers.columnIndexOrThrow(_stmt, "sortOrder")
                    val _columnIndexOfNotificationId = ComposeHelpers.columnIndexOrThrow(_stmt, "notificationId")
                    val _columnIndexOfIsCompleted = ComposeHelpers.columnIndexOrThrow(_stmt, "isCompleted")
                    val _columnIndexOfCompletedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "completedAt")
                    val _columnIndexOfNotificationSent = ComposeHelpers.columnIndexOrThrow(_stmt, "notificationSent")
                    val _columnIndexOfCreatedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "createdAt")
                    val _columnIndexOfMatchedGroupIds = ComposeHelpers.columnIndexOrThrow(_stmt, "matchedGroupIds")
                    val _columnIndexOfTitle = ComposeHelpers.columnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfContent = ComposeHelpers.columnIndexOrThrow(_stmt, "content")
                    val _columnIndexOfDate = ComposeHelpers.columnIndexOrThrow(_stmt, "date")
                    val _columnIndexOfTime = ComposeHelpers.columnIndexOrThrow(_stmt, "time")
                    val _columnIndexOfLocation = ComposeHelpers.columnIndexOrThrow(_stmt, "location")
                    val _columnIndexOfNumber = ComposeHelpers.columnIndexOrThrow(_stmt, "number")
                    val _columnIndexOfTypedData = ComposeHelpers.columnIndexOrThrow(_stmt, "typedData")
                    val _columnIndexOfRawJson = ComposeHelpers.columnIndexOrThrow(_stmt, "rawJson")
                    val _columnIndexOfDisplayFields = ComposeHelpers.columnIndexOrThrow(_stmt, "displayFields")
                    val _columnIndexOfNotificationDismissedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "notificationDismissedAt")
                    val _result = mutableListOf<TodoSubItem>()
                    while (_stmt.step()) {
                        val _item: TodoSubItem
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpParentId: String
                        _tmpParentId = _stmt.getText(_columnIndexOfParentId)
                        val _tmpSubType: String
                        _tmpSubType = _stmt.getText(_columnIndexOfSubType)
                        val _tmpTriggerUi: String
                        _tmpTriggerUi = _stmt.getText(_columnIndexOfTriggerUi)
                        val _tmpSortOrder: Int
                        _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
                        val _tmpNotificationId: Int?
                        if (_stmt.isNull(_columnIndexOfNotificationId)) {
                            _tmpNotificationId = null
                        } else {
                            _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
                        }
                        val _tmpIsCompleted: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
                        _tmpIsCompleted = (_tmp != 0)
                        val _tmpCompletedAt: Long?
                        if (_stmt.isNull(_columnIndexOfCompletedAt)) {
                            _tmpCompletedAt = null
                        } else {
                            _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
                        }
                        val _tmpNotificationSent: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfNotificationSent).toInt()
                        _tmpNotificationSent = (_tmp_1 != 0)
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                        val _tmpMatchedGroupIds: String?
                        if (_stmt.isNull(_columnIndexOfMatchedGroupIds)) {
                            _tmpMatchedGroupIds = null
                        } else {
                            _tmpMatchedGroupIds = _stmt.getText(_columnIndexOfMatchedGroupIds)
                        }
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        }
                        val _tmpContent: String?
                        if (_stmt.isNull(_columnIndexOfContent)) {
                            _tmpContent = null
                        } else {
                            _tmpContent = _stmt.getText(_columnIndexOfContent)
                        }
                        val _tmpDate: String?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getText(_columnIndexOfDate)
                        }
                        val _tmpTime: String?
                        if (_stmt.isNull(_columnIndexOfTime)) {
                            _tmpTime = null
                        } else {
                            _tmpTime = _stmt.getText(_columnIndexOfTime)
                        }
                        val _tmpLocation: String?
                        if (_stmt.isNull(_columnIndexOfLocation)) {
                            _tmpLocation = null
                        } else {
                            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
                        }
                        val _tmpNumber: String?
                        if (_stmt.isNull(_columnIndexOfNumber)) {
                            _tmpNumber = null
                        } else {
                            _tmpNumber = _stmt.getText(_columnIndexOfNumber)
                        }
                        val _tmpTypedData: String?
                        if (_stmt.isNull(_columnIndexOfTypedData)) {
                            _tmpTypedData = null
                        } else {
                            _tmpTypedData = _stmt.getText(_columnIndexOfTypedData)
                        }
                        val _tmpRawJson: String?
                        if (_stmt.isNull(_columnIndexOfRawJson)) {
                            _tmpRawJson = null
                        } else {
                            _tmpRawJson = _stmt.getText(_columnIndexOfRawJson)
                        }
                        val _tmpDisplayFields: String?
                        if (_stmt.isNull(_columnIndexOfDisplayFields)) {
                            _tmpDisplayFields = null
                        } else {
                            _tmpDisplayFields = _stmt.getText(_columnIndexOfDisplayFields)
                        }
                        val _tmpNotificationDismissedAt: Long?
                        if (_stmt.isNull(_columnIndexOfNotificationDismissedAt)) {
                            _tmpNotificationDismissedAt = null
                        } else {
                            _tmpNotificationDismissedAt = _stmt.getLong(_columnIndexOfNotificationDismissedAt)
                        }
                        _item = TodoSubItem(_tmpId,_tmpParentId,_tmpSubType,_tmpTriggerUi,_tmpSortOrder,_tmpNotificationId,_tmpIsCompleted,_tmpCompletedAt,_tmpNotificationSent,_tmpCreatedAt,_tmpMatchedGroupIds,_tmpTitle,_tmpContent,_tmpDate,_tmpTime,_tmpLocation,_tmpNumber,_tmpTypedData,_tmpRawJson,_tmpDisplayFields,_tmpNotificationDismissedAt)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            9 -> {
                val key = this.key
                val _connection = input as SQLiteConnection
                val _stmt = _connection.prepare("SELECT * FROM todos WHERE id = ?")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, key)
                    val _columnIndexOfId = ComposeHelpers.columnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfTitle = ComposeHelpers.columnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfDescription = ComposeHelpers.columnIndexOrThrow(_stmt, "description")
                    val _columnIndexOfCategory = ComposeHelpers.columnIndexOrThrow(_stmt, "category")
                    val _columnIndexOfImagePath = ComposeHelpers.columnIndexOrThrow(_stmt, "imagePath")
                    val _columnIndexOfIsCompleted = ComposeHelpers.columnIndexOrThrow(_stmt, "isCompleted")
                    val _columnIndexOfCreatedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "createdAt")
                    val _columnIndexOfUpdatedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "updatedAt")
                    val _columnIndexOfCompletedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "completedAt")
                    val _columnIndexOfNotificationId = ComposeHelpers.columnIndexOrThrow(_stmt, "notificationId")
                    val _columnIndexOfShowInWidget = ComposeHelpers.columnIndexOrThrow(_stmt, "showInWidget")
                    val _columnIndexOfIsLiveUpdate = ComposeHelpers.columnIndexOrThrow(_stmt, "isLiveUpdate")
                    val _columnIndexOfReminderTime = ComposeHelpers.columnIndexOrThrow(_stmt, "reminderTime")
                    val _columnIndexOfIsImmediateLiveUpdate = ComposeHelpers.columnIndexOrThrow(_stmt, "isImmediateLiveUpdate")
                    val _columnIndexOfIsAIGenerated = ComposeHelpers.columnIndexOrThrow(_stmt, "isAIGenerated")
                    val _columnIndexOfAiAnalyzedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "aiAnalyzedAt")
                    val _columnIndexOfIsAIAnalyzing = ComposeHelpers.columnIndexOrThrow(_stmt, "isAIAnalyzing")
                    val _columnIndexOfAiAnalysisFailed = ComposeHelpers.columnIndexOrThrow(_stmt, "aiAnalysisFailed")
                    val _columnIndexOfAiAnalysisStartedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "aiAnalysisStartedAt")
                    val _columnIndexOfAiRetryCount = ComposeHelpers.columnIndexOrThrow(_stmt, "aiRetryCount")
                    val _columnIndexOfAiMaxRetries = ComposeHelpers.columnIndexOrThrow(_stmt, "aiMaxRetries")
                    val _columnIndexOfAiSourceText = ComposeHelpers.columnIndexOrThrow(_stmt, "aiSourceText")
                    val _columnIndexOfAiAnalysisType = ComposeHelpers.columnIndexOrThrow(_stmt, "aiAnalysisType")
                    val _columnIndexOfAiAnalysisData = ComposeHelpers.columnIndexOrThrow(_stmt, "aiAnalysisData")
                    val _columnIndexOfRelatedTodoIds = ComposeHelpers.columnIndexOrThrow(_stmt, "relatedTodoIds")
                    val _columnIndexOfGroupId = ComposeHelpers.columnIndexOrThrow(_stmt, "groupId")
                    val _columnIndexOfFolderId = ComposeHelpers.columnIndexOrThrow(_stmt, "folderId")
                    val _columnIndexOfIsArchived = ComposeHelpers.columnIndexOrThrow(_stmt, "isArchived")
                    val _columnIndexOfArchivedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "archivedAt")
                    val _columnIndexOfProcessingToken = ComposeHelpers.columnIndexOrThrow(_stmt, "processingToken")
                    val _columnIndexOfAiCancelledAt = ComposeHelpers.columnIndexOrThrow(_stmt, "aiCancelledAt")
                    val _columnIndexOfDisplayContent = ComposeHelpers.columnIndexOrThrow(_stmt, "displayContent")
                    val _columnIndexOfContentGroup = ComposeHelpers.columnIndexOrThrow(_stmt, "contentGroup")
                    val _columnIndexOfRawJson = ComposeHelpers.columnIndexOrThrow(_stmt, "rawJson")
                    val _columnIndexOfMatchedGroupIds = ComposeHelpers.columnIndexOrThrow(_stmt, "matchedGroupIds")
                    val _columnIndexOfNotificationDismissedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "notificationDismissedAt")
                    // As in the other single-row reads, only the first stepped row is mapped, and
                    // no row gives null.
                    val _result: TodoItem?
                    if (_stmt.step()) {
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        val _tmpDescription: String?
                        if (_stmt.isNull(_columnIndexOfDescription)) {
                            _tmpDescription = null
                        } else {
                            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                        }
                        val _tmpCategory: String
                        _tmpCategory = _stmt.getText(_columnIndexOfCategory)
                        val _tmpImagePath: String?
                        if (_stmt.isNull(_columnIndexOfImagePath)) {
                            _tmpImagePath = null
                        } else {
                            _tmpImagePath = _stmt.getText(_columnIndexOfImagePath)
                        }
                        val _tmpIsCompleted: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
                        _tmpIsCompleted = (_tmp != 0)
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                        val _tmpUpdatedAt: Long
                        // createdAt and updatedAt are read as non-null Long values. completedAt,
                        // next to them, may be NULL and is checked first.
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                        val _tmpCompletedAt: Long?
                        if (_stmt.isNull(_columnIndexOfCompletedAt)) {
                            _tmpCompletedAt = null
                        } else {
                            _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
                        }
                        val _tmpNotificationId: Int
                        _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
                        val _tmpShowInWidget: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfShowInWidget).toInt()
                        _tmpShowInWidget = (_tmp_1 != 0)
                        val _tmpIsLiveUpdate: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsLiveUpdate).toInt()
                        _tmpIsLiveUpdate = (_tmp_2 != 0)
                        val _tmpReminderTime: Long?
                        if (_stmt.isNull(_columnIndexOfReminderTime)) {
                            _tmpReminderTime = null
                        } else {
                            _tmpReminderTime = _stmt.getLong(_columnIndexOfReminderTime)
                        }
                        val _tmpIsImmediateLiveUpdate: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsImmediateLiveUpdate).toInt()
                        _tmpIsImmediateLiveUpdate = (_tmp_3 != 0)
                        val _tmpIsAIGenerated: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_columnIndexOfIsAIGenerated).toInt()
                        _tmpIsAIGenerated = (_tmp_4 != 0)
                        val _tmpAiAnalyzedAt: Long?
                        if (_stmt.isNull(_columnIndexOfAiAnalyzedAt)) {
                            _tmpAiAnalyzedAt = null
                        } else {
                            _tmpAiAnalyzedAt = _stmt.getLong(_columnIndexOfAiAnalyzedAt)
                        }
                        val _tmpIsAIAnalyzing: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(_columnIndexOfIsAIAnalyzing).toInt()
                        _tmpIsAIAnalyzing = (_tmp_5 != 0)
                        val _tmpAiAnalysisFailed: Boolean
                        val _tmp_6: Int
                        _tmp_6 = _stmt.getLong(_columnIndexOfAiAnalysisFailed).toInt()
                        _tmpAiAnalysisFailed = (_tmp_6 != 0)
                        val _tmpAiAnalysisStartedAt: Long?
                        if (_stmt.isNull(_columnIndexOfAiAnalysisStartedAt)) {
                            _tmpAiAnalysisStartedAt = null
                        } else {
                            _tmpAiAnalysisStartedAt = _stmt.getLong(_columnIndexOfAiAnalysisStartedAt)
                        }
                        val _tmpAiRetryCount: Int
                        // aiRetryCount and aiMaxRetries are both non-null counts narrowed from
                        // Long to Int. The mapping does not compare them with each other.
                        _tmpAiRetryCount = _stmt.getLong(_columnIndexOfAiRetryCount).toInt()
                        val _tmpAiMaxRetries: Int
                        _tmpAiMaxRetries = _stmt.getLong(_columnIndexOfAiMaxRetries).toInt()
                        val _tmpAiSourceText: String?
                        if (_stmt.isNull(_columnIndexOfAiSourceText)) {
                            _tmpAiSourceText = null
                        } else {
                            _tmpAiSourceText = _stmt.getText(_columnIndexOfAiSourceText)
                        }
                        val _tmpAiAnalysisType: String?
                        if (_stmt.isNull(_columnIndexOfAiAnalysisType)) {
                            _tmpAiAnalysisType = null
                        } else {
                            _tmpAiAnalysisType = _stmt.getText(_columnIndexOfAiAnalysisType)
                        }
                        val _tmpAiAnalysisData: String?
                        if (_stmt.isNull(_columnIndexOfAiAnalysisData)) {
                            _tmpAiAnalysisData = null
                        } else {
                            _tmpAiAnalysisData = _stmt.getText(_columnIndexOfAiAnalysisData)
                        }
                        val _tmpRelatedTodoIds: String?
                        if (_stmt.isNull(_columnIndexOfRelatedTodoIds)) {
                            _tmpRelatedTodoIds = null
                        } else {
                            _tmpRelatedTodoIds = _stmt.getText(_columnIndexOfRelatedTodoIds)
                        }
                        val _tmpGroupId: String?
                        if (_stmt.isNull(_columnIndexOfGroupId)) {
                            _tmpGroupId = null
                        } else {
                            _tmpGroupId = _stmt.getText(_columnIndexOfGroupId)
                        }
                        val _tmpFolderId: String?
                        if (_stmt.isNull(_columnIndexOfFolderId)) {
                            _tmpFolderId = null
                        } else {
                            _tmpFolderId = _stmt.getText(_columnIndexOfFolderId)
                        }
                        val _tmpIsArchived: Boolean
                        val _tmp_7: Int
                        _tmp_7 = _stmt.getLong(_columnIndexOfIsArchived).toInt()
                        _tmpIsArchived = (_tmp_7 != 0)
                        val _tmpArchivedAt: Long?
                        if (_stmt.isNull(_columnIndexOfArchivedAt)) {
                            _tmpArchivedAt = null
                        } else {
                            _tmpArchivedAt = _stmt.getLong(_columnIndexOfArchivedAt)
                        }
                        // processingToken is passed through as text or null. Nothing here compares
                        // it or clears it.
                        val _tmpProcessingToken: String?
                        if (_stmt.isNull(_columnIndexOfProcessingToken)) {
                            _tmpProcessingToken = null
                        } else {
                            _tmpProcessingToken = _stmt.getText(_columnIndexOfProcessingToken)
                        }
                        val _tmpAiCancelledAt: Long?
                        if (_stmt.isNull(_columnIndexOfAiCancelledAt)) {
                            _tmpAiCancelledAt = null
                        } else {
                            _tmpAiCancelledAt = _stmt.getLong(_columnIndexOfAiCancelledAt)
                        }
                        val _tmpDisplayContent: String?
                        if (_stmt.isNull(_columnIndexOfDisplayContent)) {
                            _tmpDisplayContent = null
                        } else {
                            _tmpDisplayContent = _stmt.getText(_columnIndexOfDisplayContent)
                        }
                        val _tmpContentGroup: String?
                        if (_stmt.isNull(_columnIndexOfContentGroup)) {
                            _tmpContentGroup = null
                        } else {
                            _tmpContentGroup = _stmt.getText(_columnIndexOfContentGroup)
                        }
                        val _tmpRawJson: String?
                        if (_stmt.isNull(_columnIndexOfRawJson)) {
                            _tmpRawJson = null
                        } else {
                            _tmpRawJson = _stmt.getText(_columnIndexOfRawJson)
                        }
                        val _tmpMatchedGroupIds: String?
                        if (_stmt.isNull(_columnIndexOfMatchedGroupIds)) {
                            _tmpMatchedGroupIds = null
                        } else {
                            _tmpMatchedGroupIds = _stmt.getText(_columnIndexOfMatchedGroupIds)
                        }
                        val _tmpNotificationDismissedAt: Long?
                        if (_stmt.isNull(_columnIndexOfNotificationDismissedAt)) {
                            _tmpNotificationDismissedAt = null
                        } else {
                            _tmpNotificationDismissedAt = _stmt.getLong(_columnIndexOfNotificationDismissedAt)
                        }
                        _result = TodoItem(_tmpId,_tmpTitle,_tmpDescription,_tmpCategory,_tmpImagePath,_tmpIsCompleted,_tmpCreatedAt,_tmpUpdatedAt,_tmpCompletedAt,_tmpNotificationId,_tmpShowInWidget,_tmpIsLiveUpdate,_tmpReminderTime,_tmpIsImmediateLiveUpdate,_tmpIsAIGenerated,_tmpAiAnalyzedAt,_tmpIsAIAnalyzing,_tmpAiAnalysisFailed,_tmpAiAnalysisStartedAt,_tmpAiRetryCount,_tmpAiMaxRetries,_tmpAiSourceText,_tmpAiAnalysisType,_tmpAiAnalysisData,_tmpRelatedTodoIds,_tmpGroupId,_tmpFolderId,_tmpIsArchived,_tmpArchivedAt,_tmpProcessingToken,_tmpAiCancelledAt,_tmpDisplayContent,_tmpContentGroup,_tmpRawJson,_tmpMatchedGroupIds,_tmpNotificationDismissedAt)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            10 -> {
                val key = this.key
                val _connection = input as SQLiteConnection
                // Rows are ordered by createdAt descending, with id descending as the tie-breaker.
                // Given rows (createdAt 200, id "a"), (100, "c") and (200, "b"), the result is
                // "b", "a", "c". The id tie-breaker keeps the order fixed even when timestamps
                // repeat.
                val _stmt = _connection.prepare("SELECT * FROM todos WHERE category = ? AND isCompleted = 0 AND isArchived = 0 ORDER BY createdAt DESC, id DESC")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, key)
                    val _columnIndexOfId = ComposeHelpers.columnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfTitle = ComposeHelpers.columnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfDescription = ComposeHelpers.columnIndexOrThrow(_stmt, "description")
                    val _columnIndexOfCategory = ComposeHelpers.columnIndexOrThrow(_stmt, "category")
                    val _columnIndexOfImagePath = ComposeHelpers.columnIndexOrThrow(_stmt, "imagePath")
                    val _columnIndexOfIsCompleted = ComposeHelpers.columnIndexOrThrow(_stmt, "isCompleted")
                    val _columnIndexOfCreatedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "createdAt")
                    val _columnIndexOfUpdatedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "updatedAt")
                    val _columnIndexOfCompletedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "completedAt")
                    val _columnIndexOfNotificationId = ComposeHelpers.columnIndexOrThrow(_stmt, "notificationId")
                    val _columnIndexOfShowInWidget = ComposeHelpers.columnIndexOrThrow(_stmt, "showInWidget")
                    val _columnIndexOfIsLiveUpdate = ComposeHelpers.columnIndexOrThrow(_stmt, "isLiveUpdate")
                    val _columnIndexOfReminderTime = ComposeHelpers.columnIndexOrThrow(_stmt, "reminderTime")
                    val _columnIndexOfIsImmediateLiveUpdate = ComposeHelpers.columnIndexOrThrow(_stmt, "isImmediateLiveUpdate")
                    val _columnIndexOfIsAIGenerated = ComposeHelpers.columnIndexOrThrow(_stmt, "isAIGenerated")
                    val _columnIndexOfAiAnalyzedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "aiAnalyzedAt")
                    val _columnIndexOfIsAIAnalyzing = ComposeHelpers.columnIndexOrThrow(_stmt, "isAIAnalyzing")
                    val _columnIndexOfAiAnalysisFailed = ComposeHelpers.columnIndexOrThrow(_stmt, "aiAnalysisFailed")
                    val _columnIndexOfAiAnalysisStartedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "aiAnalysisStartedAt")
                    val _columnIndexOfAiRetryCount = ComposeHelpers.columnIndexOrThrow(_stmt, "aiRetryCount")
                    val _columnIndexOfAiMaxRetries = ComposeHelpers.columnIndexOrThrow(_stmt, "aiMaxRetries")
                    val _columnIndexOfAiSourceText = ComposeHelpers.columnIndexOrThrow(_stmt, "aiSourceText")
                    val _columnIndexOfAiAnalysisType = ComposeHelpers.columnIndexOrThrow(_stmt, "aiAnalysisType")
                    val _columnIndexOfAiAnalysisData = ComposeHelpers.columnIndexOrThrow(_stmt, "aiAnalysisData")
                    val _columnIndexOfRelatedTodoIds = ComposeHelpers.columnIndexOrThrow(_stmt, "relatedTodoIds")
                    val _columnIndexOfGroupId = ComposeHelpers.columnIndexOrThrow(_stmt, "groupId")
                    val _columnIndexOfFolderId = ComposeHelpers.columnIndexOrThrow(_stmt, "folderId")
                    val _columnIndexOfIsArchived = ComposeHelpers.columnIndexOrThrow(_stmt, "isArchived")
                    val _columnIndexOfArchivedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "archivedAt")
                    val _columnIndexOfProcessingToken = ComposeHelpers.columnIndexOrThrow(_stmt, "processingToken")
                    val _columnIndexOfAiCancelledAt = ComposeHelpers.columnIndexOrThrow(_stmt, "aiCancelledAt")
                    val _columnIndexOfDisplayContent = ComposeHelpers.columnIndexOrThrow(_stmt, "displayContent")
                    val _columnIndexOfContentGroup = ComposeHelpers.columnIndexOrThrow(_stmt, "contentGroup")
                    val _columnIndexOfRawJson = ComposeHelpers.columnIndexOrThrow(_stmt, "rawJson")
                    val _columnIndexOfMatchedGroupIds = ComposeHelpers.columnIndexOrThrow(_stmt, "matchedGroupIds")
                    val _columnIndexOfNotificationDismissedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "notificationDismissedAt")
                    val _result = mutableListOf<TodoItem>()
                    while (_stmt.step()) {
                        val _item: TodoItem
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        val _tmpDescription: String?
                        if (_stmt.isNull(_columnIndexOfDescription)) {
                            _tmpDescription = null
                        } else {
                            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                        }
                        val _tmpCategory: String
                        _tmpCategory = _stmt.getText(_columnIndexOfCategory)
                        val _tmpImagePath: String?
                        if (_stmt.isNull(_columnIndexOfImagePath)) {
                            _tmpImagePath = null
                        } else {
                            _tmpImagePath = _stmt.getText(_columnIndexOfImagePath)
                        }
                        val _tmpIsCompleted: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
                        _tmpIsCompleted = (_tmp != 0)
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                        val _tmpUpdatedAt: Long
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                        val _tmpCompletedAt: Long?
                        if (_stmt.isNull(_columnIndexOfCompletedAt)) {
                            _tmpCompletedAt = null
                        } else {
                            _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
                        }
                        val _tmpNotificationId: Int
                        _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
                        val _tmpShowInWidget: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfShowInWidget).toInt()
                        _tmpShowInWidget = (_tmp_1 != 0)
                        val _tmpIsLiveUpdate: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsLiveUpdate).toInt()
                        _tmpIsLiveUpdate = (_tmp_2 != 0)
                        val _tmpReminderTime: Long?
                        if (_stmt.isNull(_columnIndexOfReminderTime)) {
                            _tmpReminderTime = null
                        } else {
                            _tmpReminderTime = _stmt.getLong(_columnIndexOfReminderTime)
                        }
                        val _tmpIsImmediateLiveUpdate: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsImmediateLiveUpdate).toInt()
                        _tmpIsImmediateLiveUpdate = (_tmp_3 != 0)
                        val _tmpIsAIGenerated: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_columnIndexOfIsAIGenerated).toInt()
                        _tmpIsAIGenerated = (_tmp_4 != 0)
                        val _tmpAiAnalyzedAt: Long?
                        if (_stmt.isNull(_columnIndexOfAiAnalyzedAt)) {
                            _tmpAiAnalyzedAt = null
                        } else {
                            _tmpAiAnalyzedAt = _stmt.getLong(_columnIndexOfAiAnalyzedAt)
                        }
                        val _tmpIsAIAnalyzing: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(_columnIndexOfIsAIAnalyzing).toInt()
                        _tmpIsAIAnalyzing = (_tmp_5 != 0)
                        val _tmpAiAnalysisFailed: Boolean
                        val _tmp_6: Int
                        _tmp_6 = _stmt.getLong(_columnIndexOfAiAnalysisFailed).toInt()
                        _tmpAiAnalysisFailed = (_tmp_6 != 0)
                        val _tmpAiAnalysisStartedAt: Long?
                        if (_stmt.isNull(_columnIndexOfAiAnalysisStartedAt)) {
                            _tmpAiAnalysisStartedAt = null
                        } else {
                            _tmpAiAnalysisStartedAt = _stmt.getLong(_columnIndexOfAiAnalysisStartedAt)
                        }
                        val _tmpAiRetryCount: Int
                        _tmpAiRetryCount = _stmt.getLong(_columnIndexOfAiRetryCount).toInt()
                        val _tmpAiMaxRetries: Int
                        _tmpAiMaxRetries = _stmt.getLong(_columnIndexOfAiMaxRetries).toInt()
                        val _tmpAiSourceText: String?
                        if (_stmt.isNull(_columnIndexOfAiSourceText)) {
                            _tmpAiSourceText = null
                        } else {
                            _tmpAiSourceText = _stmt.getText(_columnIndexOfAiSourceText)
                        }
                        val _tmpAiAnalysisType: String?
                        if (_stmt.isNull(_columnIndexOfAiAnalysisType)) {
                            _tmpAiAnalysisType = null
                        } else {
                            _tmpAiAnalysisType = _stmt.getText(_columnIndexOfAiAnalysisType)
                        }
                        val _tmpAiAnalysisData: String?
                        if (_stmt.isNull(_columnIndexOfAiAnalysisData)) {
                            _tmpAiAnalysisData = null
                        } else {
                            _tmpAiAnalysisData = _stmt.getText(_columnIndexOfAiAnalysisData)
                        }
                        val _tmpRelatedTodoIds: String?
                        if (_stmt.isNull(_columnIndexOfRelatedTodoIds)) {
                            _tmpRelatedTodoIds = null
                        } else {
                            _tmpRelatedTodoIds = _stmt.getText(_columnIndexOfRelatedTodoIds)
                        }
                        val _tmpGroupId: String?
                        if (_stmt.isNull(_columnIndexOfGroupId)) {
                            _tmpGroupId = null
                        } else {
                            _tmpGroupId = _stmt.getText(_columnIndexOfGroupId)
                        }
                        val _tmpFolderId: String?
                        if (_stmt.isNull(_columnIndexOfFolderId)) {
                            _tmpFolderId = null
                        } else {
                            _tmpFolderId = _stmt.getText(_columnIndexOfFolderId)
                        }
                        val _tmpIsArchived: Boolean
                        val _tmp_7: Int
                        _tmp_7 = _stmt.getLong(_columnIndexOfIsArchived).toInt()
                        _tmpIsArchived = (_tmp_7 != 0)
                        val _tmpArchivedAt: Long?
                        if (_stmt.isNull(_columnIndexOfArchivedAt)) {
                            _tmpArchivedAt = null
                        } else {
                            _tmpArchivedAt = _stmt.getLong(_columnIndexOfArchivedAt)
                        }
                        val _tmpProcessingToken: String?
                        if (_stmt.isNull(_columnIndexOfProcessingToken)) {
                            _tmpProcessingToken = null
                        } else {
                            _tmpProcessingToken = _stmt.getText(_columnIndexOfProcessingToken)
                        }
                        val _tmpAiCancelledAt: Long?
                        if (_stmt.isNull(_columnIndexOfAiCancelledAt)) {
                            _tmpAiCancelledAt = null
                        } else {
                            _tmpAiCancelledAt = _stmt.getLong(_columnIndexOfAiCancelledAt)
                        }
                        val _tmpDisplayContent: String?
                        if (_stmt.isNull(_columnIndexOfDisplayContent)) {
                            _tmpDisplayContent = null
                        } else {
                            _tmpDisplayContent = _stmt.getText(_columnIndexOfDisplayContent)
                        }
                        val _tmpContentGroup: String?
                        if (_stmt.isNull(_columnIndexOfContentGroup)) {
                            _tmpContentGroup = null
                        } else {
                            _tmpContentGroup = _stmt.getText(_columnIndexOfContentGroup)
                        }
                        val _tmpRawJson: String?
                        if (_stmt.isNull(_columnIndexOfRawJson)) {
                            _tmpRawJson = null
                        } else {
                            _tmpRawJson = _stmt.getText(_columnIndexOfRawJson)
                        }
                        val _tmpMatchedGroupIds: String?
                        if (_stmt.isNull(_columnIndexOfMatchedGroupIds)) {
                            _tmpMatchedGroupIds = null
                        } else {
                            _tmpMatchedGroupIds = _stmt.getText(_columnIndexOfMatchedGroupIds)
                        }
                        val _tmpNotificationDismissedAt: Long?
                        if (_stmt.isNull(_columnIndexOfNotificationDismissedAt)) {
                            _tmpNotificationDismissedAt = null
                        } else {
                            _tmpNotificationDismissedAt = _stmt.getLong(_columnIndexOfNotificationDismissedAt)
                        }
                        _item = TodoItem(_tmpId,_tmpTitle,_tmpDescription,_tmpCategory,_tmpImagePath,_tmpIsCompleted,_tmpCreatedAt,_tmpUpdatedAt,_tmpCompletedAt,_tmpNotificationId,_tmpShowInWidget,_tmpIsLiveUpdate,_tmpReminderTime,_tmpIsImmediateLiveUpdate,_tmpIsAIGenerated,_tmpAiAnalyzedAt,_tmpIsAIAnalyzing,_tmpAiAnalysisFailed,_tmpAiAnalysisStartedAt,_tmpAiRetryCount,_tmpAiMaxRetries,_tmpAiSourceText,_tmpAiAnalysisType,_tmpAiAnalysisData,_tmpRelatedTodoIds,_tmpGroupId,_tmpFolderId,_tmpIsArchived,_tmpArchivedAt,_tmpProcessingToken,_tmpAiCancelledAt,_tmpDisplayContent,_tmpContentGroup,_tmpRawJson,_tmpMatchedGroupIds,_tmpNotificationDismissedAt)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            11 -> {
                val key = this.key
                val _connection = input as SQLiteConnection
                val _stmt = _connection.prepare("""
        SELECT t.* FROM todos t
        INNER JOIN todo_group_cross_ref ref ON t.id = ref.todoId
        WHERE ref.groupId = ? AND t.isArchived = 0
        ORDER BY t.createdAt ASC, t.id ASC
    """)
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, key)
                    val _columnIndexOfId = ComposeHelpers.columnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfTitle = ComposeHelpers.columnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfDescription = ComposeHelpers.columnIndexOrThrow(_stmt, "description")
                    val _columnIndexOfCategory = ComposeHelpers.columnIndexOrThrow(_stmt, "category")
                    val _columnIndexOfImagePath = ComposeHelpers.columnIndexOrThrow(_stmt, "imagePath")
                    val _columnIndexOfIsCompleted = ComposeHelpers.columnIndexOrThrow(_stmt, "isCompleted")
                    val _columnIndexOfCreatedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "createdAt")
                    val _columnIndexOfUpdatedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "updatedAt")
                    val _columnIndexOfCompletedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "completedAt")
                    val _columnIndexOfNotificationId = ComposeHelpers.columnIndexOrThrow(_stmt, "notificationId")
                    val _columnIndexOfShowInWidget = ComposeHelpers.columnIndexOrThrow(_stmt, "showInWidget")
                    val _columnIndexOfIsLiveUpdate = ComposeHelpers.columnIndexOrThrow(_stmt, "isLiveUpdate")
                    val _columnIndexOfReminderTime = ComposeHelpers.columnIndexOrThrow(_stmt, "reminderTime")
                    val _columnIndexOfIsImmediateLiveUpdate = ComposeHelpers.columnIndexOrThrow(_stmt, "isImmediateLiveUpdate")
                    val _columnIndexOfIsAIGenerated = ComposeHelpers.columnIndexOrThrow(_stmt, "isAIGenerated")
                    val _columnIndexOfAiAnalyzedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "aiAnalyzedAt")
                    val _columnIndexOfIsAIAnalyzing = ComposeHelpers.columnIndexOrThrow(_stmt, "isAIAnalyzing")
                    val _columnIndexOfAiAnalysisFailed = ComposeHelpers.columnIndexOrThrow(_stmt, "aiAnalysisFailed")
                    val _columnIndexOfAiAnalysisStartedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "aiAnalysisStartedAt")
                    val _columnIndexOfAiRetryCount = ComposeHelpers.columnIndexOrThrow(_stmt, "aiRetryCount")
                    val _columnIndexOfAiMaxRetries = ComposeHelpers.columnIndexOrThrow(_stmt, "aiMaxRetries")
                    val _columnIndexOfAiSourceText = ComposeHelpers.columnIndexOrThrow(_stmt, "aiSourceText")
                    val _columnIndexOfAiAnalysisType = ComposeHelpers.columnIndexOrThrow(_stmt, "aiAnalysisType")
                    val _columnIndexOfAiAnalysisData = ComposeHelpers.columnIndexOrThrow(_stmt, "aiAnalysisData")
                    val _columnIndexOfRelatedTodoIds = ComposeHelpers.columnIndexOrThrow(_stmt, "relatedTodoIds")
                    val _columnIndexOfGroupId = ComposeHelpers.columnIndexOrThrow(_stmt, "groupId")
                    val _columnIndexOfFolderId = ComposeHelpers.columnIndexOrThrow(_stmt, "folderId")
                    val _columnIndexOfIsArchived = ComposeHelpers.columnIndexOrThrow(_stmt, "isArchived")
                    val _columnIndexOfArchivedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "archivedAt")
                    val _columnIndexOfProcessingToken = ComposeHelpers.columnIndexOrThrow(_stmt, "processingToken")
                    val _columnIndexOfAiCancelledAt = ComposeHelpers.columnIndexOrThrow(_stmt, "aiCancelledAt")
                    val _columnIndexOfDisplayContent = ComposeHelpers.columnIndexOrThrow(_stmt, "displayContent")
                    val _columnIndexOfContentGroup = ComposeHelpers.columnIndexOrThrow(_stmt, "contentGroup")
                    val _columnIndexOfRawJson = ComposeHelpers.columnIndexOrThrow(_stmt, "rawJson")
                    val _columnIndexOfMatchedGroupIds = ComposeHelpers.columnIndexOrThrow(_stmt, "matchedGroupIds")
                    val _columnIndexOfNotificationDismissedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "notificationDismissedAt")
                    val _result = mutableListOf<TodoItem>()
                    while (_stmt.step()) {
                        val _item: TodoItem
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        val _tmpDescription: String?
                        if (_stmt.isNull(_columnIndexOfDescription)) {
                            _tmpDescription = null
                        } else {
                            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                        }
                        val _tmpCategory: String
                        _tmpCategory = _stmt.getText(_columnIndexOfCategory)
                        val _tmpImagePath: String?
                        if (_stmt.isNull(_columnIndexOfImagePath)) {
                            _tmpImagePath = null
                        } else {
                            _tmpImagePath = _stmt.getText(_columnIndexOfImagePath)
                        }
                        val _tmpIsCompleted: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
                        _tmpIsCompleted = (_tmp != 0)
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                        val _tmpUpdatedAt: Long
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                        val _tmpCompletedAt: Long?
                        if (_stmt.isNull(_columnIndexOfCompletedAt)) {
                            _tmpCompletedAt = null
                        } else {
                            _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
                        }
                        val _tmpNotificationId: Int
                        _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
                        val _tmpShowInWidget: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfShowInWidget).toInt()
                        _tmpShowInWidget = (_tmp_1 != 0)
                        val _tmpIsLiveUpdate: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsLiveUpdate).toInt()
                        _tmpIsLiveUpdate = (_tmp_2 != 0)
                        val _tmpReminderTime: Long?
                        if (_stmt.isNull(_columnIndexOfReminderTime)) {
                            _tmpReminderTime = null
                        } else {
                            _tmpReminderTime = _stmt.getLong(_columnIndexOfReminderTime)
                        }
                        val _tmpIsImmediateLiveUpdate: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsImmediateLiveUpdate).toInt()
                        _tmpIsImmediateLiveUpdate = (_tmp_3 != 0)
                        val _tmpIsAIGenerated: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_columnIndexOfIsAIGenerated).toInt()
                        _tmpIsAIGenerated = (_tmp_4 != 0)
                        val _tmpAiAnalyzedAt: Long?
                        if (_stmt.isNull(_columnIndexOfAiAnalyzedAt)) {
                            _tmpAiAnalyzedAt = null
                        } else {
                            _tmpAiAnalyzedAt = _stmt.getLong(_columnIndexOfAiAnalyzedAt)
                        }
                        val _tmpIsAIAnalyzing: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(_columnIndexOfIsAIAnalyzing).toInt()
                        _tmpIsAIAnalyzing = (_tmp_5 != 0)
                        val _tmpAiAnalysisFailed: Boolean
                        val _tmp_6: Int
                        _tmp_6 = _stmt.getLong(_columnIndexOfAiAnalysisFailed).toInt()
                        _tmpAiAnalysisFailed = (_tmp_6 != 0)
                        val _tmpAiAnalysisStartedAt: Long?
                        if (_stmt.isNull(_columnIndexOfAiAnalysisStartedAt)) {
                            _tmpAiAnalysisStartedAt = null
                        } else {
                            _tmpAiAnalysisStartedAt = _stmt.getLong(_columnIndexOfAiAnalysisStartedAt)
                        }
                        val _tmpAiRetryCount: Int
                        _tmpAiRetryCount = _stmt.getLong(_columnIndexOfAiRetryCount).toInt()
                        val _tmpAiMaxRetries: Int
                        _tmpAiMaxRetries = _stmt.getLong(_columnIndexOfAiMaxRetries).toInt()
                        val _tmpAiSourceText: String?
                        if (_stmt.isNull(_columnIndexOfAiSourceText)) {
                            _tmpAiSourceText = null
                        } else {
                            _tmpAiSourceText = _stmt.getText(_columnIndexOfAiSourceText)
                        }
                        val _tmpAiAnalysisType: String?
                        if (_stmt.isNull(_columnIndexOfAiAnalysisType)) {
                            _tmpAiAnalysisType = null
                        } else {
                            _tmpAiAnalysisType = _stmt.getText(_columnIndexOfAiAnalysisType)
                        }
                        val _tmpAiAnalysisData: String?
                        if (_stmt.isNull(_columnIndexOfAiAnalysisData)) {
                            _tmpAiAnalysisData = null
                        } else {
                            _tmpAiAnalysisData = _stmt.getText(_columnIndexOfAiAnalysisData)
                        }
                        val _tmpRelatedTodoIds: String?
                        if (_stmt.isNull(_columnIndexOfRelatedTodoIds)) {
                            _tmpRelatedTodoIds = null
                        } else {
                            _tmpRelatedTodoIds = _stmt.getText(_columnIndexOfRelatedTodoIds)
                        }
                        val _tmpGroupId: String?
                        if (_stmt.isNull(_columnIndexOfGroupId)) {
                            _tmpGroupId = null
                        } else {
                            _tmpGroupId = _stmt.getText(_columnIndexOfGroupId)
                        }
                        val _tmpFolderId: String?
                        if (_stmt.isNull(_columnIndexOfFolderId)) {
                            _tmpFolderId = null
                        } else {
                            _tmpFolderId = _stmt.getText(_columnIndexOfFolderId)
                        }
                        val _tmpIsArchived: Boolean
                        val _tmp_7: Int
                        _tmp_7 = _stmt.getLong(_columnIndexOfIsArchived).toInt()
                        _tmpIsArchived = (_tmp_7 != 0)
                        val _tmpArchivedAt: Long?
                        if (_stmt.isNull(_columnIndexOfArchivedAt)) {
                            _tmpArchivedAt = null
                        } else {
                            _tmpArchivedAt = _stmt.getLong(_columnIndexOfArchivedAt)
                        }
                        val _tmpProcessingToken: String?
                        if (_stmt.isNull(_columnIndexOfProcessingToken)) {
                            _tmpProcessingToken = null
                        } else {
                            _tmpProcessingToken = _stmt.getText(_columnIndexOfProcessingToken)
                        }
                        val _tmpAiCancelledAt: Long?
                        if (_stmt.isNull(_columnIndexOfAiCancelledAt)) {
                            _tmpAiCancelledAt = null
                        } else {
                            _tmpAiCancelledAt = _stmt.getLong(_columnIndexOfAiCancelledAt)
                        }
                        val _tmpDisplayContent: String?
                        if (_stmt.isNull(_columnIndexOfDisplayContent)) {
                            _tmpDisplayContent = null
                        } else {
                            _tmpDisplayContent = _stmt.getText(_columnIndexOfDisplayContent)
                        }
                        val _tmpContentGroup: String?
                        if (_stmt.isNull(_columnIndexOfContentGroup)) {
                            _tmpContentGroup = null
                        } else {
                            _tmpContentGroup = _stmt.getText(_columnIndexOfContentGroup)
                        }
                        val _tmpRawJson: String?
                        if (_stmt.isNull(_columnIndexOfRawJson)) {
                            _tmpRawJson = null
                        } else {
                            _tmpRawJson = _stmt.getText(_columnIndexOfRawJson)
                        }
                        val _tmpMatchedGroupIds: String?
                        if (_stmt.isNull(_columnIndexOfMatchedGroupIds)) {
                            _tmpMatchedGroupIds = null
                        } else {
                            _tmpMatchedGroupIds = _stmt.getText(_columnIndexOfMatchedGroupIds)
                        }
                        val _tmpNotificationDismissedAt: Long?
                        if (_stmt.isNull(_columnIndexOfNotificationDismissedAt)) {
                            _tmpNotificationDismissedAt = null
                        } else {
                            _tmpNotificationDismissedAt = _stmt.getLong(_columnIndexOfNotificationDismissedAt)
                        }
                        _item = TodoItem(_tmpId,_tmpTitle,_tmpDescription,_tmpCategory,_tmpImagePath,_tmpIsCompleted,_tmpCreatedAt,_tmpUpdatedAt,_tmpCompletedAt,_tmpNotificationId,_tmpShowInWidget,_tmpIsLiveUpdate,_tmpReminderTime,_tmpIsImmediateLiveUpdate,_tmpIsAIGenerated,_tmpAiAnalyzedAt,_tmpIsAIAnalyzing,_tmpAiAnalysisFailed,_tmpAiAnalysisStartedAt,_tmpAiRetryCount,_tmpAiMaxRetries,_tmpAiSourceText,_tmpAiAnalysisType,_tmpAiAnalysisData,_tmpRelatedTodoIds,_tmpGroupId,_tmpFolderId,_tmpIsArchived,_tmpArchivedAt,_tmpProcessingToken,_tmpAiCancelledAt,_tmpDisplayContent,_tmpContentGroup,_tmpRawJson,_tmpMatchedGroupIds,_tmpNotificationDismissedAt)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            12 -> {
                val key = this.key
                val _connection = input as SQLiteConnection
                val _stmt = _connection.prepare("""
        SELECT t.* FROM todos t
        INNER JOIN todo_group_cross_ref ref ON t.id = ref.todoId
        WHERE ref.groupId = ? AND t.isArchived = 0
        ORDER BY t.isCompleted ASC, t.createdAt DESC, t.id DESC
    """)
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, key)
                    val _columnIndexOfId = ComposeHelpers.columnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfTitle = ComposeHelpers.columnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfDescription = ComposeHelpers.columnIndexOrThrow(_stmt, "description")
                    val _columnIndexOfCategory = ComposeHelpers.columnIndexOrThrow(_stmt, "category")
                    val _columnIndexOfImagePath = ComposeHelpers.columnIndexOrThrow(_stmt, "imagePath")
                    val _columnIndexOfIsCompleted = ComposeHelpers.columnIndexOrThrow(_stmt, "isCompleted")
                    val _columnIndexOfCreatedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "createdAt")
                    val _columnIndexOfUpdatedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "updatedAt")
                    val _columnIndexOfCompletedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "completedAt")
                    val _columnIndexOfNotificationId = ComposeHelpers.columnIndexOrThrow(_stmt, "notificationId")
                    val _columnIndexOfShowInWidget = ComposeHelpers.columnIndexOrThrow(_stmt, "showInWidget")
                    val _columnIndexOfIsLiveUpdate = ComposeHelpers.columnIndexOrThrow(_stmt, "isLiveUpdate")
                    val _columnIndexOfReminderTime = ComposeHelpers.columnIndexOrThrow(_stmt, "reminderTime")
                    val _columnIndexOfIsImmediateLiveUpdate = ComposeHelpers.columnIndexOrThrow(_stmt, "isImmediateLiveUpdate")
                    val _columnIndexOfIsAIGenerated = ComposeHelpers.columnIndexOrThrow(_stmt, "isAIGenerated")
                    val _columnIndexOfAiAnalyzedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "aiAnalyzedAt")
                    val _columnIndexOfIsAIAnalyzing = ComposeHelpers.columnIndexOrThrow(_stmt, "isAIAnalyzing")
                    val _columnIndexOfAiAnalysisFailed = ComposeHelpers.columnIndexOrThrow(_stmt, "aiAnalysisFailed")
                    val _columnIndexOfAiAnalysisStartedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "aiAnalysisStartedAt")
                    val _columnIndexOfAiRetryCount = ComposeHelpers.columnIndexOrThrow(_stmt, "aiRetryCount")
                    val _columnIndexOfAiMaxRetries = ComposeHelpers.columnIndexOrThrow(_stmt, "aiMaxRetries")
                    val _columnIndexOfAiSourceText = ComposeHelpers.columnIndexOrThrow(_stmt, "aiSourceText")
                    val _columnIndexOfAiAnalysisType = ComposeHelpers.columnIndexOrThrow(_stmt, "aiAnalysisType")
                    val _columnIndexOfAiAnalysisData = ComposeHelpers.columnIndexOrThrow(_stmt, "aiAnalysisData")
                    val _columnIndexOfRelatedTodoIds = ComposeHelpers.columnIndexOrThrow(_stmt, "relatedTodoIds")
                    val _columnIndexOfGroupId = ComposeHelpers.columnIndexOrThrow(_stmt, "groupId")
                    val _columnIndexOfFolderId = ComposeHelpers.columnIndexOrThrow(_stmt, "folderId")
                    val _columnIndexOfIsArchived = ComposeHelpers.columnIndexOrThrow(_stmt, "isArchived")
                    val _columnIndexOfArchivedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "archivedAt")
                    val _columnIndexOfProcessingToken = ComposeHelpers.columnIndexOrThrow(_stmt, "processingToken")
                    val _columnIndexOfAiCancelledAt = ComposeHelpers.columnIndexOrThrow(_stmt, "aiCancelledAt")
                    val _columnIndexOfDisplayContent = ComposeHelpers.columnIndexOrThrow(_stmt, "displayContent")
                    val _columnIndexOfContentGroup = ComposeHelpers.columnIndexOrThrow(_stmt, "contentGroup")
                    val _columnIndexOfRawJson = ComposeHelpers.columnIndexOrThrow(_stmt, "rawJson")
                    val _columnIndexOfMatchedGroupIds = ComposeHelpers.columnIndexOrThrow(_stmt, "matchedGroupIds")
                    val _columnIndexOfNotificationDismissedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "notificationDismissedAt")
                    val _result = mutableListOf<TodoItem>()
                    while (_stmt.step()) {
                        val _item: TodoItem
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        val _tmpDescription: String?
                        if (_stmt.isNull(_columnIndexOfDescription)) {
                            _tmpDescription = null
                        } else {
                            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                        }
                        val _tmpCategory: String
                        _tmpCategory = _stmt.getText(_columnIndexOfCategory)
                        val _tmpImagePath: String?
                        if (_stmt.isNull(_columnIndexOfImagePath)) {
                            _tmpImagePath = null
                        } else {
                            _tmpImagePath = _stmt.getText(_columnIndexOfImagePath)
                        }
                        val _tmpIsCompleted: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
                        _tmpIsCompleted = (_tmp != 0)
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                        val _tmpUpdatedAt: Long
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                        val _tmpCompletedAt: Long?
                        if (_stmt.isNull(_columnIndexOfCompletedAt)) {
                            _tmpCompletedAt = null
                        } else {
                            _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
                        }
                        val _tmpNotificationId: Int
                        _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
                        val _tmpShowInWidget: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfShowInWidget).toInt()
                        _tmpShowInWidget = (_tmp_1 != 0)
                        val _tmpIsLiveUpdate: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsLiveUpdate).toInt()
                        _tmpIsLiveUpdate = (_tmp_2 != 0)
                        val _tmpReminderTime: Long?
                        if (_stmt.isNull(_columnIndexOfReminderTime)) {
                            _tmpReminderTime = null
                        } else {
                            _tmpReminderTime = _stmt.getLong(_columnIndexOfReminderTime)
                        }
                        val _tmpIsImmediateLiveUpdate: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsImmediateLiveUpdate).toInt()
                        _tmpIsImmediateLiveUpdate = (_tmp_3 != 0)
                        val _tmpIsAIGenerated: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_columnIndexOfIsAIGenerated).toInt()
                        _tmpIsAIGenerated = (_tmp_4 != 0)
                        val _tmpAiAnalyzedAt: Long?
                        if (_stmt.isNull(_columnIndexOfAiAnalyzedAt)) {
                            _tmpAiAnalyzedAt = null
                        } else {
                            _tmpAiAnalyzedAt = _stmt.getLong(_columnIndexOfAiAnalyzedAt)
                        }
                        val _tmpIsAIAnalyzing: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(_columnIndexOfIsAIAnalyzing).toInt()
                        _tmpIsAIAnalyzing = (_tmp_5 != 0)
                        val _tmpAiAnalysisFailed: Boolean
                        val _tmp_6: Int
                        _tmp_6 = _stmt.getLong(_columnIndexOfAiAnalysisFailed).toInt()
                        _tmpAiAnalysisFailed = (_tmp_6 != 0)
                        val _tmpAiAnalysisStartedAt: Long?
                        if (_stmt.isNull(_columnIndexOfAiAnalysisStartedAt)) {
                            _tmpAiAnalysisStartedAt = null
                        } else {
                            _tmpAiAnalysisStartedAt = _stmt.getLong(_columnIndexOfAiAnalysisStartedAt)
                        }
                        val _tmpAiRetryCount: Int
                        _tmpAiRetryCount = _stmt.getLong(_columnIndexOfAiRetryCount).toInt()
                        val _tmpAiMaxRetries: Int
                        _tmpAiMaxRetries = _stmt.getLong(_columnIndexOfAiMaxRetries).toInt()
                        val _tmpAiSourceText: String?
                        if (_stmt.isNull(_columnIndexOfAiSourceText)) {
                            _tmpAiSourceText = null
                        } else {
                            _tmpAiSourceText = _stmt.getText(_columnIndexOfAiSourceText)
                        }
                        val _tmpAiAnalysisType: String?
                        if (_stmt.isNull(_columnIndexOfAiAnalysisType)) {
                            _tmpAiAnalysisType = null
                        } else {
                            _tmpAiAnalysisType = _stmt.getText(_columnIndexOfAiAnalysisType)
                        }
                        val _tmpAiAnalysisData: String?
                        if (_stmt.isNull(_columnIndexOfAiAnalysisData)) {
                            _tmpAiAnalysisData = null
                        } else {
                            _tmpAiAnalysisData = _stmt.getText(_columnIndexOfAiAnalysisData)
                        }
                        val _tmpRelatedTodoIds: String?
                        if (_stmt.isNull(_columnIndexOfRelatedTodoIds)) {
                            _tmpRelatedTodoIds = null
                        } else {
                            _tmpRelatedTodoIds = _stmt.getText(_columnIndexOfRelatedTodoIds)
                        }
                        val _tmpGroupId: String?
                        if (_stmt.isNull(_columnIndexOfGroupId)) {
                            _tmpGroupId = null
                        } else {
                            _tmpGroupId = _stmt.getText(_columnIndexOfGroupId)
                        }
                        val _tmpFolderId: String?
                        if (_stmt.isNull(_columnIndexOfFolderId)) {
                            _tmpFolderId = null
                        } else {
                            _tmpFolderId = _stmt.getText(_columnIndexOfFolderId)
                        }
                        val _tmpIsArchived: Boolean
                        val _tmp_7: Int
                        _tmp_7 = _stmt.getLong(_columnIndexOfIsArchived).toInt()
                        _tmpIsArchived = (_tmp_7 != 0)
                        val _tmpArchivedAt: Long?
                        if (_stmt.isNull(_columnIndexOfArchivedAt)) {
                            _tmpArchivedAt = null
                        } else {
                            _tmpArchivedAt = _stmt.getLong(_columnIndexOfArchivedAt)
                        }
                        val _tmpProcessingToken: String?
                        if (_stmt.isNull(_columnIndexOfProcessingToken)) {
                            _tmpProcessingToken = null
                        } else {
                            _tmpProcessingToken = _stmt.getText(_columnIndexOfProcessingToken)
                        }
                        val _tmpAiCancelledAt: Long?
                        if (_stmt.isNull(_columnIndexOfAiCancelledAt)) {
                            _tmpAiCancelledAt = null
                        } else {
                            _tmpAiCancelledAt = _stmt.getLong(_columnIndexOfAiCancelledAt)
                        }
                        val _tmpDisplayContent: String?
                        if (_stmt.isNull(_columnIndexOfDisplayContent)) {
                            _tmpDisplayContent = null
                        } else {
                            _tmpDisplayContent = _stmt.getText(_columnIndexOfDisplayContent)
                        }
                        val _tmpContentGroup: String?
                        if (_stmt.isNull(_columnIndexOfContentGroup)) {
                            _tmpContentGroup = null
                        } else {
                            _tmpContentGroup = _stmt.getText(_columnIndexOfContentGroup)
                        }
                        val _tmpRawJson: String?
                        if (_stmt.isNull(_columnIndexOfRawJson)) {
                            _tmpRawJson = null
                        } else {
                            _tmpRawJson = _stmt.getText(_columnIndexOfRawJson)
                        }
                        val _tmpMatchedGroupIds: String?
                        if (_stmt.isNull(_columnIndexOfMatchedGroupIds)) {
                            _tmpMatchedGroupIds = null
                        } else {
                            _tmpMatchedGroupIds = _stmt.getText(_columnIndexOfMatchedGroupIds)
                        }
                        val _tmpNotificationDismissedAt: Long?
                        if (_stmt.isNull(_columnIndexOfNotificationDismissedAt)) {
                            _tmpNotificationDismissedAt = null
                        } else {
                            _tmpNotificationDismissedAt = _stmt.getLong(_columnIndexOfNotificationDismissedAt)
                        }
                        _item = TodoItem(_tmpId,_tmpTitle,_tmpDescription,_tmpCategory,_tmpImagePath,_tmpIsCompleted,_tmpCreatedAt,_tmpUpdatedAt,_tmpCompletedAt,_tmpNotificationId,_tmpShowInWidget,_tmpIsLiveUpdate,_tmpReminderTime,_tmpIsImmediateLiveUpdate,_tmpIsAIGenerated,_tmpAiAnalyzedAt,_tmpIsAIAnalyzing,_tmpAiAnalysisFailed,_tmpAiAnalysisStartedAt,_tmpAiRetryCount,_tmpAiMaxRetries,_tmpAiSourceText,_tmpAiAnalysisType,_tmpAiAnalysisData,_tmpRelatedTodoIds,_tmpGroupId,_tmpFolderId,_tmpIsArchived,_tmpArchivedAt,_tmpProcessingToken,_tmpAiCancelledAt,_tmpDisplayContent,_tmpContentGroup,_tmpRawJson,_tmpMatchedGroupIds,_tmpNotificationDismissedAt)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            13 -> {
                val key = this.key
                val _connection = input as SQLiteConnection
                val _stmt = _connection.prepare("SELECT * FROM todos WHERE id = ?")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, key)
                    val _columnIndexOfId = ComposeHelpers.columnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfTitle = ComposeHelpers.columnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfDescription = ComposeHelpers.columnIndexOrThrow(_stmt, "description")
                    val _columnIndexOfCategory = ComposeHelpers.columnIndexOrThrow(_stmt, "category")
                    val _columnIndexOfImagePath = ComposeHelpers.columnIndexOrThrow(_stmt, "imagePath")
                    val _columnIndexOfIsCompleted = ComposeHelpers.columnIndexOrThrow(_stmt, "isCompleted")
                    val _columnIndexOfCreatedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "createdAt")
                    val _columnIndexOfUpdatedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "updatedAt")
                    val _columnIndexOfCompletedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "completedAt")
                    val _columnIndexOfNotificationId = ComposeHelpers.columnIndexOrThrow(_stmt, "notificationId")
                    val _columnIndexOfShowInWidget = ComposeHelpers.columnIndexOrThrow(_stmt, "showInWidget")
                    val _columnIndexOfIsLiveUpdate = ComposeHelpers.columnIndexOrThrow(_stmt, "isLiveUpdate")
                    val _columnIndexOfReminderTime = ComposeHelpers.columnIndexOrThrow(_stmt, "reminderTime")
                    val _columnIndexOfIsImmediateLiveUpdate = ComposeHelpers.columnIndexOrThrow(_stmt, "isImmediateLiveUpdate")
                    val _columnIndexOfIsAIGenerated = ComposeHelpers.columnIndexOrThrow(_stmt, "isAIGenerated")
                    val _columnIndexOfAiAnalyzedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "aiAnalyzedAt")
                    val _columnIndexOfIsAIAnalyzing = ComposeHelpers.columnIndexOrThrow(_stmt, "isAIAnalyzing")
                    val _columnIndexOfAiAnalysisFailed = ComposeHelpers.columnIndexOrThrow(_stmt, "aiAnalysisFailed")
                    val _columnIndexOfAiAnalysisStartedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "aiAnalysisStartedAt")
                    val _columnIndexOfAiRetryCount = ComposeHelpers.columnIndexOrThrow(_stmt, "aiRetryCount")
                    val _columnIndexOfAiMaxRetries = ComposeHelpers.columnIndexOrThrow(_stmt, "aiMaxRetries")
                    val _columnIndexOfAiSourceText = ComposeHelpers.columnIndexOrThrow(_stmt, "aiSourceText")
                    val _columnIndexOfAiAnalysisType = ComposeHelpers.columnIndexOrThrow(_stmt, "aiAnalysisType")
                    val _columnIndexOfAiAnalysisData = ComposeHelpers.columnIndexOrThrow(_stmt, "aiAnalysisData")
                    val _columnIndexOfRelatedTodoIds = ComposeHelpers.columnIndexOrThrow(_stmt, "relatedTodoIds")
                    val _columnIndexOfGroupId = ComposeHelpers.columnIndexOrThrow(_stmt, "groupId")
                    val _columnIndexOfFolderId = ComposeHelpers.columnIndexOrThrow(_stmt, "folderId")
                    val _columnIndexOfIsArchived = ComposeHelpers.columnIndexOrThrow(_stmt, "isArchived")
                    val _columnIndexOfArchivedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "archivedAt")
                    val _columnIndexOfProcessingToken = ComposeHelpers.columnIndexOrThrow(_stmt, "processingToken")
                    val _columnIndexOfAiCancelledAt = ComposeHelpers.columnIndexOrThrow(_stmt, "aiCancelledAt")
                    val _columnIndexOfDisplayContent = ComposeHelpers.columnIndexOrThrow(_stmt, "displayContent")
                    val _columnIndexOfContentGroup = ComposeHelpers.columnIndexOrThrow(_stmt, "contentGroup")
                    val _columnIndexOfRawJson = ComposeHelpers.columnIndexOrThrow(_stmt, "rawJson")
                    val _columnIndexOfMatchedGroupIds = ComposeHelpers.columnIndexOrThrow(_stmt, "matchedGroupIds")
                    val _columnIndexOfNotificationDismissedAt = ComposeHelpers.columnIndexOrThrow(_stmt, "notificationDismissedAt")
                    val _result: TodoItem?
                    if (_stmt.step()) {
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        val _tmpDescription: String?
                        if (_stmt.isNull(_columnIndexOfDescription)) {
                            _tmpDescription = null
                        } else {
                            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                        }
                        val _tmpCategory: String
                        _tmpCategory = _stmt.getText(_columnIndexOfCategory)
                        val _tmpImagePath: String?
                        if (_stmt.isNull(_columnIndexOfImagePath)) {
                            _tmpImagePath = null
                        } else {
                            _tmpImagePath = _stmt.getText(_columnIndexOfImagePath)
                        }
                        val _tmpIsCompleted: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
                        _tmpIsCompleted = (_tmp != 0)
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                        val _tmpUpdatedAt: Long
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                        val _tmpCompletedAt: Long?
                        if (_stmt.isNull(_columnIndexOfCompletedAt)) {
                            _tmpCompletedAt = null
                        } else {
                            _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
                        }
                        val _tmpNotificationId: Int
                        _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
                        val _tmpShowInWidget: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfShowInWidget).toInt()
                        _tmpShowInWidget = (_tmp_1 != 0)
                        val _tmpIsLiveUpdate: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsLiveUpdate).toInt()
                        _tmpIsLiveUpdate = (_tmp_2 != 0)
                        val _tmpReminderTime: Long?
                        if (_stmt.isNull(_columnIndexOfReminderTime)) {
                            _tmpReminderTime = null
                        } else {
                            _tmpReminderTime = _stmt.getLong(_columnIndexOfReminderTime)
                        }
                        val _tmpIsImmediateLiveUpdate: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsImmediateLiveUpdate).toInt()
                        _tmpIsImmediateLiveUpdate = (_tmp_3 != 0)
                        val _tmpIsAIGenerated: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_columnIndexOfIsAIGenerated).toInt()
                        _tmpIsAIGenerated = (_tmp_4 != 0)
                        val _tmpAiAnalyzedAt: Long?
                        if (_stmt.isNull(_columnIndexOfAiAnalyzedAt)) {
                            _tmpAiAnalyzedAt = null
                        } else {
                            _tmpAiAnalyzedAt = _stmt.getLong(_columnIndexOfAiAnalyzedAt)
                        }
                        val _tmpIsAIAnalyzing: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(_columnIndexOfIsAIAnalyzing).toInt()
                        _tmpIsAIAnalyzing = (_tmp_5 != 0)
                        val _tmpAiAnalysisFailed: Boolean
                        val _tmp_6: Int
                        _tmp_6 = _stmt.getLong(_columnIndexOfAiAnalysisFailed).toInt()
                        _tmpAiAnalysisFailed = (_tmp_6 != 0)
                        val _tmpAiAnalysisStartedAt: Long?
                        if (_stmt.isNull(_columnIndexOfAiAnalysisStartedAt)) {
                            _tmpAiAnalysisStartedAt = null
                        } else {
                            _tmpAiAnalysisStartedAt = _stmt.getLong(_columnIndexOfAiAnalysisStartedAt)
                        }
                        val _tmpAiRetryCount: Int
                        _tmpAiRetryCount = _stmt.getLong(_columnIndexOfAiRetryCount).toInt()
                        val _tmpAiMaxRetries: Int
                        _tmpAiMaxRetries = _stmt.getLong(_columnIndexOfAiMaxRetries).toInt()
                        val _tmpAiSourceText: String?
                        if (_stmt.isNull(_columnIndexOfAiSourceText)) {
                            _tmpAiSourceText = null
                        } else {
                            _tmpAiSourceText = _stmt.getText(_columnIndexOfAiSourceText)
                        }
                        val _tmpAiAnalysisType: String?
                        if (_stmt.isNull(_columnIndexOfAiAnalysisType)) {
                            _tmpAiAnalysisType = null
                        } else {
                            _tmpAiAnalysisType = _stmt.getText(_columnIndexOfAiAnalysisType)
                        }
                        val _tmpAiAnalysisData: String?
                        if (_stmt.isNull(_columnIndexOfAiAnalysisData)) {
                            _tmpAiAnalysisData = null
                        } else {
                            _tmpAiAnalysisData = _stmt.getText(_columnIndexOfAiAnalysisData)
                        }
                        val _tmpRelatedTodoIds: String?
                        if (_stmt.isNull(_columnIndexOfRelatedTodoIds)) {
                            _tmpRelatedTodoIds = null
                        } else {
                            _tmpRelatedTodoIds = _stmt.getText(_columnIndexOfRelatedTodoIds)
                        }
                        val _tmpGroupId: String?
                        if (_stmt.isNull(_columnIndexOfGroupId)) {
                            _tmpGroupId = null
                        } else {
                            _tmpGroupId = _stmt.getText(_columnIndexOfGroupId)
                        }
                        val _tmpFolderId: String?
                        if (_stmt.isNull(_columnIndexOfFolderId)) {
                            _tmpFolderId = null
                        } else {
                            _tmpFolderId = _stmt.getText(_columnIndexOfFolderId)
                        }
                        val _tmpIsArchived: Boolean
                        val _tmp_7: Int
                        _tmp_7 = _stmt.getLong(_columnIndexOfIsArchived).toInt()
                        _tmpIsArchived = (_tmp_7 != 0)
                        val _tmpArchivedAt: Long?
                        if (_stmt.isNull(_columnIndexOfArchivedAt)) {
                            _tmpArchivedAt = null
                        } else {
                            _tmpArchivedAt = _stmt.getLong(_columnIndexOfArchivedAt)
                        }
                        val _tmpProcessingToken: String?
                        if (_stmt.isNull(_columnIndexOfProcessingToken)) {
                            _tmpProcessingToken = null
                        } else {
                            _tmpProcessingToken = _stmt.getText(_columnIndexOfProcessingToken)
                        }
                        val _tmpAiCancelledAt: Long?
                        if (_stmt.isNull(_columnIndexOfAiCancelledAt)) {
                            _tmpAiCancelledAt = null
                        } else {
                            _tmpAiCancelledAt = _stmt.getLong(_columnIndexOfAiCancelledAt)
                        }
                        val _tmpDisplayContent: String?
                        if (_stmt.isNull(_columnIndexOfDisplayContent)) {
                            _tmpDisplayContent = null
                        } else {
                            _tmpDisplayContent = _stmt.getText(_columnIndexOfDisplayContent)
                        }
                        val _tmpContentGroup: String?
                        if (_stmt.isNull(_columnIndexOfContentGroup)) {
                            _tmpContentGroup = null
                        } else {
                            _tmpContentGroup = _stmt.getText(_columnIndexOfContentGroup)
                        }
                        val _tmpRawJson: String?
                        if (_stmt.isNull(_columnIndexOfRawJson)) {
                            _tmpRawJson = null
                        } else {
                            _tmpRawJson = _stmt.getText(_columnIndexOfRawJson)
                        }
                        val _tmpMatchedGroupIds: String?
                        if (_stmt.isNull(_columnIndexOfMatchedGroupIds)) {
                            _tmpMatchedGroupIds = null
                        } else {
                            _tmpMatchedGroupIds = _stmt.getText(_columnIndexOfMatchedGroupIds)
                        }
                        val _tmpNotificationDismissedAt: Long?
                        if (_stmt.isNull(_columnIndexOfNotificationDismissedAt)) {
                            _tmpNotificationDismissedAt = null
                        } else {
                            _tmpNotificationDismissedAt = _stmt.getLong(_columnIndexOfNotificationDismissedAt)
                        }
                        _result = TodoItem(_tmpId,_tmpTitle,_tmpDescription,_tmpCategory,_tmpImagePath,_tmpIsCompleted,_tmpCreatedAt,_tmpUpdatedAt,_tmpCompletedAt,_tmpNotificationId,_tmpShowInWidget,_tmpIsLiveUpdate,_tmpReminderTime,_tmpIsImmediateLiveUpdate,_tmpIsAIGenerated,_tmpAiAnalyzedAt,_tmpIsAIAnalyzing,_tmpAiAnalysisFailed,_tmpAiAnalysisStartedAt,_tmpAiRetryCount,_tmpAiMaxRetries,_tmpAiSourceText,_tmpAiAnalysisType,_tmpAiAnalysisData,_tmpRelatedTodoIds,_tmpGroupId,_tmpFolderId,_tmpIsArchived,_tmpArchivedAt,_tmpProcessingToken,_tmpAiCancelledAt,_tmpDisplayContent,_tmpContentGroup,_tmpRawJson,_tmpMatchedGroupIds,_tmpNotificationDismissedAt)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            14 -> {
                val key = this.key
                val _connection = input as SQLiteConnection
                val _stmt = _connection.prepare("DELETE FROM todos WHERE id = ?")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, key)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            15 -> {
                val key = this.key
                val _connection = input as SQLiteConnection
                val _stmt = _connection.prepare("DELETE FROM todo_group_cross_ref WHERE groupId = ?")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, key)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            16 -> {
                val key = this.key
                val _connection = input as SQLiteConnection
                val _stmt = _connection.prepare("DELETE FROM todo_group_cross_ref WHERE todoId = ?")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, key)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            17 -> {
                val key = this.key
                val _connection = input as SQLiteConnection
                // The query has no ORDER BY, so it does not fix the order of the returned ids.
                val _stmt = _connection.prepare("SELECT todoId FROM todo_group_cross_ref WHERE groupId = ?")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, key)
                    val _result = mutableListOf<String>()
                    while (_stmt.step()) {
                        val _item: String
                        _item = _stmt.getText(0)
                        _result.add(_item)
                    }
                    // The list is empty when the group has no links. Duplicate rows in the table
                    // would appear here as repeated ids.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Opcode 19 is the only branch that does not use the database. input must be a String,
            // and a null or any other type fails the cast. The result is always a String built
            // from input and key.
            19 -> {
                // A blank value is replaced by the key only when it is shorter; otherwise the key is prefixed.
                var v = input as String
                val key = this.key
                // isBlank picks the branch. Only inputs it accepts reach the length
                // comparison below.
                if(v.isBlank()) {
                    // With key "ab", an empty input has length 0, which is below 2, so "ab" is
                    // returned. An input of three spaces has length 3, which is not below 2, so
                    // the spaces come back unchanged. A blank input is never joined with key.
                    if (v.length < key.length) {
                        v = key
                    }
                }
                else {
                    // A non-blank input is always prefixed with key: key "ab" and input "x" give
                    // "abx". Input " x " keeps its spaces and gives "ab x ", because the input is
                    // not trimmed first.
                    v = key + v
                }
                // v is now the original input, key, or key followed by input. IntRange input is
                // handled by the else arm after this branch.
                return v
            }
            else -> {
                // Any opcode outside 0 to 19 lands here, so input must be an IntRange. A null or
                // any other type fails the cast.
                val fl = input as IntRange
                // The substring of key over the range is returned unchanged.
                return this.key.substring(fl)
            }
        }
    }

}
