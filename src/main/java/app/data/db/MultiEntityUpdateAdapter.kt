package app.data.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.mt.pronto.data.model.Group
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.data.model.TodoSubItem

/**
 * kind is read on every bind and createQuery call and never changes, so one instance always
 * prepares and binds the same statement shape.
 */
class MultiEntityUpdateAdapter(
    val kind: Int
) : EntityDeleteOrUpdateAdapter<Any>() {

    /**
     * Indices are 1-based and follow the `?` order of the string createQuery() returns for the same kind,
     * and the last index is always the WHERE id. An entity of the wrong type fails its cast with
     * ClassCastException before anything is bound.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        // Every nullable field gets an explicit bindNull at its index rather than being skipped.
        // When one statement is reset and reused for several entities, SQLite keeps earlier
        // bindings across the reset, so a skipped index would carry the previous entity's value.
        when (kind) {
            // Six placeholders: five SET columns, then the WHERE id.
            0 -> {
                val group = entity as Group
                statement.bindText(1, group.id)
                statement.bindText(2, group.name)
                val description = group.description
                if (description == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, description)
                }
                statement.bindLong(4, group.createdAt)
                statement.bindLong(5, group.updatedAt)
                // The id is bound twice with the same value, so SET leaves the primary key
                // unchanged while WHERE picks the row. If no row has that id, the statement
                // changes nothing.
                statement.bindText(6, group.id)
            }
            // Twenty-two placeholders: twenty-one SET columns, then the WHERE id at index 22.
            1 -> {
                val item = entity as TodoSubItem
                statement.bindText(1, item.id)
                statement.bindText(2, item.parentId)
                statement.bindText(3, item.subType)
                statement.bindText(4, item.triggerUi)
                // SQLiteStatement has only bindLong for integers, so Int fields are widened. For
                // example, sortOrder 3 is bound as 3L.
                statement.bindLong(5, item.sortOrder.toLong())
                val notificationId = item.notificationId
                if (notificationId == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, notificationId.toLong())
                }
                // SQLite has no boolean type, so flags are stored as 1 or 0. For example,
                // isCompleted true is bound as 1L.
                statement.bindLong(7, if (item.isCompleted) 1L else 0L)
                val completedAt = item.completedAt
                if (completedAt == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, completedAt)
                }
                statement.bindLong(9, if (item.notificationSent) 1L else 0L)
                statement.bindLong(10, item.createdAt)
                val matchedGroupIds = item.matchedGroupIds
                if (matchedGroupIds == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, matchedGroupIds)
                }
                val title = item.title
                if (title == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, title)
                }
                val content = item.content
                if (content == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, content)
                }
                val date = item.date
                if (date == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, date)
                }
                val time = item.time
                if (time == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, time)
                }
                val location = item.location
                if (location == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, location)
                }
                val number = item.number
                if (number == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindText(17, number)
                }
                val typedData = item.typedData
                if (typedData == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindText(18, typedData)
                }
                val rawJson = item.rawJson
                if (rawJson == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindText(19, rawJson)
                }
                val displayFields = item.displayFields
                if (displayFields == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindText(20, displayFields)
                }
                val notificationDismissedAt = item.notificationDismissedAt
                if (notificationDismissedAt == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindLong(21, notificationDismissedAt)
                }
                // This index follows the last SET column, matching the WHERE `id` = ? placeholder.
                statement.bindText(22, item.id)
            }
            2 -> {
                val item = entity as TodoItem
                statement.bindText(1, item.id)
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here, such as 3 or -1, and binds 36 SET
                // columns plus the WHERE id at index 37.
                val item = entity as TodoItem
                statement.bindText(1, item.id)
                statement.bindText(2, item.title)
                val description = item.description
                if (description == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, description)
                }
                statement.bindText(4, item.category)
                val imagePath = item.imagePath
                if (imagePath == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, imagePath)
                }
                statement.bindLong(6, if (item.isCompleted) 1L else 0L)
                statement.bindLong(7, item.createdAt)
                statement.bindLong(8, item.updatedAt)
                val completedAt = item.completedAt
                if (completedAt == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, completedAt)
                }
                // Unlike the sub-item's, this notificationId is bound without a null check.
                statement.bindLong(10, item.notificationId.toLong())
                statement.bindLong(11, if (item.showInWidget) 1L else 0L)
                statement.bindLong(12, if (item.isLiveUpdate) 1L else 0L)
                val reminderTime = item.reminderTime
                if (reminderTime == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, reminderTime)
                }
                statement.bindLong(14, if (item.isImmediateLiveUpdate) 1L else 0L)
                statement.bindLong(15, if (item.isAIGenerated) 1L else 0L)
                val aiAnalyzedAt = item.aiAnalyzedAt
                if (aiAnalyzedAt == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindLong(16, aiAnalyzedAt)
                }
                statement.bindLong(17, if (item.isAIAnalyzing) 1L else 0L)
                statement.bindLong(18, if (item.aiAnalysisFailed) 1L else 0L)
                val aiAnalysisStartedAt = item.aiAnalysisStartedAt
                if (aiAnalysisStartedAt == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindLong(19, aiAnalysisStartedAt)
                }
                // Both retry counts are Int values widened to Long for bindLong.
                statement.bindLong(20, item.aiRetryCount.toLong())
                statement.bindLong(21, item.aiMaxRetries.toLong())
                val aiSourceText = item.aiSourceText
                if (aiSourceText == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindText(22, aiSourceText)
                }
                val aiAnalysisType = item.aiAnalysisType
                if (aiAnalysisType == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindText(23, aiAnalysisType)
                }
                val aiAnalysisData = item.aiAnalysisData
                if (aiAnalysisData == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindText(24, aiAnalysisData)
                }
                val relatedTodoIds = item.relatedTodoIds
                if (relatedTodoIds == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindText(25, relatedTodoIds)
                }
                val groupId = item.groupId
                if (groupId == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindText(26, groupId)
                }
                val folderId = item.folderId
                if (folderId == null) {
                    statement.bindNull(27)
                } else {
                    statement.bindText(27, folderId)
                }
                statement.bindLong(28, if (item.isArchived) 1L else 0L)
                val archivedAt = item.archivedAt
                if (archivedAt == null) {
                    statement.bindNull(29)
                } else {
                    statement.bindLong(29, archivedAt)
                }
                val processingToken = item.processingToken
                if (processingToken == null) {
                    statement.bindNull(30)
                } else {
                    statement.bindText(30, processingToken)
                }
                val aiCancelledAt = item.aiCancelledAt
                if (aiCancelledAt == null) {
                    statement.bindNull(31)
                } else {
                    statement.bindLong(31, aiCancelledAt)
                }
                val displayContent = item.displayContent
                if (displayContent == null) {
                    statement.bindNull(32)
                } else {
                    statement.bindText(32, displayContent)
                }
                val contentGroup = item.contentGroup
                if (contentGroup == null) {
                    statement.bindNull(33)
                } else {
                    statement.bindText(33, contentGroup)
                }
                val rawJson = item.rawJson
                if (rawJson == null) {
                    statement.bindNull(34)
                } else {
                    statement.bindText(34, rawJson)
                }
                val matchedGroupIds = item.matchedGroupIds
                if (matchedGroupIds == null) {
                    statement.bindNull(35)
                } else {
                    statement.bindText(35, matchedGroupIds)
                }
                val notificationDismissedAt = item.notificationDismissedAt
                if (notificationDismissedAt == null) {
                    statement.bindNull(36)
                } else {
                    statement.bindLong(36, notificationDismissedAt)
                }
                statement.bindText(37, item.id)
            }
        }
    }

    /**
     * Returns a fixed string per kind whose ? order defines the bind indices. A column change must
     * edit this string and the matching bind branch together.
     */
    override fun createQuery(): String {
        return when (kind) {
            // With OR ABORT, a constraint violation stops this statement and undoes its own
            // changes, but leaves the enclosing transaction open.
            0 -> "UPDATE OR ABORT `groups` SET `id` = ?,`name` = ?,`description` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?"
            1 -> "UPDATE OR ABORT `todo_sub_items` SET `id` = ?,`parentId` = ?,`subType` = ?,`triggerUi` = ?,`sortOrder` = ?,`notificationId` = ?,`isCompleted` = ?,`completedAt` = ?,`notificationSent` = ?,`createdAt` = ?,`matchedGroupIds` = ?,`title` = ?,`content` = ?,`date` = ?,`time` = ?,`location` = ?,`number` = ?,`typedData` = ?,`rawJson` = ?,`displayFields` = ?,`notificationDismissedAt` = ? WHERE `id` = ?"
            // Kind 2 is the only delete. Its single ? is the id bound at index 1.
            2 -> "DELETE FROM `todos` WHERE `id` = ?"
            else -> "UPDATE OR ABORT `todos` SET `id` = ?,`title` = ?,`description` = ?,`category` = ?,`imagePath` = ?,`isCompleted` = ?,`createdAt` = ?,`updatedAt` = ?,`completedAt` = ?,`notificationId` = ?,`showInWidget` = ?,`isLiveUpdate` = ?,`reminderTime` = ?,`isImmediateLiveUpdate` = ?,`isAIGenerated` = ?,`aiAnalyzedAt` = ?,`isAIAnalyzing` = ?,`aiAnalysisFailed` = ?,`aiAnalysisStartedAt` = ?,`aiRetryCount` = ?,`aiMaxRetries` = ?,`aiSourceText` = ?,`aiAnalysisType` = ?,`aiAnalysisData` = ?,`relatedTodoIds` = ?,`groupId` = ?,`folderId` = ?,`isArchived` = ?,`archivedAt` = ?,`processingToken` = ?,`aiCancelledAt` = ?,`displayContent` = ?,`contentGroup` = ?,`rawJson` = ?,`matchedGroupIds` = ?,`notificationDismissedAt` = ? WHERE `id` = ?"
        }
    }
}
