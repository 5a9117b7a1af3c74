/*
 * Every method runs through performSuspending with read-only set to false and a transaction set to
 * true, so each write commits or rolls back on its own. Inserts and updates go through adapters
 * that a subclass supplies. Deleting by parent goes through a query lambda, and the dismissal
 * stamp is a hand-written UPDATE.
 */
package app.data.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import com.mt.pronto.data.model.TodoSubItem

/**
 * DAO of the `todo_sub_items` table.
 */
abstract class SubItemDao(val db: RoomDatabase) {
    val database: RoomDatabase get() = db

    abstract val subItemInserter: EntityInsertAdapter<Any>

    abstract val subItemDeleter: EntityDeleteOrUpdateAdapter<Any>

    abstract val subItemUpdater: EntityDeleteOrUpdateAdapter<Any>

    suspend fun deleteByParentId(parentId: String) {
        performSuspending(db, false, true, SqlQueryAction(parentId, 4))
    }

    suspend fun insertAll(items: List<TodoSubItem>) {
        // All items share one transaction, so a failure on any row rolls back the whole list.
        performSuspending(db, false, true) { connection -> subItemInserter.insert(connection, items) }
    }

    suspend fun update(item: TodoSubItem) {
        performSuspending(db, false, true) { connection -> subItemUpdater.handle(connection, item) }
    }

    /** Stamps the time the user dismissed the sub-item's notification. */
    suspend fun markNotificationDismissed(id: String, dismissedAt: Long) {
        performSuspending(db, false, true) { connection ->
            connection.prepare("UPDATE todo_sub_items SET notificationDismissedAt = ? WHERE id = ?").use { statement ->
                statement.bindLong(1, dismissedAt)
                statement.bindText(2, id)
                // step runs the UPDATE once; an id that matches no row changes nothing and raises
                // no error.
                statement.step()
            }
        }
    }
}
