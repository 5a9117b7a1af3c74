package com.mt.pronto.data.db

import androidx.room.RoomDatabase
import app.data.db.TodoDao
import app.data.db.GroupDao
import app.data.db.SubItemDao
import app.data.db.TodoGroupCrossRefDao

/**
 * The implementation builds each DAO once and hands the same instance to every later call.
 */
abstract class TodoDatabase : RoomDatabase() {
    abstract fun getTodoDao(): TodoDao

    abstract fun getGroupDao(): GroupDao

    abstract fun getCrossRefDao(): TodoGroupCrossRefDao

    abstract fun getSubItemDao(): SubItemDao

    fun todoDao(): TodoDao = getTodoDao()

    fun groupDao(): GroupDao = getGroupDao()

    fun crossRefDao(): TodoGroupCrossRefDao = getCrossRefDao()

    fun subItemDao(): SubItemDao = getSubItemDao()
}
