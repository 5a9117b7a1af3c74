package app.data.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.mt.pronto.data.model.TodoItem

/**
 * Search of the todo list: non-archived todos whose title, description, display content or the
 * name of one of their groups contains [query], created from [start] up to, not including, [end]
 * (either bound may be null), newest first. Every value is bound as a parameter; % and _ in the query act as
 * wildcards, as in the other LIKE queries of the DAO.
 */
class TodoSearchQuery(val query: String, val start: Long?, val end: Long?) : (SQLiteConnection) -> List<TodoItem> {

    override fun invoke(connection: SQLiteConnection): List<TodoItem> {
        val statement = connection.prepare("""
        SELECT DISTINCT t.* FROM todos t
        LEFT JOIN todo_group_cross_ref ref ON t.id = ref.todoId
        LEFT JOIN groups g ON g.id = ref.groupId
        WHERE t.isArchived = 0
        AND (t.title LIKE '%' || ? || '%' OR t.description LIKE '%' || ? || '%'
             OR t.displayContent LIKE '%' || ? || '%' OR g.name LIKE '%' || ? || '%')
        AND (? IS NULL OR t.createdAt >= ?)
        AND (? IS NULL OR t.createdAt < ?)
        ORDER BY t.createdAt DESC, t.id DESC
    """)
        try {
            for (index in 1..4) {
                statement.bindText(index, query)
            }
            // Each bound appears twice in the SQL, once for the IS NULL test and once for the
            // comparison, so the same value fills both. For example, start = null makes the first
            // test true and drops the lower limit.
            bindNullable(statement, 5, start)
            bindNullable(statement, 6, start)
            bindNullable(statement, 7, end)
            bindNullable(statement, 8, end)
            val result = mutableListOf<TodoItem>()
            while (statement.step()) {
                result.add(readTodo(statement))
            }
            return result
        } finally {
            statement.close()
        }
    }

    private fun bindNullable(statement: SQLiteStatement, index: Int, value: Long?) {
        if (value == null) statement.bindNull(index) else statement.bindLong(index, value)
    }

    private fun readTodo(s: SQLiteStatement): TodoItem {
        fun text(name: String): String? = getColumnIndexOrThrow(s, name).let { if (s.isNull(it)) null else s.getText(it) }
        fun long(name: String): Long? = getColumnIndexOrThrow(s, name).let { if (s.isNull(it)) null else s.getLong(it) }
        // flag throws if the column is NULL; a stored 0 reads as false and 1 reads as true.
        fun flag(name: String): Boolean = long(name)!!.toInt() != 0
        return TodoItem(
            text("id")!!, text("title")!!, text("description"), text("category")!!, text("imagePath"),
            flag("isCompleted"), long("createdAt")!!, long("updatedAt")!!, long("completedAt"),
            long("notificationId")!!.toInt(), flag("showInWidget"), flag("isLiveUpdate"), long("reminderTime"),
            flag("isImmediateLiveUpdate"), flag("isAIGenerated"), long("aiAnalyzedAt"), flag("isAIAnalyzing"),
            flag("aiAnalysisFailed"), long("aiAnalysisStartedAt"), long("aiRetryCount")!!.toInt(),
            long("aiMaxRetries")!!.toInt(), text("aiSourceText"), text("aiAnalysisType"), text("aiAnalysisData"),
            text("relatedTodoIds"), text("groupId"), text("folderId"), flag("isArchived"), long("archivedAt"),
            text("processingToken"), long("aiCancelledAt"), text("displayContent"), text("contentGroup"),
            text("rawJson"), text("matchedGroupIds"), long("notificationDismissedAt"),
        )
    }
}
