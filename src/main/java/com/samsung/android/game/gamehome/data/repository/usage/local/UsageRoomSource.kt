package com.samsung.android.game.gamehome.data.repository.usage.local

import com.samsung.android.game.gamehome.data.db.app.AppDatabase

/**
 * All operations go through the one DAO taken from the database at construction, typed by T.
 */
class UsageRoomSource<T : Any>(db: AppDatabase) : UsageLocalSource<T> {
    private val dao = db.getGameItemDao()

    override suspend fun deleteUsage(id: Long) {
        dao.deleteById(id)
    }

    override suspend fun clearAll() = dao.deleteAll()

    override fun observeAll() = dao.observeAll<T>()

    override suspend fun insertAll(items: List<T>) {
        dao.insertItems(items = items)
    }
}
