/*
 * Local source for notification items, backed by the DAO that AppDatabase.getBookmarkDao returns,
 * fetched once at construction. Each override makes one DAO call. clearAll, observeAll,
 * getNotiByTarget and observeNotis return the DAO result, and the other four return Unit.
 */
package com.samsung.android.game.gamehome.data.repository.noti.local

import com.samsung.android.game.gamehome.data.db.app.AppDatabase
import com.samsung.android.game.gamehome.data.db.app.entity.NotiItem
import kotlinx.coroutines.flow.Flow

class NotiLocalDataSourceImpl(db: AppDatabase) : NotiLocalSource {
    private val dao = db.getBookmarkDao()
    override suspend fun insertNoti(item: NotiItem) { dao.insertNoti(item) }
    override suspend fun clearAll(): List<NotiItem> = dao.deleteAll()
    override fun observeAll(): Flow<List<NotiItem>> = dao.observeAll()
    /**
     * The target may be null and is handed to dao.deleteByPackage unchanged.
     */
    override suspend fun getNotiByTarget(target: String?): List<NotiItem> = dao.deleteByPackage(target)
    override suspend fun insertAll(data: List<NotiItem>) { dao.insertItems(data) }
    override fun observeNotis(): Flow<Int> = dao.observeActive()
    override suspend fun deleteNoti(id: Long) { dao.deleteById(id) }
    override suspend fun updateAll(data: List<NotiItem>) { dao.deleteItems(data) }
}
