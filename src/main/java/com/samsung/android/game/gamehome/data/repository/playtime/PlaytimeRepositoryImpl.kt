/*
 * Repository for play time items that passes each call to a PlaytimeLocalSource with the same
 * arguments and returns its result. It holds no state, so ordering and consistency rest on the
 * local source.
 */
package com.samsung.android.game.gamehome.data.repository.playtime

import com.samsung.android.game.gamehome.data.db.app.entity.PlayTimeItem
import com.samsung.android.game.gamehome.data.repository.playtime.local.PlaytimeLocalSource
import kotlinx.coroutines.flow.Flow

class PlaytimeRepositoryImpl(
    private val localDataSource: PlaytimeLocalSource
) : PlaytimeRepository {
    override fun observeAll(): Flow<List<PlayTimeItem>> = localDataSource.observeAll()
    override suspend fun insertAll(data: List<PlayTimeItem>) = localDataSource.insertAll(data)
    /**
     * The key and the value both go through as strings, with no parsing at this layer.
     */
    override suspend fun updatePlaytime(key: String, value: String) = localDataSource.updatePlaytime(key, value)
    override suspend fun removeAll(data: List<PlayTimeItem>) = localDataSource.removeAll(data)
    /**
     * The result type is inferred from the local source's fetchPlaytime.
     */
    override suspend fun fetchPlaytime(key: String) = localDataSource.fetchPlaytime(key)
    override suspend fun updateAll(data: List<PlayTimeItem>) = localDataSource.updateAll(data)
}
