/*
 * Concrete DAOs that supply the insert, update and delete adapters their abstract parents declare,
 * each bound to the given RoomDatabase. Most adapters are MultiEntity classes chosen by an integer
 * argument. Only the sub-item deleter is written out, as a single-row delete by id.
 */
package app.data.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * The DAO implementations the database builds: each one holds the entity adapters of its table.
 */
class TodoDao_Impl(database: RoomDatabase) : TodoDao(database) {
    override val todoInserter: EntityInsertAdapter<Any> = MultiEntityInsertAdapter(3)

    /**
     * The deleter and the updater get different integers, so they are distinct adapter instances
     * of the same class.
     */
    override val todoDeleter: EntityDeleteOrUpdateAdapter<Any> = MultiEntityUpdateAdapter(2)

    override val todoUpdater: EntityDeleteOrUpdateAdapter<Any> = MultiEntityUpdateAdapter(3)

    companion object {
        // An empty list means these DAOs need no Room type converters.
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

class GroupDao_Impl(database: RoomDatabase) : GroupDao(database) {
    override val groupInserter: EntityInsertAdapter<Any> = MultiEntityInsertAdapter(0)

    override val groupUpdater: EntityDeleteOrUpdateAdapter<Any> = MultiEntityUpdateAdapter(0)

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

class TodoGroupCrossRefDao_Impl(database: RoomDatabase) : TodoGroupCrossRefDao(database) {
    override val crossRefInserter: EntityInsertAdapter<Any> = MultiEntityInsertAdapter(2)

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

class SubItemDao_Impl(database: RoomDatabase) : SubItemDao(database) {
    override val subItemInserter: EntityInsertAdapter<Any> = MultiEntityInsertAdapter(1)

    override val subItemDeleter: EntityDeleteOrUpdateAdapter<Any> = object : EntityDeleteOrUpdateAdapter<Any>() {
        // There is one placeholder, so the row whose id equals the bound value is deleted; if no
        // row has that id, nothing is deleted.
        override fun createQuery(): String = "DELETE FROM `todo_sub_items` WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: Any) {
            statement.bindText(1, (entity as com.mt.pronto.data.model.TodoSubItem).id)
        }
    }

    override val subItemUpdater: EntityDeleteOrUpdateAdapter<Any> = MultiEntityUpdateAdapter(1)

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
