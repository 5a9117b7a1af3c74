/*
 * Reads and writes the groups table through Room's performSuspending: reads run read-only and
 * outside a transaction, while writes run as not read-only inside a transaction. Inserts and
 * updates go through adapters that the subclass supplies, so a subclass must provide both before
 * any write runs.
 */
package app.data.db

import androidx.compose.ui.text.e_2
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import com.mt.pronto.data.model.Group

/**
 * DAO of the `groups` table.
 */
abstract class GroupDao(val db: RoomDatabase) {
    val database: RoomDatabase get() = db

    abstract val groupInserter: EntityInsertAdapter<Any>

    abstract val groupUpdater: EntityDeleteOrUpdateAdapter<Any>

    @Suppress("UNCHECKED_CAST")
    suspend fun getAllGroups(): List<Group> =
        performSuspending(db, true, false, TodoQueryFunction(0)) as List<Group>

    /**
     * Returns the same result as getAllGroups, with no extra work.
     */
    suspend fun getAllGroupsOnce(): List<Group> = getAllGroups()

    @Suppress("UNCHECKED_CAST")
    suspend fun getAllIds(): List<String> =
        performSuspending(db, true, false, e_2(27)) as List<String>

    suspend fun insert(group: Group) {
        performSuspending(db, false, true) { connection -> groupInserter.insert(connection, group) }
    }

    suspend fun updateGroup(group: Group) {
        performSuspending(db, false, true) { connection -> groupUpdater.handle(connection, group) }
    }

    suspend fun deleteAll() {
        performSuspending(db, false, true, e_2(28))
    }
}
