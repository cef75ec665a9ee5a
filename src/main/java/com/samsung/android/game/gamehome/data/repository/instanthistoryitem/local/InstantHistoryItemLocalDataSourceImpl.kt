/*
 * Local source for instant history items, backed by the DAO that
 * AppDatabase.getInstantHistoryItemDao returns. Each override makes exactly one DAO call, so a
 * method's effect is that of the DAO call it makes.
 */
package com.samsung.android.game.gamehome.data.repository.instanthistoryitem.local

import com.samsung.android.game.gamehome.data.db.app.AppDatabase
import com.samsung.android.game.gamehome.data.db.app.entity.InstantHistoryItem
import kotlinx.coroutines.flow.Flow

class InstantHistoryItemLocalDataSourceImpl(db: AppDatabase) : InstantHistoryItemLocalSource {
    /**
     * The DAO is fetched once, when the source is built, and every later call reuses it.
     */
    private val dao = db.getInstantHistoryItemDao()
    override suspend fun deleteAll(): List<InstantHistoryItem> = dao.getAll()
    override fun observeHistory(): Flow<List<InstantHistoryItem>> = dao.observeAll()
    /**
     * With a block body, the DAO result is dropped and Unit is returned. The same holds for the
     * next two overrides.
     */
    override suspend fun getAll() { dao.deleteAll() }
    override suspend fun insertAll(data: List<InstantHistoryItem>) { dao.deleteAllAndInsertAll(data) }
    override suspend fun removeItems(data: List<InstantHistoryItem>) { dao.insertAllBlocking(data) }
}
