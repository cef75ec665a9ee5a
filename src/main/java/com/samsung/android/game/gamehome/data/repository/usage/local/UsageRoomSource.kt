/*
 * Database-backed usage source in which every call is a single DAO call with no added logic; the
 * DAO is taken from AppDatabase once at construction, so all calls share that one instance.
 */
package com.samsung.android.game.gamehome.data.repository.usage.local

import com.samsung.android.game.gamehome.data.db.app.AppDatabase
import com.samsung.android.game.gamehome.data.db.app.entity.UsageItem

class UsageRoomSource(db: AppDatabase) : UsageLocalSource {
    private val dao = db.getGameItemDao()

    override suspend fun deleteUsage(id: Long) {
        dao.deleteById(id)
    }

    override suspend fun clearAll() = dao.deleteAll()

    override fun observeAll() = dao.observeAll()

    override suspend fun insertAll(items: List<UsageItem>) {
        dao.insertItems(items)
    }

    override suspend fun removeAll(items: List<UsageItem>) {
        dao.deleteItems(items)
    }
}
