package com.mt.pronto.data.db

import b0.I_2
import dao.FeatureSwitchContent
import app.data.db.StorageContext
import dao.SubItemDao
import app.data.db.TransactionHelper

/**
 * The implementation builds each DAO once and hands the same instance to every later call.
 */
abstract class TodoDatabase : I_2() {
    abstract fun getTodoDao(): FeatureSwitchContent

    abstract fun getGroupDao(): StorageContext

    abstract fun getCrossRefDao(): TransactionHelper

    abstract fun getSubItemDao(): SubItemDao
}
