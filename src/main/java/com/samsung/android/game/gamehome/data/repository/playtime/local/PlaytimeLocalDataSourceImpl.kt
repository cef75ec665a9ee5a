/*
 * Local source for play time items, backed by the DAO from AppDatabase.getSettingDao, taken once
 * at construction. Each override makes one DAO call. observeAll, updatePlaytime and fetchPlaytime
 * return the DAO result, and the three list writes return Unit.
 */
package com.samsung.android.game.gamehome.data.repository.playtime.local

import com.samsung.android.game.gamehome.data.db.app.AppDatabase
import com.samsung.android.game.gamehome.data.db.app.entity.PlayTimeItem
import kotlinx.coroutines.flow.Flow

class PlaytimeLocalDataSourceImpl(
    db: AppDatabase
) : PlaytimeLocalSource {
    private val dao = db.getSettingDao()
    override fun observeAll(): Flow<List<PlayTimeItem>> = dao.observeAll()
    override suspend fun insertAll(data: List<PlayTimeItem>) { dao.insertItems(data) }
    /**
     * With an expression body, dao.updateEntry's result is returned, unlike the block-bodied
     * overrides.
     */
    override suspend fun updatePlaytime(key: String, value: String) = dao.updateEntry(key, value)
    override suspend fun removeAll(data: List<PlayTimeItem>) { dao.replaceItems(data) }
    override suspend fun fetchPlaytime(key: String) = dao.deleteByKey(key)
    override suspend fun updateAll(data: List<PlayTimeItem>) { dao.deleteItems(data) }
}
