package app.data.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.mt.pronto.data.model.Group
import com.mt.pronto.data.model.TodoGroupCrossRef
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.data.repository.ai.GroupInfo
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.put

/**
 * Several single-argument lambda bodies in one class; [selector] picks the body that [invoke] runs.
 */
class TodoQueryFunction(val selector: Int) : (Any?) -> Any? {

    /**
     * The selector is fixed at construction, so one instance always runs the same body. Each body
     * casts arg to the type it needs, and a wrong argument type fails with ClassCastException
     * before any work is done. Selectors outside 0..28, including negative ones, fall through to
     * the else body. The library bodies of selectors 10 to 17, 19, 21, 22, 25 and 26 stay out of
     * the build in LibraryLambdaBranches.kt.
     */
    override fun invoke(arg: Any?): Any? = when (selector) {
        // Selector 0 lists every group, newest createdAt first. The SQL has no tie-breaker, so
        // groups sharing a createdAt may come back in either order between calls. An empty table
        // yields an empty list, never null.
        0 -> {
            // The connection is used as passed in; this body neither opens nor closes it, so any
            // transaction around the call is left to the caller.
            val connection = arg as SQLiteConnection
            val sql = "SELECT * FROM groups ORDER BY createdAt DESC"
            // prepare sits outside try, so if the SQL fails to compile no statement exists and
            // finally is never reached. From the next line on, every path reaches close.
            val statement = connection.prepare(sql)
            val result = mutableListOf<Group>()
            try {
                // Indexes are looked up by name once, before stepping, because SELECT * returns
                // columns in table order and a fixed position would misread rows if that order
                // changed. A missing column throws here, and finally still closes the statement.
                val idCol = getColumnIndexOrThrow(statement, "id")
                val nameCol = getColumnIndexOrThrow(statement, "name")
                val descCol = getColumnIndexOrThrow(statement, "description")
                val createdAtCol = getColumnIndexOrThrow(statement, "createdAt")
                val updatedAtCol = getColumnIndexOrThrow(statement, "updatedAt")
                // step returns true while a row is ready and false after the last one. The loop
                // body therefore runs once per group row, and zero times for an empty table.
                while (statement.step()) {
                    // id and name are read with plain getText and no isNull check, so this mapping
                    // treats both as always present.
                    val id = statement.getText(idCol)
                    val name = statement.getText(nameCol)
                    // description is the only nullable Group field read here. isNull is checked
                    // first so that SQL NULL becomes Kotlin null rather than whatever getText
                    // would produce for it.
                    val description = if (statement.isNull(descCol)) null else statement.getText(descCol)
                    // Timestamps are read as Long with no unit conversion, so whatever unit was
                    // written comes back unchanged.
                    val createdAt = statement.getLong(createdAtCol)
                    val updatedAt = statement.getLong(updatedAtCol)
                    // Group is built positionally, so the order id, name, description, createdAt,
                    // updatedAt must match its constructor. Swapping the two timestamps would
                    // still compile because both are Long.
                    result.add(Group(id, name, description, createdAt, updatedAt))
                }
                // result is the value of the try expression and therefore of the whole branch.
                // finally runs after it is computed but does not replace it.
                result
            } finally {
                // This close runs on success, on a missing-column error and on a failure mid-loop
                // alike, so no prepared statement outlives the call.
                statement.close()
            }
        }
        1 -> {
            val connection = arg as SQLiteConnection
            val sql = "SELECT id FROM todos"
            val statement = connection.prepare(sql)
            // The list is typed String, so each id is taken as non-null text.
            val result = mutableListOf<String>()
            try {
                while (statement.step()) {
                    // Only one column is selected, so position 0 is always id and no name lookup
                    // is needed.
                    val id = statement.getText(0)
                    result.add(id)
                }
                result
            } finally {
                // Closed on both the normal and the throwing path, as in selector 0.
                statement.close()
            }
        }
        2 -> {
            val connection = arg as SQLiteConnection
            val sql = "SELECT * FROM todos WHERE isArchived = 0"
            val statement = connection.prepare(sql)
            val result = mutableListOf<TodoItem>()
            try {
                val idCol = getColumnIndexOrThrow(statement, "id")
                val titleCol = getColumnIndexOrThrow(statement, "title")
                val descCol = getColumnIndexOrThrow(statement, "description")
                val categoryCol = getColumnIndexOrThrow(statement, "category")
                val imagePathCol = getColumnIndexOrThrow(statement, "imagePath")
                val isCompletedCol = getColumnIndexOrThrow(statement, "isCompleted")
                val createdAtCol = getColumnIndexOrThrow(statement, "createdAt")
                val updatedAtCol = getColumnIndexOrThrow(statement, "updatedAt")
                val completedAtCol = getColumnIndexOrThrow(statement, "completedAt")
                val notificationIdCol = getColumnIndexOrThrow(statement, "notificationId")
                val showInWidgetCol = getColumnIndexOrThrow(statement, "showInWidget")
                val isLiveUpdateCol = getColumnIndexOrThrow(statement, "isLiveUpdate")
                val reminderTimeCol = getColumnIndexOrThrow(statement, "reminderTime")
                val isImmediateLiveUpdateCol = getColumnIndexOrThrow(statement, "isImmediateLiveUpdate")
                val isAIGeneratedCol = getColumnIndexOrThrow(statement, "isAIGenerated")
                val aiAnalyzedAtCol = getColumnIndexOrThrow(statement, "aiAnalyzedAt")
                val isAIAnalyzingCol = getColumnIndexOrThrow(statement, "isAIAnalyzing")
                val aiAnalysisFailedCol = getColumnIndexOrThrow(statement, "aiAnalysisFailed")
                val aiAnalysisStartedAtCol = getColumnIndexOrThrow(statement, "aiAnalysisStartedAt")
                val aiRetryCountCol = getColumnIndexOrThrow(statement, "aiRetryCount")
                val aiMaxRetriesCol = getColumnIndexOrThrow(statement, "aiMaxRetries")
                val aiSourceTextCol = getColumnIndexOrThrow(statement, "aiSourceText")
                val aiAnalysisTypeCol = getColumnIndexOrThrow(statement, "aiAnalysisType")
                val aiAnalysisDataCol = getColumnIndexOrThrow(statement, "aiAnalysisData")
                val relatedTodoIdsCol = getColumnIndexOrThrow(statement, "relatedTodoIds")
                val groupIdCol = getColumnIndexOrThrow(statement, "groupId")
                val folderIdCol = getColumnIndexOrThrow(statement, "folderId")
                val isArchivedCol = getColumnIndexOrThrow(statement, "isArchived")
                val archivedAtCol = getColumnIndexOrThrow(statement, "archivedAt")
                val processingTokenCol = getColumnIndexOrThrow(statement, "processingToken")
                val aiCancelledAtCol = getColumnIndexOrThrow(statement, "aiCancelledAt")
                val displayContentCol = getColumnIndexOrThrow(statement, "displayContent")
                val contentGroupCol = getColumnIndexOrThrow(statement, "contentGroup")
                val rawJsonCol = getColumnIndexOrThrow(statement, "rawJson")
                val matchedGroupIdsCol = getColumnIndexOrThrow(statement, "matchedGroupIds")
                val notificationDismissedAtCol = getColumnIndexOrThrow(statement, "notificationDismissedAt")
                while (statement.step()) {
                    val id = statement.getText(idCol)
                    // title and category use plain getText, so this mapping expects both columns
                    // to be non-null.
                    val title = statement.getText(titleCol)
                    val description = if (statement.isNull(descCol)) null else statement.getText(descCol)
                    val category = statement.getText(categoryCol)
                    val imagePath = if (statement.isNull(imagePathCol)) null else statement.getText(imagePathCol)
                    // Boolean flags are stored as integers and mapped by a nonzero test: 0 gives
                    // false, 1 gives true, and 2 would also give true. toInt keeps only the low 32
                    // bits first, so a stored 4294967296 would read as 0 and map to false.
                    val isCompleted = statement.getLong(isCompletedCol).toInt() != 0
                    val createdAt = statement.getLong(createdAtCol)
                    val updatedAt = statement.getLong(updatedAtCol)
                    // Nullable integer columns check isNull before getLong because SQLite returns
                    // 0 for NULL through an integer getter. Without the check, a missing
                    // completedAt would look like a real timestamp of 0.
                    val completedAt = if (statement.isNull(completedAtCol)) null else statement.getLong(completedAtCol)
                    // notificationId is narrowed to Int by dropping high bits, so a stored
                    // 2147483648 reads as -2147483648. Unlike the timestamps it has no isNull
                    // check, so a NULL would read as 0.
                    val notificationId = statement.getLong(notificationIdCol).toInt()
                    val showInWidget = statement.getLong(showInWidgetCol).toInt() != 0
                    val isLiveUpdate = statement.getLong(isLiveUpdateCol).toInt() != 0
                    // reminderTime stays null when unset, so a caller can tell "no reminder" from
                    // a reminder at time 0.
                    val reminderTime = if (statement.isNull(reminderTimeCol)) null else statement.getLong(reminderTimeCol)
                    val isImmediateLiveUpdate = statement.getLong(isImmediateLiveUpdateCol).toInt() != 0
                    val isAIGenerated = statement.getLong(isAIGeneratedCol).toInt() != 0
                    val aiAnalyzedAt = if (statement.isNull(aiAnalyzedAtCol)) null else statement.getLong(aiAnalyzedAtCol)
                    val isAIAnalyzing = statement.getLong(isAIAnalyzingCol).toInt() != 0
                    val aiAnalysisFailed = statement.getLong(aiAnalysisFailedCol).toInt() != 0
                    val aiAnalysisStartedAt = if (statement.isNull(aiAnalysisStartedAtCol)) null else statement.getLong(aiAnalysisStartedAtCol)
                    // aiRetryCount and aiMaxRetries are read as non-null Ints with the same 32-bit
                    // narrowing as notificationId.
                    val aiRetryCount = statement.getLong(aiRetryCountCol).toInt()
                    val aiMaxRetries = statement.getLong(aiMaxRetriesCol).toInt()
                    val aiSourceText = if (statement.isNull(aiSourceTextCol)) null else statement.getText(aiSourceTextCol)
                    val aiAnalysisType = if (statement.isNull(aiAnalysisTypeCol)) null else statement.getText(aiAnalysisTypeCol)
                    // aiAnalysisData is passed through as raw text; this mapping does no parsing
                    // or validation of it.
                    val aiAnalysisData = if (statement.isNull(aiAnalysisDataCol)) null else statement.getText(aiAnalysisDataCol)
                    val relatedTodoIds = if (statement.isNull(relatedTodoIdsCol)) null else statement.getText(relatedTodoIdsCol)
                    val groupId = if (statement.isNull(groupIdCol)) null else statement.getText(groupIdCol)
                    val folderId = if (statement.isNull(folderIdCol)) null else statement.getText(folderIdCol)
                    val isArchived = statement.getLong(isArchivedCol).toInt() != 0
                    val archivedAt = if (statement.isNull(archivedAtCol)) null else statement.getLong(archivedAtCol)
                    val processingToken = if (statement.isNull(processingTokenCol)) null else statement.getText(processingTokenCol)
                    val aiCancelledAt = if (statement.isNull(aiCancelledAtCol)) null else statement.getLong(aiCancelledAtCol)
                    val displayContent = if (statement.isNull(displayContentCol)) null else statement.getText(displayContentCol)
                    val contentGroup = if (statement.isNull(contentGroupCol)) null else statement.getText(contentGroupCol)
                    val rawJson = if (statement.isNull(rawJsonCol)) null else statement.getText(rawJsonCol)
                    val matchedGroupIds = if (statement.isNull(matchedGroupIdsCol)) null else statement.getText(matchedGroupIdsCol)
                    val notificationDismissedAt = if (statement.isNull(notificationDismissedAtCol)) null else statement.getLong(notificationDismissedAtCol)
                    result.add(TodoItem(id, title, description, category, imagePath, isCompleted, createdAt, updatedAt, completedAt, notificationId, showInWidget, isLiveUpdate, reminderTime, isImmediateLiveUpdate, isAIGenerated, aiAnalyzedAt, isAIAnalyzing, aiAnalysisFailed, aiAnalysisStartedAt, aiRetryCount, aiMaxRetries, aiSourceText, aiAnalysisType, aiAnalysisData, relatedTodoIds, groupId, folderId, isArchived, archivedAt, processingToken, aiCancelledAt, displayContent, contentGroup, rawJson, matchedGroupIds, notificationDismissedAt))
                }
                result
            } finally {
                // Releases the statement whether the loop finished or threw.
                statement.close()
            }
        }
        3 -> {
            val connection = arg as SQLiteConnection
            val sql = "SELECT * FROM todos WHERE isArchived = 1 ORDER BY archivedAt DESC, id DESC"
            val statement = connection.prepare(sql)
            val result = mutableListOf<TodoItem>()
            try {
                // These are the same 36 lookups as selector 2; only the SQL differs.
                val idCol = getColumnIndexOrThrow(statement, "id")
                val titleCol = getColumnIndexOrThrow(statement, "title")
                val descCol = getColumnIndexOrThrow(statement, "description")
                val categoryCol = getColumnIndexOrThrow(statement, "category")
                val imagePathCol = getColumnIndexOrThrow(statement, "imagePath")
                val isCompletedCol = getColumnIndexOrThrow(statement, "isCompleted")
                val createdAtCol = getColumnIndexOrThrow(statement, "createdAt")
                val updatedAtCol = getColumnIndexOrThrow(statement, "updatedAt")
                val completedAtCol = getColumnIndexOrThrow(statement, "completedAt")
                val notificationIdCol = getColumnIndexOrThrow(statement, "notificationId")
                val showInWidgetCol = getColumnIndexOrThrow(statement, "showInWidget")
                val isLiveUpdateCol = getColumnIndexOrThrow(statement, "isLiveUpdate")
                val reminderTimeCol = getColumnIndexOrThrow(statement, "reminderTime")
                val isImmediateLiveUpdateCol = getColumnIndexOrThrow(statement, "isImmediateLiveUpdate")
                val isAIGeneratedCol = getColumnIndexOrThrow(statement, "isAIGenerated")
                val aiAnalyzedAtCol = getColumnIndexOrThrow(statement, "aiAnalyzedAt")
                val isAIAnalyzingCol = getColumnIndexOrThrow(statement, "isAIAnalyzing")
                val aiAnalysisFailedCol = getColumnIndexOrThrow(statement, "aiAnalysisFailed")
                val aiAnalysisStartedAtCol = getColumnIndexOrThrow(statement, "aiAnalysisStartedAt")
                val aiRetryCountCol = getColumnIndexOrThrow(statement, "aiRetryCount")
                val aiMaxRetriesCol = getColumnIndexOrThrow(statement, "aiMaxRetries")
                val aiSourceTextCol = getColumnIndexOrThrow(statement, "aiSourceText")
                val aiAnalysisTypeCol = getColumnIndexOrThrow(statement, "aiAnalysisType")
                val aiAnalysisDataCol = getColumnIndexOrThrow(statement, "aiAnalysisData")
                val relatedTodoIdsCol = getColumnIndexOrThrow(statement, "relatedTodoIds")
                val groupIdCol = getColumnIndexOrThrow(statement, "groupId")
                val folderIdCol = getColumnIndexOrThrow(statement, "folderId")
                val isArchivedCol = getColumnIndexOrThrow(statement, "isArchived")
                // archivedAt is this query's sort key. It is read back as a nullable Long, so the
                // NULL keys that sorted last map to null.
                val archivedAtCol = getColumnIndexOrThrow(statement, "archivedAt")
                val processingTokenCol = getColumnIndexOrThrow(statement, "processingToken")
                val aiCancelledAtCol = getColumnIndexOrThrow(statement, "aiCancelledAt")
                val displayContentCol = getColumnIndexOrThrow(statement, "displayContent")
                val contentGroupCol = getColumnIndexOrThrow(statement, "contentGroup")
                val rawJsonCol = getColumnIndexOrThrow(statement, "rawJson")
                val matchedGroupIdsCol = getColumnIndexOrThrow(statement, "matchedGroupIds")
                val notificationDismissedAtCol = getColumnIndexOrThrow(statement, "notificationDismissedAt")
                while (statement.step()) {
                    val id = statement.getText(idCol)
                    val title = statement.getText(titleCol)
                    val description = if (statement.isNull(descCol)) null else statement.getText(descCol)
                    val category = statement.getText(categoryCol)
                    val imagePath = if (statement.isNull(imagePathCol)) null else statement.getText(imagePathCol)
                    val isCompleted = statement.getLong(isCompletedCol).toInt() != 0
                    val createdAt = statement.getLong(createdAtCol)
                    val updatedAt = statement.getLong(updatedAtCol)
                    val completedAt = if (statement.isNull(completedAtCol)) null else statement.getLong(completedAtCol)
                    val notificationId = statement.getLong(notificationIdCol).toInt()
                    val showInWidget = statement.getLong(showInWidgetCol).toInt() != 0
                    val isLiveUpdate = statement.getLong(isLiveUpdateCol).toInt() != 0
                    val reminderTime = if (statement.isNull(reminderTimeCol)) null else statement.getLong(reminderTimeCol)
                    val isImmediateLiveUpdate = statement.getLong(isImmediateLiveUpdateCol).toInt() != 0
                    val isAIGenerated = statement.getLong(isAIGeneratedCol).toInt() != 0
                    val aiAnalyzedAt = if (statement.isNull(aiAnalyzedAtCol)) null else statement.getLong(aiAnalyzedAtCol)
                    val isAIAnalyzing = statement.getLong(isAIAnalyzingCol).toInt() != 0
                    val aiAnalysisFailed = statement.getLong(aiAnalysisFailedCol).toInt() != 0
                    val aiAnalysisStartedAt = if (statement.isNull(aiAnalysisStartedAtCol)) null else statement.getLong(aiAnalysisStartedAtCol)
                    val aiRetryCount = statement.getLong(aiRetryCountCol).toInt()
                    val aiMaxRetries = statement.getLong(aiMaxRetriesCol).toInt()
                    val aiSourceText = if (statement.isNull(aiSourceTextCol)) null else statement.getText(aiSourceTextCol)
                    val aiAnalysisType = if (statement.isNull(aiAnalysisTypeCol)) null else statement.getText(aiAnalysisTypeCol)
                    val aiAnalysisData = if (statement.isNull(aiAnalysisDataCol)) null else statement.getText(aiAnalysisDataCol)
                    val relatedTodoIds = if (statement.isNull(relatedTodoIdsCol)) null else statement.getText(relatedTodoIdsCol)
                    val groupId = if (statement.isNull(groupIdCol)) null else statement.getText(groupIdCol)
                    val folderId = if (statement.isNull(folderIdCol)) null else statement.getText(folderIdCol)
                    // Given the WHERE clause, every row here maps to true.
                    val isArchived = statement.getLong(isArchivedCol).toInt() != 0
                    val archivedAt = if (statement.isNull(archivedAtCol)) null else statement.getLong(archivedAtCol)
                    val processingToken = if (statement.isNull(processingTokenCol)) null else statement.getText(processingTokenCol)
                    val aiCancelledAt = if (statement.isNull(aiCancelledAtCol)) null else statement.getLong(aiCancelledAtCol)
                    val displayContent = if (statement.isNull(displayContentCol)) null else statement.getText(displayContentCol)
                    val contentGroup = if (statement.isNull(contentGroupCol)) null else statement.getText(contentGroupCol)
                    val rawJson = if (statement.isNull(rawJsonCol)) null else statement.getText(rawJsonCol)
                    val matchedGroupIds = if (statement.isNull(matchedGroupIdsCol)) null else statement.getText(matchedGroupIdsCol)
                    val notificationDismissedAt = if (statement.isNull(notificationDismissedAtCol)) null else statement.getLong(notificationDismissedAtCol)
                    result.add(TodoItem(id, title, description, category, imagePath, isCompleted, createdAt, updatedAt, completedAt, notificationId, showInWidget, isLiveUpdate, reminderTime, isImmediateLiveUpdate, isAIGenerated, aiAnalyzedAt, isAIAnalyzing, aiAnalysisFailed, aiAnalysisStartedAt, aiRetryCount, aiMaxRetries, aiSourceText, aiAnalysisType, aiAnalysisData, relatedTodoIds, groupId, folderId, isArchived, archivedAt, processingToken, aiCancelledAt, displayContent, contentGroup, rawJson, matchedGroupIds, notificationDismissedAt))
                }
                result
            } finally {
                // Closes the statement on every exit path of this branch.
                statement.close()
            }
        }
        4 -> {
            val connection = arg as SQLiteConnection
            val sql = "SELECT * FROM todos WHERE isCompleted = 0 AND isArchived = 0 ORDER BY createdAt DESC, id DESC"
            val statement = connection.prepare(sql)
            val result = mutableListOf<TodoItem>()
            try {
                // Column lookups and row mapping are the same as in selectors 2 and 3.
                val idCol = getColumnIndexOrThrow(statement, "id")
                val titleCol = getColumnIndexOrThrow(statement, "title")
                val descCol = getColumnIndexOrThrow(statement, "description")
                val categoryCol = getColumnIndexOrThrow(statement, "category")
                val imagePathCol = getColumnIndexOrThrow(statement, "imagePath")
                val isCompletedCol = getColumnIndexOrThrow(statement, "isCompleted")
                val createdAtCol = getColumnIndexOrThrow(statement, "createdAt")
                val updatedAtCol = getColumnIndexOrThrow(statement, "updatedAt")
                val completedAtCol = getColumnIndexOrThrow(statement, "completedAt")
                val notificationIdCol = getColumnIndexOrThrow(statement, "notificationId")
                val showInWidgetCol = getColumnIndexOrThrow(statement, "showInWidget")
                val isLiveUpdateCol = getColumnIndexOrThrow(statement, "isLiveUpdate")
                val reminderTimeCol = getColumnIndexOrThrow(statement, "reminderTime")
                val isImmediateLiveUpdateCol = getColumnIndexOrThrow(statement, "isImmediateLiveUpdate")
                val isAIGeneratedCol = getColumnIndexOrThrow(statement, "isAIGenerated")
                val aiAnalyzedAtCol = getColumnIndexOrThrow(statement, "aiAnalyzedAt")
                val isAIAnalyzingCol = getColumnIndexOrThrow(statement, "isAIAnalyzing")
                val aiAnalysisFailedCol = getColumnIndexOrThrow(statement, "aiAnalysisFailed")
                val aiAnalysisStartedAtCol = getColumnIndexOrThrow(statement, "aiAnalysisStartedAt")
                val aiRetryCountCol = getColumnIndexOrThrow(statement, "aiRetryCount")
                val aiMaxRetriesCol = getColumnIndexOrThrow(statement, "aiMaxRetries")
                val aiSourceTextCol = getColumnIndexOrThrow(statement, "aiSourceText")
                val aiAnalysisTypeCol = getColumnIndexOrThrow(statement, "aiAnalysisType")
                val aiAnalysisDataCol = getColumnIndexOrThrow(statement, "aiAnalysisData")
                val relatedTodoIdsCol = getColumnIndexOrThrow(statement, "relatedTodoIds")
                val groupIdCol = getColumnIndexOrThrow(statement, "groupId")
                val folderIdCol = getColumnIndexOrThrow(statement, "folderId")
                val isArchivedCol = getColumnIndexOrThrow(statement, "isArchived")
                val archivedAtCol = getColumnIndexOrThrow(statement, "archivedAt")
                val processingTokenCol = getColumnIndexOrThrow(statement, "processingToken")
                val aiCancelledAtCol = getColumnIndexOrThrow(statement, "aiCancelledAt")
                val displayContentCol = getColumnIndexOrThrow(statement, "displayContent")
                val contentGroupCol = getColumnIndexOrThrow(statement, "contentGroup")
                val rawJsonCol = getColumnIndexOrThrow(statement, "rawJson")
                val matchedGroupIdsCol = getColumnIndexOrThrow(statement, "matchedGroupIds")
                val notificationDismissedAtCol = getColumnIndexOrThrow(statement, "notificationDismissedAt")
                while (statement.step()) {
                    val id = statement.getText(idCol)
                    val title = statement.getText(titleCol)
                    val description = if (statement.isNull(descCol)) null else statement.getText(descCol)
                    val category = statement.getText(categoryCol)
                    val imagePath = if (statement.isNull(imagePathCol)) null else statement.getText(imagePathCol)
                    // Because the WHERE clause requires isCompleted = 0, this is false on every
                    // row of this query.
                    val isCompleted = statement.getLong(isCompletedCol).toInt() != 0
                    val createdAt = statement.getLong(createdAtCol)
                    val updatedAt = statement.getLong(updatedAtCol)
                    // The query filters on isCompleted only, so any completedAt value stored here
                    // is passed through rather than forced to null.
                    val completedAt = if (statement.isNull(completedAtCol)) null else statement.getLong(completedAtCol)
                    val notificationId = statement.getLong(notificationIdCol).toInt()
                    val showInWidget = statement.getLong(showInWidgetCol).toInt() != 0
                    val isLiveUpdate = statement.getLong(isLiveUpdateCol).toInt() != 0
                    val reminderTime = if (statement.isNull(reminderTimeCol)) null else statement.getLong(reminderTimeCol)
                    val isImmediateLiveUpdate = statement.getLong(isImmediateLiveUpdateCol).toInt() != 0
                    val isAIGenerated = statement.getLong(isAIGeneratedCol).toInt() != 0
                    val aiAnalyzedAt = if (statement.isNull(aiAnalyzedAtCol)) null else statement.getLong(aiAnalyzedAtCol)
                    val isAIAnalyzing = statement.getLong(isAIAnalyzingCol).toInt() != 0
                    val aiAnalysisFailed = statement.getLong(aiAnalysisFailedCol).toInt() != 0
                    val aiAnalysisStartedAt = if (statement.isNull(aiAnalysisStartedAtCol)) null else statement.getLong(aiAnalysisStartedAtCol)
                    val aiRetryCount = statement.getLong(aiRetryCountCol).toInt()
                    val aiMaxRetries = statement.getLong(aiMaxRetriesCol).toInt()
                    val aiSourceText = if (statement.isNull(aiSourceTextCol)) null else statement.getText(aiSourceTextCol)
                    val aiAnalysisType = if (statement.isNull(aiAnalysisTypeCol)) null else statement.getText(aiAnalysisTypeCol)
                    val aiAnalysisData = if (statement.isNull(aiAnalysisDataCol)) null else statement.getText(aiAnalysisDataCol)
                    val relatedTodoIds = if (statement.isNull(relatedTodoIdsCol)) null else statement.getText(relatedTodoIdsCol)
                    val groupId = if (statement.isNull(groupIdCol)) null else statement.getText(groupIdCol)
                    val folderId = if (statement.isNull(folderIdCol)) null else statement.getText(folderIdCol)
                    // Like isCompleted above, this is always false for this query's rows.
                    val isArchived = statement.getLong(isArchivedCol).toInt() != 0
                    val archivedAt = if (statement.isNull(archivedAtCol)) null else statement.getLong(archivedAtCol)
                    val processingToken = if (statement.isNull(processingTokenCol)) null else statement.getText(processingTokenCol)
                    val aiCancelledAt = if (statement.isNull(aiCancelledAtCol)) null else statement.getLong(aiCancelledAtCol)
                    val displayContent = if (statement.isNull(displayContentCol)) null else statement.getText(displayContentCol)
                    val contentGroup = if (statement.isNull(contentGroupCol)) null else statement.getText(contentGroupCol)
                    val rawJson = if (statement.isNull(rawJsonCol)) null else statement.getText(rawJsonCol)
                    val matchedGroupIds = if (statement.isNull(matchedGroupIdsCol)) null else statement.getText(matchedGroupIdsCol)
                    val notificationDismissedAt = if (statement.isNull(notificationDismissedAtCol)) null else statement.getLong(notificationDismissedAtCol)
                    result.add(TodoItem(id, title, description, category, imagePath, isCompleted, createdAt, updatedAt, completedAt, notificationId, showInWidget, isLiveUpdate, reminderTime, isImmediateLiveUpdate, isAIGenerated, aiAnalyzedAt, isAIAnalyzing, aiAnalysisFailed, aiAnalysisStartedAt, aiRetryCount, aiMaxRetries, aiSourceText, aiAnalysisType, aiAnalysisData, relatedTodoIds, groupId, folderId, isArchived, archivedAt, processingToken, aiCancelledAt, displayContent, contentGroup, rawJson, matchedGroupIds, notificationDismissedAt))
                }
                result
            } finally {
                statement.close()
            }
        }
        5 -> {
            val connection = arg as SQLiteConnection
            val sql = "DELETE FROM todos"
            val statement = connection.prepare(sql)
            try {
                // One step runs the DELETE to completion. Its Boolean result is ignored because a
                // DELETE produces no result rows.
                statement.step()
                // Unit makes the branch value Unit instead of the Boolean from step, so callers
                // get no row count from this body.
                Unit
            } finally {
                statement.close()
            }
        }
        6 -> {
            val connection = arg as SQLiteConnection
            val sql = "SELECT * FROM todos"
            val statement = connection.prepare(sql)
            val result = mutableListOf<TodoItem>()
            try {
                val idCol = getColumnIndexOrThrow(statement, "id")
                val titleCol = getColumnIndexOrThrow(statement, "title")
                val descCol = getColumnIndexOrThrow(statement, "description")
                val categoryCol = getColumnIndexOrThrow(statement, "category")
                val imagePathCol = getColumnIndexOrThrow(statement, "imagePath")
                val isCompletedCol = getColumnIndexOrThrow(statement, "isCompleted")
                val createdAtCol = getColumnIndexOrThrow(statement, "createdAt")
                val updatedAtCol = getColumnIndexOrThrow(statement, "updatedAt")
                val completedAtCol = getColumnIndexOrThrow(statement, "completedAt")
                val notificationIdCol = getColumnIndexOrThrow(statement, "notificationId")
                val showInWidgetCol = getColumnIndexOrThrow(statement, "showInWidget")
                val isLiveUpdateCol = getColumnIndexOrThrow(statement, "isLiveUpdate")
                val reminderTimeCol = getColumnIndexOrThrow(statement, "reminderTime")
                val isImmediateLiveUpdateCol = getColumnIndexOrThrow(statement, "isImmediateLiveUpdate")
                val isAIGeneratedCol = getColumnIndexOrThrow(statement, "isAIGenerated")
                val aiAnalyzedAtCol = getColumnIndexOrThrow(statement, "aiAnalyzedAt")
                val isAIAnalyzingCol = getColumnIndexOrThrow(statement, "isAIAnalyzing")
                val aiAnalysisFailedCol = getColumnIndexOrThrow(statement, "aiAnalysisFailed")
                val aiAnalysisStartedAtCol = getColumnIndexOrThrow(statement, "aiAnalysisStartedAt")
                val aiRetryCountCol = getColumnIndexOrThrow(statement, "aiRetryCount")
                val aiMaxRetriesCol = getColumnIndexOrThrow(statement, "aiMaxRetries")
                val aiSourceTextCol = getColumnIndexOrThrow(statement, "aiSourceText")
                val aiAnalysisTypeCol = getColumnIndexOrThrow(statement, "aiAnalysisType")
                val aiAnalysisDataCol = getColumnIndexOrThrow(statement, "aiAnalysisData")
                val relatedTodoIdsCol = getColumnIndexOrThrow(statement, "relatedTodoIds")
                val groupIdCol = getColumnIndexOrThrow(statement, "groupId")
                val folderIdCol = getColumnIndexOrThrow(statement, "folderId")
                val isArchivedCol = getColumnIndexOrThrow(statement, "isArchived")
                val archivedAtCol = getColumnIndexOrThrow(statement, "archivedAt")
                val processingTokenCol = getColumnIndexOrThrow(statement, "processingToken")
                val aiCancelledAtCol = getColumnIndexOrThrow(statement, "aiCancelledAt")
                val displayContentCol = getColumnIndexOrThrow(statement, "displayContent")
                val contentGroupCol = getColumnIndexOrThrow(statement, "contentGroup")
                val rawJsonCol = getColumnIndexOrThrow(statement, "rawJson")
                val matchedGroupIdsCol = getColumnIndexOrThrow(statement, "matchedGroupIds")
                val notificationDismissedAtCol = getColumnIndexOrThrow(statement, "notificationDismissedAt")
                while (statement.step()) {
                    val id = statement.getText(idCol)
                    val title = statement.getText(titleCol)
                    val description = if (statement.isNull(descCol)) null else statement.getText(descCol)
                    val category = statement.getText(categoryCol)
                    val imagePath = if (statement.isNull(imagePathCol)) null else statement.getText(imagePathCol)
                    // Unlike in selector 4, this flag can take either value here, since nothing
                    // filters on it.
                    val isCompleted = statement.getLong(isCompletedCol).toInt() != 0
                    val createdAt = statement.getLong(createdAtCol)
                    val updatedAt = statement.getLong(updatedAtCol)
                    val completedAt = if (statement.isNull(completedAtCol)) null else statement.getLong(completedAtCol)
                    val notificationId = statement.getLong(notificationIdCol).toInt()
                    val showInWidget = statement.getLong(showInWidgetCol).toInt() != 0
                    val isLiveUpdate = statement.getLong(isLiveUpdateCol).toInt() != 0
                    val reminderTime = if (statement.isNull(reminderTimeCol)) null else statement.getLong(reminderTimeCol)
                    val isImmediateLiveUpdate = statement.getLong(isImmediateLiveUpdateCol).toInt() != 0
                    val isAIGenerated = statement.getLong(isAIGeneratedCol).toInt() != 0
                    val aiAnalyzedAt = if (statement.isNull(aiAnalyzedAtCol)) null else statement.getLong(aiAnalyzedAtCol)
                    val isAIAnalyzing = statement.getLong(isAIAnalyzingCol).toInt() != 0
                    val aiAnalysisFailed = statement.getLong(aiAnalysisFailedCol).toInt() != 0
                    val aiAnalysisStartedAt = if (statement.isNull(aiAnalysisStartedAtCol)) null else statement.getLong(aiAnalysisStartedAtCol)
                    val aiRetryCount = statement.getLong(aiRetryCountCol).toInt()
                    val aiMaxRetries = statement.getLong(aiMaxRetriesCol).toInt()
                    val aiSourceText = if (statement.isNull(aiSourceTextCol)) null else statement.getText(aiSourceTextCol)
                    val aiAnalysisType = if (statement.isNull(aiAnalysisTypeCol)) null else statement.getText(aiAnalysisTypeCol)
                    val aiAnalysisData = if (statement.isNull(aiAnalysisDataCol)) null else statement.getText(aiAnalysisDataCol)
                    val relatedTodoIds = if (statement.isNull(relatedTodoIdsCol)) null else statement.getText(relatedTodoIdsCol)
                    val groupId = if (statement.isNull(groupIdCol)) null else statement.getText(groupIdCol)
                    val folderId = if (statement.isNull(folderIdCol)) null else statement.getText(folderIdCol)
                    // Archived rows are included, so this can be true, unlike in selectors 2, 4
                    // and 7.
                    val isArchived = statement.getLong(isArchivedCol).toInt() != 0
                    val archivedAt = if (statement.isNull(archivedAtCol)) null else statement.getLong(archivedAtCol)
                    val processingToken = if (statement.isNull(processingTokenCol)) null else statement.getText(processingTokenCol)
                    val aiCancelledAt = if (statement.isNull(aiCancelledAtCol)) null else statement.getLong(aiCancelledAtCol)
                    val displayContent = if (statement.isNull(displayContentCol)) null else statement.getText(displayContentCol)
                    val contentGroup = if (statement.isNull(contentGroupCol)) null else statement.getText(contentGroupCol)
                    val rawJson = if (statement.isNull(rawJsonCol)) null else statement.getText(rawJsonCol)
                    val matchedGroupIds = if (statement.isNull(matchedGroupIdsCol)) null else statement.getText(matchedGroupIdsCol)
                    val notificationDismissedAt = if (statement.isNull(notificationDismissedAtCol)) null else statement.getLong(notificationDismissedAtCol)
                    result.add(TodoItem(id, title, description, category, imagePath, isCompleted, createdAt, updatedAt, completedAt, notificationId, showInWidget, isLiveUpdate, reminderTime, isImmediateLiveUpdate, isAIGenerated, aiAnalyzedAt, isAIAnalyzing, aiAnalysisFailed, aiAnalysisStartedAt, aiRetryCount, aiMaxRetries, aiSourceText, aiAnalysisType, aiAnalysisData, relatedTodoIds, groupId, folderId, isArchived, archivedAt, processingToken, aiCancelledAt, displayContent, contentGroup, rawJson, matchedGroupIds, notificationDismissedAt))
                }
                result
            } finally {
                statement.close()
            }
        }
        7 -> {
            val connection = arg as SQLiteConnection
            val sql = "SELECT * FROM todos WHERE isArchived = 0 ORDER BY isCompleted ASC, createdAt DESC, id DESC"
            val statement = connection.prepare(sql)
            val result = mutableListOf<TodoItem>()
            try {
                // Lookups and mapping are the same as in selector 2; only filter and order differ.
                val idCol = getColumnIndexOrThrow(statement, "id")
                val titleCol = getColumnIndexOrThrow(statement, "title")
                val descCol = getColumnIndexOrThrow(statement, "description")
                val categoryCol = getColumnIndexOrThrow(statement, "category")
                val imagePathCol = getColumnIndexOrThrow(statement, "imagePath")
                val isCompletedCol = getColumnIndexOrThrow(statement, "isCompleted")
                val createdAtCol = getColumnIndexOrThrow(statement, "createdAt")
                val updatedAtCol = getColumnIndexOrThrow(statement, "updatedAt")
                val completedAtCol = getColumnIndexOrThrow(statement, "completedAt")
                val notificationIdCol = getColumnIndexOrThrow(statement, "notificationId")
                val showInWidgetCol = getColumnIndexOrThrow(statement, "showInWidget")
                val isLiveUpdateCol = getColumnIndexOrThrow(statement, "isLiveUpdate")
                val reminderTimeCol = getColumnIndexOrThrow(statement, "reminderTime")
                val isImmediateLiveUpdateCol = getColumnIndexOrThrow(statement, "isImmediateLiveUpdate")
                val isAIGeneratedCol = getColumnIndexOrThrow(statement, "isAIGenerated")
                val aiAnalyzedAtCol = getColumnIndexOrThrow(statement, "aiAnalyzedAt")
                val isAIAnalyzingCol = getColumnIndexOrThrow(statement, "isAIAnalyzing")
                val aiAnalysisFailedCol = getColumnIndexOrThrow(statement, "aiAnalysisFailed")
                val aiAnalysisStartedAtCol = getColumnIndexOrThrow(statement, "aiAnalysisStartedAt")
                val aiRetryCountCol = getColumnIndexOrThrow(statement, "aiRetryCount")
                val aiMaxRetriesCol = getColumnIndexOrThrow(statement, "aiMaxRetries")
                val aiSourceTextCol = getColumnIndexOrThrow(statement, "aiSourceText")
                val aiAnalysisTypeCol = getColumnIndexOrThrow(statement, "aiAnalysisType")
                val aiAnalysisDataCol = getColumnIndexOrThrow(statement, "aiAnalysisData")
                val relatedTodoIdsCol = getColumnIndexOrThrow(statement, "relatedTodoIds")
                val groupIdCol = getColumnIndexOrThrow(statement, "groupId")
                val folderIdCol = getColumnIndexOrThrow(statement, "folderId")
                val isArchivedCol = getColumnIndexOrThrow(statement, "isArchived")
                val archivedAtCol = getColumnIndexOrThrow(statement, "archivedAt")
                val processingTokenCol = getColumnIndexOrThrow(statement, "processingToken")
                val aiCancelledAtCol = getColumnIndexOrThrow(statement, "aiCancelledAt")
                val displayContentCol = getColumnIndexOrThrow(statement, "displayContent")
                val contentGroupCol = getColumnIndexOrThrow(statement, "contentGroup")
                val rawJsonCol = getColumnIndexOrThrow(statement, "rawJson")
                val matchedGroupIdsCol = getColumnIndexOrThrow(statement, "matchedGroupIds")
                val notificationDismissedAtCol = getColumnIndexOrThrow(statement, "notificationDismissedAt")
                while (statement.step()) {
                    val id = statement.getText(idCol)
                    val title = statement.getText(titleCol)
                    val description = if (statement.isNull(descCol)) null else statement.getText(descCol)
                    val category = statement.getText(categoryCol)
                    val imagePath = if (statement.isNull(imagePathCol)) null else statement.getText(imagePathCol)
                    // The sort above uses the stored integer while this line uses a nonzero test.
                    // A stored 2 would therefore sort after the 1 rows yet map to the same true.
                    val isCompleted = statement.getLong(isCompletedCol).toInt() != 0
                    val createdAt = statement.getLong(createdAtCol)
                    val updatedAt = statement.getLong(updatedAtCol)
                    val completedAt = if (statement.isNull(completedAtCol)) null else statement.getLong(completedAtCol)
                    val notificationId = statement.getLong(notificationIdCol).toInt()
                    val showInWidget = statement.getLong(showInWidgetCol).toInt() != 0
                    val isLiveUpdate = statement.getLong(isLiveUpdateCol).toInt() != 0
                    val reminderTime = if (statement.isNull(reminderTimeCol)) null else statement.getLong(reminderTimeCol)
                    val isImmediateLiveUpdate = statement.getLong(isImmediateLiveUpdateCol).toInt() != 0
                    val isAIGenerated = statement.getLong(isAIGeneratedCol).toInt() != 0
                    val aiAnalyzedAt = if (statement.isNull(aiAnalyzedAtCol)) null else statement.getLong(aiAnalyzedAtCol)
                    val isAIAnalyzing = statement.getLong(isAIAnalyzingCol).toInt() != 0
                    val aiAnalysisFailed = statement.getLong(aiAnalysisFailedCol).toInt() != 0
                    val aiAnalysisStartedAt = if (statement.isNull(aiAnalysisStartedAtCol)) null else statement.getLong(aiAnalysisStartedAtCol)
                    val aiRetryCount = statement.getLong(aiRetryCountCol).toInt()
                    val aiMaxRetries = statement.getLong(aiMaxRetriesCol).toInt()
                    val aiSourceText = if (statement.isNull(aiSourceTextCol)) null else statement.getText(aiSourceTextCol)
                    val aiAnalysisType = if (statement.isNull(aiAnalysisTypeCol)) null else statement.getText(aiAnalysisTypeCol)
                    val aiAnalysisData = if (statement.isNull(aiAnalysisDataCol)) null else statement.getText(aiAnalysisDataCol)
                    val relatedTodoIds = if (statement.isNull(relatedTodoIdsCol)) null else statement.getText(relatedTodoIdsCol)
                    val groupId = if (statement.isNull(groupIdCol)) null else statement.getText(groupIdCol)
                    val folderId = if (statement.isNull(folderIdCol)) null else statement.getText(folderIdCol)
                    val isArchived = statement.getLong(isArchivedCol).toInt() != 0
                    val archivedAt = if (statement.isNull(archivedAtCol)) null else statement.getLong(archivedAtCol)
                    val processingToken = if (statement.isNull(processingTokenCol)) null else statement.getText(processingTokenCol)
                    val aiCancelledAt = if (statement.isNull(aiCancelledAtCol)) null else statement.getLong(aiCancelledAtCol)
                    val displayContent = if (statement.isNull(displayContentCol)) null else statement.getText(displayContentCol)
                    val contentGroup = if (statement.isNull(contentGroupCol)) null else statement.getText(contentGroupCol)
                    val rawJson = if (statement.isNull(rawJsonCol)) null else statement.getText(rawJsonCol)
                    val matchedGroupIds = if (statement.isNull(matchedGroupIdsCol)) null else statement.getText(matchedGroupIdsCol)
                    val notificationDismissedAt = if (statement.isNull(notificationDismissedAtCol)) null else statement.getLong(notificationDismissedAtCol)
                    result.add(TodoItem(id, title, description, category, imagePath, isCompleted, createdAt, updatedAt, completedAt, notificationId, showInWidget, isLiveUpdate, reminderTime, isImmediateLiveUpdate, isAIGenerated, aiAnalyzedAt, isAIAnalyzing, aiAnalysisFailed, aiAnalysisStartedAt, aiRetryCount, aiMaxRetries, aiSourceText, aiAnalysisType, aiAnalysisData, relatedTodoIds, groupId, folderId, isArchived, archivedAt, processingToken, aiCancelledAt, displayContent, contentGroup, rawJson, matchedGroupIds, notificationDismissedAt))
                }
                result
            } finally {
                statement.close()
            }
        }
        8 -> {
            val connection = arg as SQLiteConnection
            val sql = "SELECT * FROM todos WHERE isAIAnalyzing = 1"
            val statement = connection.prepare(sql)
            val result = mutableListOf<TodoItem>()
            try {
                val idCol = getColumnIndexOrThrow(statement, "id")
                val titleCol = getColumnIndexOrThrow(statement, "title")
                val descCol = getColumnIndexOrThrow(statement, "description")
                val categoryCol = getColumnIndexOrThrow(statement, "category")
                val imagePathCol = getColumnIndexOrThrow(statement, "imagePath")
                val isCompletedCol = getColumnIndexOrThrow(statement, "isCompleted")
                val createdAtCol = getColumnIndexOrThrow(statement, "createdAt")
                val updatedAtCol = getColumnIndexOrThrow(statement, "updatedAt")
                val completedAtCol = getColumnIndexOrThrow(statement, "completedAt")
                val notificationIdCol = getColumnIndexOrThrow(statement, "notificationId")
                val showInWidgetCol = getColumnIndexOrThrow(statement, "showInWidget")
                val isLiveUpdateCol = getColumnIndexOrThrow(statement, "isLiveUpdate")
                val reminderTimeCol = getColumnIndexOrThrow(statement, "reminderTime")
                val isImmediateLiveUpdateCol = getColumnIndexOrThrow(statement, "isImmediateLiveUpdate")
                val isAIGeneratedCol = getColumnIndexOrThrow(statement, "isAIGenerated")
                val aiAnalyzedAtCol = getColumnIndexOrThrow(statement, "aiAnalyzedAt")
                val isAIAnalyzingCol = getColumnIndexOrThrow(statement, "isAIAnalyzing")
                val aiAnalysisFailedCol = getColumnIndexOrThrow(statement, "aiAnalysisFailed")
                // The flag and the start time are separate columns, and this read does not require
                // them to agree, so aiAnalysisStartedAt may be null even on rows flagged as
                // analyzing.
                val aiAnalysisStartedAtCol = getColumnIndexOrThrow(statement, "aiAnalysisStartedAt")
                val aiRetryCountCol = getColumnIndexOrThrow(statement, "aiRetryCount")
                val aiMaxRetriesCol = getColumnIndexOrThrow(statement, "aiMaxRetries")
                val aiSourceTextCol = getColumnIndexOrThrow(statement, "aiSourceText")
                val aiAnalysisTypeCol = getColumnIndexOrThrow(statement, "aiAnalysisType")
                val aiAnalysisDataCol = getColumnIndexOrThrow(statement, "aiAnalysisData")
                val relatedTodoIdsCol = getColumnIndexOrThrow(statement, "relatedTodoIds")
                val groupIdCol = getColumnIndexOrThrow(statement, "groupId")
                val folderIdCol = getColumnIndexOrThrow(statement, "folderId")
                val isArchivedCol = getColumnIndexOrThrow(statement, "isArchived")
                val archivedAtCol = getColumnIndexOrThrow(statement, "archivedAt")
                val processingTokenCol = getColumnIndexOrThrow(statement, "processingToken")
                val aiCancelledAtCol = getColumnIndexOrThrow(statement, "aiCancelledAt")
                val displayContentCol = getColumnIndexOrThrow(statement, "displayContent")
                val contentGroupCol = getColumnIndexOrThrow(statement, "contentGroup")
                val rawJsonCol = getColumnIndexOrThrow(statement, "rawJson")
                val matchedGroupIdsCol = getColumnIndexOrThrow(statement, "matchedGroupIds")
                val notificationDismissedAtCol = getColumnIndexOrThrow(statement, "notificationDismissedAt")
                while (statement.step()) {
                    val id = statement.getText(idCol)
                    val title = statement.getText(titleCol)
                    val description = if (statement.isNull(descCol)) null else statement.getText(descCol)
                    val category = statement.getText(categoryCol)
                    val imagePath = if (statement.isNull(imagePathCol)) null else statement.getText(imagePathCol)
                    val isCompleted = statement.getLong(isCompletedCol).toInt() != 0
                    val createdAt = statement.getLong(createdAtCol)
                    val updatedAt = statement.getLong(updatedAtCol)
                    val completedAt = if (statement.isNull(completedAtCol)) null else statement.getLong(completedAtCol)
                    val notificationId = statement.getLong(notificationIdCol).toInt()
                    val showInWidget = statement.getLong(showInWidgetCol).toInt() != 0
                    val isLiveUpdate = statement.getLong(isLiveUpdateCol).toInt() != 0
                    val reminderTime = if (statement.isNull(reminderTimeCol)) null else statement.getLong(reminderTimeCol)
                    val isImmediateLiveUpdate = statement.getLong(isImmediateLiveUpdateCol).toInt() != 0
                    val isAIGenerated = statement.getLong(isAIGeneratedCol).toInt() != 0
                    val aiAnalyzedAt = if (statement.isNull(aiAnalyzedAtCol)) null else statement.getLong(aiAnalyzedAtCol)
                    // Always true for rows from this query, given its WHERE clause.
                    val isAIAnalyzing = statement.getLong(isAIAnalyzingCol).toInt() != 0
                    val aiAnalysisFailed = statement.getLong(aiAnalysisFailedCol).toInt() != 0
                    val aiAnalysisStartedAt = if (statement.isNull(aiAnalysisStartedAtCol)) null else statement.getLong(aiAnalysisStartedAtCol)
                    // The two retry counts come back as stored; this mapping does not compare
                    // them.
                    val aiRetryCount = statement.getLong(aiRetryCountCol).toInt()
                    val aiMaxRetries = statement.getLong(aiMaxRetriesCol).toInt()
                    val aiSourceText = if (statement.isNull(aiSourceTextCol)) null else statement.getText(aiSourceTextCol)
                    val aiAnalysisType = if (statement.isNull(aiAnalysisTypeCol)) null else statement.getText(aiAnalysisTypeCol)
                    val aiAnalysisData = if (statement.isNull(aiAnalysisDataCol)) null else statement.getText(aiAnalysisDataCol)
                    val relatedTodoIds = if (statement.isNull(relatedTodoIdsCol)) null else statement.getText(relatedTodoIdsCol)
                    val groupId = if (statement.isNull(groupIdCol)) null else statement.getText(groupIdCol)
                    val folderId = if (statement.isNull(folderIdCol)) null else statement.getText(folderIdCol)
                    val isArchived = statement.getLong(isArchivedCol).toInt() != 0
                    val archivedAt = if (statement.isNull(archivedAtCol)) null else statement.getLong(archivedAtCol)
                    // processingToken is read as nullable text and returned unchanged.
                    val processingToken = if (statement.isNull(processingTokenCol)) null else statement.getText(processingTokenCol)
                    val aiCancelledAt = if (statement.isNull(aiCancelledAtCol)) null else statement.getLong(aiCancelledAtCol)
                    val displayContent = if (statement.isNull(displayContentCol)) null else statement.getText(displayContentCol)
                    val contentGroup = if (statement.isNull(contentGroupCol)) null else statement.getText(contentGroupCol)
                    val rawJson = if (statement.isNull(rawJsonCol)) null else statement.getText(rawJsonCol)
                    val matchedGroupIds = if (statement.isNull(matchedGroupIdsCol)) null else statement.getText(matchedGroupIdsCol)
                    val notificationDismissedAt = if (statement.isNull(notificationDismissedAtCol)) null else statement.getLong(notificationDismissedAtCol)
                    result.add(TodoItem(id, title, description, category, imagePath, isCompleted, createdAt, updatedAt, completedAt, notificationId, showInWidget, isLiveUpdate, reminderTime, isImmediateLiveUpdate, isAIGenerated, aiAnalyzedAt, isAIAnalyzing, aiAnalysisFailed, aiAnalysisStartedAt, aiRetryCount, aiMaxRetries, aiSourceText, aiAnalysisType, aiAnalysisData, relatedTodoIds, groupId, folderId, isArchived, archivedAt, processingToken, aiCancelledAt, displayContent, contentGroup, rawJson, matchedGroupIds, notificationDismissedAt))
                }
                result
            } finally {
                // Closed in finally like every other read, so an exception in mapping does not
                // leak the statement.
                statement.close()
            }
        }
        9 -> {
            val connection = arg as SQLiteConnection
            val sql = "SELECT * FROM todo_group_cross_ref"
            val statement = connection.prepare(sql)
            val result = mutableListOf<TodoGroupCrossRef>()
            try {
                // Three name lookups; a missing column throws before the first row is read, and
                // finally still closes the statement.
                val todoIdCol = getColumnIndexOrThrow(statement, "todoId")
                val groupIdCol = getColumnIndexOrThrow(statement, "groupId")
                val addedAtCol = getColumnIndexOrThrow(statement, "addedAt")
                while (statement.step()) {
                    // Both ids use plain getText, so this mapping treats every link row as having
                    // both ends.
                    val todoId = statement.getText(todoIdCol)
                    val groupId = statement.getText(groupIdCol)
                    // addedAt is read with getLong and no isNull check, so a NULL there reads as
                    // 0.
                    val addedAt = statement.getLong(addedAtCol)
                    result.add(TodoGroupCrossRef(todoId, groupId, addedAt))
                }
                result
            } finally {
                // Closes the statement on both the normal and the throwing path.
                statement.close()
            }
        }
        // Selector 18 renders a GroupInfo as JSON object text with keys id, name and description
        // in that order, separated by ", " with a space after each colon. For string fields id g1,
        // name Work and no description, the result is {"id": "g1", "name": "Work", "description":
        // null}.
        18 -> {
            // An argument that is not a GroupInfo fails this cast before any text is built.
            val group = arg as GroupInfo
            // A null description is written as the bare JSON literal null rather than the quoted
            // string "null". A reader can therefore tell a missing description from one whose text
            // is null.
            val descPart = if (group.description == null) {
                "null"
            } else {
                // d holds the description for the JsonPrimitive call below.
                val d = group.description
                // JsonPrimitive(...).toString() yields a quoted JSON string with quotes,
                // backslashes and control characters escaped, so He said "hi" becomes "He said
                // \"hi\"". Names and descriptions therefore cannot break the surrounding object
                // text.
                JsonPrimitive(d).toString()
            }
            "{\"id\": ${JsonPrimitive(group.id)}, \"name\": ${JsonPrimitive(group.name)}, \"description\": $descPart}"
        }
        // Selector 20 turns a string into a list line by prefixing "- ": abc gives "- abc", and
        // applied to selector 18's output it gives "- {"id": ...}". The text is neither escaped
        // nor trimmed.
        20 -> {
            // An argument that is not a String fails this cast.
            val groupJson = arg as String
            "- $groupJson"
        }
        // Selector 23 returns its argument unchanged, null included. There is no cast, so any type
        // passes through.
        23 -> {
            val it = arg
            it
        }
        // Selector 24 reports whether the argument is null. With no cast it accepts any type and
        // never throws ClassCastException; an empty string or 0 gives false.
        24 -> {
            val it = arg
            it == null
        }
        // Selector 27 writes the single entry "type": "string" into the given builder. put from
        // kotlinx.serialization.json wraps the value as a JsonPrimitive, and a builder that
        // already has a "type" key gets that value replaced.
        27 -> {
            val objectBuilder = arg as JsonObjectBuilder
            // put returns the element previously stored under "type", or null; that value is
            // dropped here.
            objectBuilder.put("type", "string")
            // Unit makes the branch value Unit rather than put's returned previous element.
            Unit
        }
        // Selector 28 has the same body as 27, so both make the same change to the builder.
        28 -> {
            val objectBuilder = arg as JsonObjectBuilder
            objectBuilder.put("type", "string")
            Unit
        }
        else -> {
            // Every selector without a branch above reaches this body, which also writes "type":
            // "string". For any such selector, arg must be a JsonObjectBuilder or this cast throws
            // ClassCastException.
            val objectBuilder = arg as JsonObjectBuilder
            objectBuilder.put("type", "string")
            // As in 27 and 28, the branch yields Unit and discards put's return value.
            Unit
        }
    }
}
