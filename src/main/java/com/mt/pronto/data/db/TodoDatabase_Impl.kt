package com.mt.pronto.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.data.db.TodoDao
import app.data.db.TodoDao_Impl
import app.data.db.GroupDao
import app.data.db.GroupDao_Impl
import app.data.db.SubItemDao
import app.data.db.SubItemDao_Impl
import app.data.db.TodoDatabaseOpenDelegate
import app.data.db.TodoGroupCrossRefDao
import app.data.db.TodoGroupCrossRefDao_Impl
import kotlin.reflect.KClass

class TodoDatabase_Impl : TodoDatabase() {
    /**
     * Kotlin's lazy defaults to synchronized mode, so concurrent first calls still produce a
     * single DAO instance.
     */
    private val todoDao = lazy { TodoDao_Impl(this) }

    private val groupDao = lazy { GroupDao_Impl(this) }

    private val subItemDao = lazy { SubItemDao_Impl(this) }

    private val crossRefDao = lazy { TodoGroupCrossRefDao_Impl(this) }

    override fun createOpenDelegate(): RoomOpenDelegate = TodoDatabaseOpenDelegate(this)

    /**
     * The two empty maps mean no shadow tables and no view-to-table mappings; the table list
     * matches the one passed to performClear below.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, LinkedHashMap(), LinkedHashMap(), "todos", "groups", "todo_group_cross_ref", "todo_sub_items")

    /**
     * Pairs each DAO interface with the converter classes its implementation reports, so Room can
     * match them against the converters supplied to the database.
     */
    public override fun getRequiredTypeConverterClasses(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
        val _result: LinkedHashMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
        _result.put(TodoDao::class, TodoDao_Impl.Companion.getRequiredConverters())
        _result.put(GroupDao::class, GroupDao_Impl.Companion.getRequiredConverters())
        _result.put(SubItemDao::class, SubItemDao_Impl.Companion.getRequiredConverters())
        _result.put(TodoGroupCrossRefDao::class, TodoGroupCrossRefDao_Impl.Companion.getRequiredConverters())
        return _result
    }

    /**
     * Both auto-migration hooks return empty collections, so this database declares no
     * auto-migration specs and creates no auto-migrations.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        mutableListOf()

    /**
     * Reading .value builds the DAO on the first call and returns that same instance on every
     * later call.
     */
    override fun getTodoDao(): TodoDao = todoDao.value

    override fun getGroupDao(): GroupDao = groupDao.value

    override fun getCrossRefDao(): TodoGroupCrossRefDao = crossRefDao.value

    override fun getSubItemDao(): SubItemDao = subItemDao.value

    override fun clearAllTables() {
        // Passes true as Room's foreign-key flag, then deletes the rows of all four tables.
        super.performClear(true, "todos", "groups", "todo_group_cross_ref", "todo_sub_items")
    }

    /** Lets the open delegate hand the opened connection to the invalidation tracker. */
    fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }
}
