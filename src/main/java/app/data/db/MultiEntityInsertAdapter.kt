/*
 * Both methods switch on the kind fixed at construction, so one instance serves one table. Room
 * prepares the SQL from createQuery and then calls bind for each entity, filling the placeholders
 * by 1-based index. The entity arrives as Any and is cast to the kind's class, which throws
 * ClassCastException for a mismatched object. Nullable fields become SQL NULL, booleans become 1
 * or 0, and Int fields are widened to Long, since SQLite stores all of them as integers.
 */
package app.data.db

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.mt.pronto.data.model.Group
import com.mt.pronto.data.model.TodoGroupCrossRef
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.data.model.TodoSubItem

/**
 * Insert adapters of the four entities, the counterpart of [MultiEntityUpdateAdapter]: kind 0
 * groups, 1 sub-items, 2 todo/group cross references, any other kind todos. A row with the same
 * primary key is replaced. Every value is bound as a parameter, in the column order of the SQL.
 */
class MultiEntityInsertAdapter(
    val kind: Int
) : EntityInsertAdapter<Any>() {

    /**
     * Index n must be the nth column named in the createQuery string for the same kind. A shifted
     * index stores a value in the wrong column without error when the types are compatible, and an
     * index past the last placeholder makes SQLite reject the bind.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (kind) {
            0 -> {
                val group = entity as Group
                statement.bindText(1, group.id)
                statement.bindText(2, group.name)
                // A null description is bound as NULL explicitly. When a batch reuses the
                // statement, a reset keeps the earlier bindings, so skipping the slot would carry
                // over the previous group's value.
                group.description.let { if (it == null) statement.bindNull(3) else statement.bindText(3, it) }
                statement.bindLong(4, group.createdAt)
                statement.bindLong(5, group.updatedAt)
            }
            1 -> {
                val item = entity as TodoSubItem
                statement.bindText(1, item.id)
                statement.bindText(2, item.parentId)
                statement.bindText(3, item.subType)
                statement.bindText(4, item.triggerUi)
                // sortOrder is an Int stored through bindLong; for example, 7 becomes 7L, and
                // widening never changes the value.
                statement.bindLong(5, item.sortOrder.toLong())
                item.notificationId.let { if (it == null) statement.bindNull(6) else statement.bindLong(6, it.toLong()) }
                statement.bindLong(7, if (item.isCompleted) 1L else 0L)
                item.completedAt.let { if (it == null) statement.bindNull(8) else statement.bindLong(8, it) }
                statement.bindLong(9, if (item.notificationSent) 1L else 0L)
                statement.bindLong(10, item.createdAt)
                // matchedGroupIds is passed to the column as a single string, bound as text.
                item.matchedGroupIds.let { if (it == null) statement.bindNull(11) else statement.bindText(11, it) }
                item.title.let { if (it == null) statement.bindNull(12) else statement.bindText(12, it) }
                item.content.let { if (it == null) statement.bindNull(13) else statement.bindText(13, it) }
                item.date.let { if (it == null) statement.bindNull(14) else statement.bindText(14, it) }
                item.time.let { if (it == null) statement.bindNull(15) else statement.bindText(15, it) }
                item.location.let { if (it == null) statement.bindNull(16) else statement.bindText(16, it) }
                item.number.let { if (it == null) statement.bindNull(17) else statement.bindText(17, it) }
                item.typedData.let { if (it == null) statement.bindNull(18) else statement.bindText(18, it) }
                item.rawJson.let { if (it == null) statement.bindNull(19) else statement.bindText(19, it) }
                item.displayFields.let { if (it == null) statement.bindNull(20) else statement.bindText(20, it) }
                item.notificationDismissedAt.let { if (it == null) statement.bindNull(21) else statement.bindLong(21, it) }
            }
            2 -> {
                val ref = entity as TodoGroupCrossRef
                statement.bindText(1, ref.todoId)
                statement.bindText(2, ref.groupId)
                // addedAt is non-null here, so it is always bound as a number and never as NULL.
                statement.bindLong(3, ref.addedAt)
            }
            else -> {
                val item = entity as TodoItem
                statement.bindText(1, item.id)
                statement.bindText(2, item.title)
                item.description.let { if (it == null) statement.bindNull(3) else statement.bindText(3, it) }
                statement.bindText(4, item.category)
                item.imagePath.let { if (it == null) statement.bindNull(5) else statement.bindText(5, it) }
                statement.bindLong(6, if (item.isCompleted) 1L else 0L)
                statement.bindLong(7, item.createdAt)
                statement.bindLong(8, item.updatedAt)
                item.completedAt.let { if (it == null) statement.bindNull(9) else statement.bindLong(9, it) }
                statement.bindLong(10, item.notificationId.toLong())
                statement.bindLong(11, if (item.showInWidget) 1L else 0L)
                statement.bindLong(12, if (item.isLiveUpdate) 1L else 0L)
                item.reminderTime.let { if (it == null) statement.bindNull(13) else statement.bindLong(13, it) }
                statement.bindLong(14, if (item.isImmediateLiveUpdate) 1L else 0L)
                statement.bindLong(15, if (item.isAIGenerated) 1L else 0L)
                item.aiAnalyzedAt.let { if (it == null) statement.bindNull(16) else statement.bindLong(16, it) }
                statement.bindLong(17, if (item.isAIAnalyzing) 1L else 0L)
                statement.bindLong(18, if (item.aiAnalysisFailed) 1L else 0L)
                item.aiAnalysisStartedAt.let { if (it == null) statement.bindNull(19) else statement.bindLong(19, it) }
                // The retry counter and limit are Ints widened to Long; for example, a count of 2
                // with a limit of 3 is stored as 2 and 3.
                statement.bindLong(20, item.aiRetryCount.toLong())
                statement.bindLong(21, item.aiMaxRetries.toLong())
                item.aiSourceText.let { if (it == null) statement.bindNull(22) else statement.bindText(22, it) }
                item.aiAnalysisType.let { if (it == null) statement.bindNull(23) else statement.bindText(23, it) }
                item.aiAnalysisData.let { if (it == null) statement.bindNull(24) else statement.bindText(24, it) }
                item.relatedTodoIds.let { if (it == null) statement.bindNull(25) else statement.bindText(25, it) }
                item.groupId.let { if (it == null) statement.bindNull(26) else statement.bindText(26, it) }
                item.folderId.let { if (it == null) statement.bindNull(27) else statement.bindText(27, it) }
                statement.bindLong(28, if (item.isArchived) 1L else 0L)
                item.archivedAt.let { if (it == null) statement.bindNull(29) else statement.bindLong(29, it) }
                item.processingToken.let { if (it == null) statement.bindNull(30) else statement.bindText(30, it) }
                item.aiCancelledAt.let { if (it == null) statement.bindNull(31) else statement.bindLong(31, it) }
                item.displayContent.let { if (it == null) statement.bindNull(32) else statement.bindText(32, it) }
                item.contentGroup.let { if (it == null) statement.bindNull(33) else statement.bindText(33, it) }
                item.rawJson.let { if (it == null) statement.bindNull(34) else statement.bindText(34, it) }
                item.matchedGroupIds.let { if (it == null) statement.bindNull(35) else statement.bindText(35, it) }
                item.notificationDismissedAt.let { if (it == null) statement.bindNull(36) else statement.bindLong(36, it) }
            }
        }
    }

    /**
     * Each kind's SQL names its columns in the order its bind branch uses, so a new column needs a
     * name, a ? and a bind index added together.
     */
    override fun createQuery(): String {
        return when (kind) {
            0 -> "INSERT OR REPLACE INTO `groups` (`id`,`name`,`description`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?)"
            // Twenty-one columns and twenty-one placeholders, matching indexes 1 to 21 in the
            // sub-item branch.
            1 -> "INSERT OR REPLACE INTO `todo_sub_items` (`id`,`parentId`,`subType`,`triggerUi`,`sortOrder`,`notificationId`,`isCompleted`,`completedAt`,`notificationSent`,`createdAt`,`matchedGroupIds`,`title`,`content`,`date`,`time`,`location`,`number`,`typedData`,`rawJson`,`displayFields`,`notificationDismissedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            2 -> "INSERT OR REPLACE INTO `todo_group_cross_ref` (`todoId`,`groupId`,`addedAt`) VALUES (?,?,?)"
            else -> "INSERT OR REPLACE INTO `todos` (`id`,`title`,`description`,`category`,`imagePath`,`isCompleted`,`createdAt`,`updatedAt`,`completedAt`,`notificationId`,`showInWidget`,`isLiveUpdate`,`reminderTime`,`isImmediateLiveUpdate`,`isAIGenerated`,`aiAnalyzedAt`,`isAIAnalyzing`,`aiAnalysisFailed`,`aiAnalysisStartedAt`,`aiRetryCount`,`aiMaxRetries`,`aiSourceText`,`aiAnalysisType`,`aiAnalysisData`,`relatedTodoIds`,`groupId`,`folderId`,`isArchived`,`archivedAt`,`processingToken`,`aiCancelledAt`,`displayContent`,`contentGroup`,`rawJson`,`matchedGroupIds`,`notificationDismissedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        }
    }
}
