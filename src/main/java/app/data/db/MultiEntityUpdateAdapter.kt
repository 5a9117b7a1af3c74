package app.data.db

import com.mt.pronto.data.model.Group
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.data.model.TodoSubItem

class MultiEntityUpdateAdapter(
    val kind: Int
) : b0.d_2() {

    /**
     * Indices are 1-based and follow the `?` order of the string b() returns for the same kind,
     * and the last index is always the WHERE id. An entity of the wrong type fails its cast with
     * ClassCastException before anything is bound.
     */
    override fun a(statement: n0.d_2, entity: Any) {
        when (kind) {
            0 -> {
                val group = entity as Group
                // id is bound twice, at 1 for SET and at 6 for WHERE, so the row is matched by its
                // key and the key is rewritten to the same value.
                statement.d(1, group.id)
                statement.d(2, group.name)
                val description = group.description
                // Every nullable column uses the same index in both branches and only the call
                // differs, so a missing value never shifts later indices.
                if (description == null) {
                    statement.b(3)
                } else {
                    statement.d(3, description)
                }
                statement.a(4, group.createdAt)
                statement.a(5, group.updatedAt)
                statement.d(6, group.id)
            }
            1 -> {
                val item = entity as TodoSubItem
                statement.d(1, item.id)
                statement.d(2, item.parentId)
                statement.d(3, item.subType)
                statement.d(4, item.triggerUi)
                statement.a(5, item.sortOrder.toLong())
                val notificationId = item.notificationId
                if (notificationId == null) {
                    statement.b(6)
                } else {
                    statement.a(6, notificationId.toLong())
                }
                // Booleans are stored as 1 or 0.
                statement.a(7, if (item.isCompleted) 1L else 0L)
                val completedAt = item.completedAt
                if (completedAt == null) {
                    statement.b(8)
                } else {
                    statement.a(8, completedAt)
                }
                statement.a(9, if (item.notificationSent) 1L else 0L)
                statement.a(10, item.createdAt)
                // matchedGroupIds is bound at 11, after createdAt and before title, because that
                // is its place in the SQL column list. Binding order follows the SQL, not the
                // entity's fields.
                val matchedGroupIds = item.matchedGroupIds
                if (matchedGroupIds == null) {
                    statement.b(11)
                } else {
                    statement.d(11, matchedGroupIds)
                }
                val title = item.title
                if (title == null) {
                    statement.b(12)
                } else {
                    statement.d(12, title)
                }
                val content = item.content
                if (content == null) {
                    statement.b(13)
                } else {
                    statement.d(13, content)
                }
                val date = item.date
                if (date == null) {
                    statement.b(14)
                } else {
                    statement.d(14, date)
                }
                val time = item.time
                if (time == null) {
                    statement.b(15)
                } else {
                    statement.d(15, time)
                }
                val location = item.location
                if (location == null) {
                    statement.b(16)
                } else {
                    statement.d(16, location)
                }
                val number = item.number
                if (number == null) {
                    statement.b(17)
                } else {
                    statement.d(17, number)
                }
                val typedData = item.typedData
                if (typedData == null) {
                    statement.b(18)
                } else {
                    statement.d(18, typedData)
                }
                val rawJson = item.rawJson
                if (rawJson == null) {
                    statement.b(19)
                } else {
                    statement.d(19, rawJson)
                }
                val displayFields = item.displayFields
                if (displayFields == null) {
                    statement.b(20)
                } else {
                    statement.d(20, displayFields)
                }
                val notificationDismissedAt = item.notificationDismissedAt
                if (notificationDismissedAt == null) {
                    statement.b(21)
                } else {
                    statement.a(21, notificationDismissedAt)
                }
                // 21 SET columns are followed by the WHERE id at 22, so the last index is always
                // the column count plus one.
                statement.d(22, item.id)
            }
            // The delete has a single placeholder, so only id is bound.
            2 -> {
                val item = entity as TodoItem
                statement.d(1, item.id)
            }
            else -> {
                val item = entity as TodoItem
                statement.d(1, item.id)
                statement.d(2, item.title)
                val description = item.description
                if (description == null) {
                    statement.b(3)
                } else {
                    statement.d(3, description)
                }
                statement.d(4, item.category)
                val imagePath = item.imagePath
                if (imagePath == null) {
                    statement.b(5)
                } else {
                    statement.d(5, imagePath)
                }
                statement.a(6, if (item.isCompleted) 1L else 0L)
                statement.a(7, item.createdAt)
                statement.a(8, item.updatedAt)
                val completedAt = item.completedAt
                if (completedAt == null) {
                    statement.b(9)
                } else {
                    statement.a(9, completedAt)
                }
                statement.a(10, item.notificationId.toLong())
                statement.a(11, if (item.showInWidget) 1L else 0L)
                statement.a(12, if (item.isLiveUpdate) 1L else 0L)
                val reminderTime = item.reminderTime
                if (reminderTime == null) {
                    statement.b(13)
                } else {
                    statement.a(13, reminderTime)
                }
                statement.a(14, if (item.isImmediateLiveUpdate) 1L else 0L)
                statement.a(15, if (item.isAIGenerated) 1L else 0L)
                val aiAnalyzedAt = item.aiAnalyzedAt
                if (aiAnalyzedAt == null) {
                    statement.b(16)
                } else {
                    statement.a(16, aiAnalyzedAt)
                }
                statement.a(17, if (item.isAIAnalyzing) 1L else 0L)
                statement.a(18, if (item.aiAnalysisFailed) 1L else 0L)
                val aiAnalysisStartedAt = item.aiAnalysisStartedAt
                if (aiAnalysisStartedAt == null) {
                    statement.b(19)
                } else {
                    statement.a(19, aiAnalysisStartedAt)
                }
                statement.a(20, item.aiRetryCount.toLong())
                statement.a(21, item.aiMaxRetries.toLong())
                val aiSourceText = item.aiSourceText
                if (aiSourceText == null) {
                    statement.b(22)
                } else {
                    statement.d(22, aiSourceText)
                }
                val aiAnalysisType = item.aiAnalysisType
                if (aiAnalysisType == null) {
                    statement.b(23)
                } else {
                    statement.d(23, aiAnalysisType)
                }
                val aiAnalysisData = item.aiAnalysisData
                if (aiAnalysisData == null) {
                    statement.b(24)
                } else {
                    statement.d(24, aiAnalysisData)
                }
                val relatedTodoIds = item.relatedTodoIds
                if (relatedTodoIds == null) {
                    statement.b(25)
                } else {
                    statement.d(25, relatedTodoIds)
                }
                val groupId = item.groupId
                if (groupId == null) {
                    statement.b(26)
                } else {
                    statement.d(26, groupId)
                }
                val folderId = item.folderId
                if (folderId == null) {
                    statement.b(27)
                } else {
                    statement.d(27, folderId)
                }
                statement.a(28, if (item.isArchived) 1L else 0L)
                val archivedAt = item.archivedAt
                if (archivedAt == null) {
                    statement.b(29)
                } else {
                    statement.a(29, archivedAt)
                }
                val processingToken = item.processingToken
                if (processingToken == null) {
                    statement.b(30)
                } else {
                    statement.d(30, processingToken)
                }
                val aiCancelledAt = item.aiCancelledAt
                if (aiCancelledAt == null) {
                    statement.b(31)
                } else {
                    statement.a(31, aiCancelledAt)
                }
                val displayContent = item.displayContent
                if (displayContent == null) {
                    statement.b(32)
                } else {
                    statement.d(32, displayContent)
                }
                val contentGroup = item.contentGroup
                if (contentGroup == null) {
                    statement.b(33)
                } else {
                    statement.d(33, contentGroup)
                }
                val rawJson = item.rawJson
                if (rawJson == null) {
                    statement.b(34)
                } else {
                    statement.d(34, rawJson)
                }
                val matchedGroupIds = item.matchedGroupIds
                if (matchedGroupIds == null) {
                    statement.b(35)
                } else {
                    statement.d(35, matchedGroupIds)
                }
                val notificationDismissedAt = item.notificationDismissedAt
                if (notificationDismissedAt == null) {
                    statement.b(36)
                } else {
                    statement.a(36, notificationDismissedAt)
                }
                // 36 SET columns are followed by the WHERE id at 37. Adding a column means editing
                // the SQL, every index after the insertion point, and this one.
                statement.d(37, item.id)
            }
        }
    }

    override fun b(): String {
        return when (kind) {
            // UPDATE OR ABORT makes a constraint conflict abort this statement rather than replace
            // or skip the row.
            0 -> "UPDATE OR ABORT `groups` SET `id` = ?,`name` = ?,`description` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?"
            1 -> "UPDATE OR ABORT `todo_sub_items` SET `id` = ?,`parentId` = ?,`subType` = ?,`triggerUi` = ?,`sortOrder` = ?,`notificationId` = ?,`isCompleted` = ?,`completedAt` = ?,`notificationSent` = ?,`createdAt` = ?,`matchedGroupIds` = ?,`title` = ?,`content` = ?,`date` = ?,`time` = ?,`location` = ?,`number` = ?,`typedData` = ?,`rawJson` = ?,`displayFields` = ?,`notificationDismissedAt` = ? WHERE `id` = ?"
            2 -> "DELETE FROM `todos` WHERE `id` = ?"
            else -> "UPDATE OR ABORT `todos` SET `id` = ?,`title` = ?,`description` = ?,`category` = ?,`imagePath` = ?,`isCompleted` = ?,`createdAt` = ?,`updatedAt` = ?,`completedAt` = ?,`notificationId` = ?,`showInWidget` = ?,`isLiveUpdate` = ?,`reminderTime` = ?,`isImmediateLiveUpdate` = ?,`isAIGenerated` = ?,`aiAnalyzedAt` = ?,`isAIAnalyzing` = ?,`aiAnalysisFailed` = ?,`aiAnalysisStartedAt` = ?,`aiRetryCount` = ?,`aiMaxRetries` = ?,`aiSourceText` = ?,`aiAnalysisType` = ?,`aiAnalysisData` = ?,`relatedTodoIds` = ?,`groupId` = ?,`folderId` = ?,`isArchived` = ?,`archivedAt` = ?,`processingToken` = ?,`aiCancelledAt` = ?,`displayContent` = ?,`contentGroup` = ?,`rawJson` = ?,`matchedGroupIds` = ?,`notificationDismissedAt` = ? WHERE `id` = ?"
        }
    }
}
