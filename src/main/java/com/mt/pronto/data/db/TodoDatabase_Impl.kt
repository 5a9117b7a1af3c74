package com.mt.pronto.data.db

import M.f_2
import b0.o
import dao.FeatureSwitchContent
import dao.FeatureSwitchContent_Impl
import app.data.db.StorageContext
import dao.StorageContext_Impl
import dao.SubItemDao
import dao.SubItemDao_Impl
import app.data.db.TodoDatabaseOpenDelegate
import app.data.db.TransactionHelper
import dao.TransactionHelper_Impl
import kotlin.reflect.KClass

class TodoDatabase_Impl : TodoDatabase() {
    /**
     * Each DAO is built on first use and then reused. Kotlin's default lazy is synchronized, so
     * concurrent first calls still create only one instance.
     */
    private val todoDao = lazy { FeatureSwitchContent_Impl(this) }

    private val groupDao = lazy { StorageContext_Impl(this) }

    private val subItemDao = lazy { SubItemDao_Impl(this) }

    private val crossRefDao = lazy { TransactionHelper_Impl(this) }

    override fun f(): f_2 = TodoDatabaseOpenDelegate(this)

    override fun e(): o =
        o(this, LinkedHashMap(), LinkedHashMap(), "todos", "groups", "todo_group_cross_ref", "todo_sub_items")

    public override fun n(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
        val _result: LinkedHashMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
        _result.put(FeatureSwitchContent::class, FeatureSwitchContent_Impl.Companion.getRequiredConverters())
        _result.put(StorageContext::class, StorageContext_Impl.Companion.getRequiredConverters())
        _result.put(SubItemDao::class, SubItemDao_Impl.Companion.getRequiredConverters())
        _result.put(TransactionHelper::class, TransactionHelper_Impl.Companion.getRequiredConverters())
        return _result
    }

    public override fun l(): Set<KClass<*>> = mutableSetOf()

    /**
     * No auto-migration specs are supplied, so the map passed in is ignored.
     */
    public override fun d(autoMigrationSpecs: LinkedHashMap<KClass<*>, Any>): List<Any> =
        mutableListOf()

    override fun getTodoDao(): FeatureSwitchContent = todoDao.value

    override fun getGroupDao(): StorageContext = groupDao.value

    override fun getCrossRefDao(): TransactionHelper = crossRefDao.value

    override fun getSubItemDao(): SubItemDao = subItemDao.value
}
