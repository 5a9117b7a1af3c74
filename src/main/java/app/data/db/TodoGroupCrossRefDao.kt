package app.data.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import com.mt.pronto.data.model.TodoGroupCrossRef

/**
 * DAO of the `todo_group_cross_ref` table.
 */
abstract class TodoGroupCrossRefDao(val db: RoomDatabase) {
    val database: RoomDatabase get() = db

    abstract val crossRefInserter: EntityInsertAdapter<Any>

    suspend fun insert(crossRef: TodoGroupCrossRef) {
        // The false and true arguments ask Room for a writable connection inside a transaction, so
        // the insert commits or rolls back as one step.
        performSuspending(db, false, true) { connection -> crossRefInserter.insert(connection, crossRef) }
    }
}
