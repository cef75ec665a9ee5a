/*
 * Runs writes against the PromotionStoreItem table, each inside performSuspending with a writable
 * connection and a transaction. Inserts, updates and deletes of whole entities are handed to three
 * adapters created once per instance. deleteById runs its own SQL through a helper that prepares,
 * binds and closes the statement.
 */
package com.samsung.android.game.gamehome.data.db.app.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.samsung.android.game.gamehome.data.db.app.entity.AppEntityBase

@Suppress("UNCHECKED_CAST")
class PromotionStoreDaoImpl(
    private val database: RoomDatabase
) : UsageDao {
    private val insertAdapter: EntityInsertAdapter<AppEntityBase> = PromotionStoreInsertAdapter()
    private val deleteAdapter: EntityDeleteOrUpdateAdapter<AppEntityBase> = PromotionStoreDeleteAdapter()
    private val updateAdapter: EntityDeleteOrUpdateAdapter<AppEntityBase> = PromotionStoreUpdateAdapter()

    /**
     * Removes every row whose addedTime is strictly less than the argument: with 1000, a row at
     * 999 is removed and a row at 1000 stays.
     */
    override suspend fun deleteById(addedTime: Long) {
        performSuspending(database, false, true) { conn ->
            executeDeleteAddedBefore("DELETE FROM PromotionStoreItem WHERE addedTime<?", addedTime, conn)
        }
    }

    /**
     * Binds addedTime to the single placeholder, runs one step and closes the statement in finally
     * even if binding or stepping throws.
     */
    private fun executeDeleteAddedBefore(sql: String, addedTime: Long, connection: SQLiteConnection): Unit {
        val statement = connection.prepare(sql)
        try {
            statement.bindLong(1, addedTime)
            statement.step()
        } finally {
            statement.close()
        }
    }

    override suspend fun deleteItem(item: AppEntityBase) {
        performSuspending(database, false, true) { _connection -> deleteAdapter.handle(_connection, item) }
    }

    override suspend fun deleteItems(items: List<AppEntityBase>) {
        performSuspending(database, false, true) { _connection -> deleteAdapter.handleMultiple(_connection, items) }
    }

    override suspend fun insertItems(items: List<AppEntityBase>) {
        performSuspending(database, false, true) { _connection -> insertAdapter.insert(_connection, items) }
    }

    /**
     * Goes through the update adapter, so it rewrites existing rows and adds none.
     */
    override suspend fun replaceItems(items: List<AppEntityBase>) {
        performSuspending(database, false, true) { _connection -> updateAdapter.handleMultiple(_connection, items) }
    }

    override suspend fun updateItem(item: AppEntityBase) {
        performSuspending(database, false, true) { _connection -> updateAdapter.handle(_connection, item) }
    }

    public companion object {
        public fun emptyList(): List<Nothing> = kotlin.collections.emptyList()
    }
}
