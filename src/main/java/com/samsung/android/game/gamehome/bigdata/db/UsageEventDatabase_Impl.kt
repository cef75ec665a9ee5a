package com.samsung.android.game.gamehome.bigdata.db

import androidx.recyclerview.widget.b1_2
import androidx.room.InvalidationTracker
import dao.BigDataDao
import com.samsung.android.game.gamehome.bigdata.db.UsageEventDao_Impl
import kotlin.reflect.KClass
import app.database.schema.SchemaDelegate

@Suppress("UNCHECKED_CAST")
class UsageEventDatabase_Impl : UsageEventDatabase() {

    /**
     * Created on first access, then the same DAO is returned every time.
     */
    private val _usageEventDao by lazy { UsageEventDao_Impl(this) }

    override fun d(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> = mutableListOf<Any>()

    /**
     * Change tracking covers only the "UsageEvent" table.
     */
    override fun e(): InvalidationTracker = InvalidationTracker(this, linkedMapOf(), linkedMapOf(), "UsageEvent")

    override fun f(): b1_2 = SchemaDelegate(this)

    override fun l(): Set<*> = mutableSetOf<Any>()

    /**
     * BigDataDao is registered with no further types attached.
     */
    override fun n(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
        val map = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        map[BigDataDao::class] = emptyList()
        return map
    }

    override fun BigDataDao(): BigDataDao = _usageEventDao
}
