/*
 * Holds the insert adapter for the RemovedPromotion table. Its SQL writes id, packageName and
 * timestamp as three bound parameters, and a row that clashes on a constraint is replaced rather
 * than rejected.
 */
package com.samsung.android.game.gamehome.data.db.cache.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.data.db.cache.entity.BaseCacheEntity

class RemovedPromotionDaoImpl(private val database: RoomDatabase) : RemovedPromotionDao {

    private companion object RemovedPromotionDaoCompanion {
        fun emptyList(): List<BaseCacheEntity> = kotlin.collections.emptyList()
    }

    private val insertionAdapter = object : EntityInsertAdapter<BaseCacheEntity>() {
        // The three ? placeholders take parameter indexes 1 to 3 in the column order listed here.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `RemovedPromotion` (`id`,`packageName`,`timestamp`)" +
                " VALUES (?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: BaseCacheEntity) {
        }
    }
}
