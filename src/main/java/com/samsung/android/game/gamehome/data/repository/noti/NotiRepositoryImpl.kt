/*
 * Repository for notification items that forwards each of its eight calls, with the same
 * arguments, to a NotiLocalSource and keeps no state of its own. The list reads, the Flow streams
 * and the write results all come straight from the local source.
 */
package com.samsung.android.game.gamehome.data.repository.noti

import com.samsung.android.game.gamehome.data.db.app.entity.NotiItem
import com.samsung.android.game.gamehome.data.repository.noti.local.NotiLocalSource
import kotlinx.coroutines.flow.Flow

class NotiRepositoryImpl(private val localDataSource: NotiLocalSource) : NotiRepository {
    override suspend fun insertNoti(item: NotiItem) = localDataSource.insertNoti(item)
    override suspend fun clearAll(): List<NotiItem> = localDataSource.clearAll()
    override fun observeAll(): Flow<List<NotiItem>> = localDataSource.observeAll()
    /**
     * A null target is passed on as is, because this class adds no null check.
     */
    override suspend fun getNotiByTarget(target: String?): List<NotiItem> = localDataSource.getNotiByTarget(target)
    override suspend fun insertAll(data: List<NotiItem>) = localDataSource.insertAll(data)
    /**
     * The Flow emits single Int values rather than lists, taken unchanged from the local source.
     */
    override fun observeNotis(): Flow<Int> = localDataSource.observeNotis()
    override suspend fun deleteNoti(id: Long) = localDataSource.deleteNoti(id)
    override suspend fun updateAll(data: List<NotiItem>) = localDataSource.updateAll(data)
}
