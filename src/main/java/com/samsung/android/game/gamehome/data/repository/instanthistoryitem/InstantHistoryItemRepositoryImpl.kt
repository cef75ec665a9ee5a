/*
 * Repository for instant history items that passes every call unchanged to an
 * InstantHistoryItemLocalSource and returns its result. Data and control go caller, this class,
 * local source, and the class keeps no state of its own.
 */
package com.samsung.android.game.gamehome.data.repository.instanthistoryitem

import com.samsung.android.game.gamehome.data.db.app.entity.InstantHistoryItem
import com.samsung.android.game.gamehome.data.repository.instanthistoryitem.local.InstantHistoryItemLocalSource
import kotlinx.coroutines.flow.Flow

class InstantHistoryItemRepositoryImpl(
    private val dataSource: InstantHistoryItemLocalSource
) : InstantHistoryItemRepository {
    override suspend fun deleteAll(): List<InstantHistoryItem> = dataSource.deleteAll()
    override fun observeHistory(): Flow<List<InstantHistoryItem>> = dataSource.observeHistory()
    /**
     * No return type is declared, so the result type is the local source's getAll result type.
     */
    override suspend fun getAll() = dataSource.getAll()
    override suspend fun insertAll(data: List<InstantHistoryItem>) = dataSource.insertAll(data)
    override suspend fun removeItems(data: List<InstantHistoryItem>) = dataSource.removeItems(data)
}
