package com.samsung.android.game.gamehome.data.repository.game

import android.content.ContentResolver
import android.net.Uri
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.data.repository.game.local.GameLocalRepository
import logging.AppLogger

/**
 * The GameRepository the DI graph builds over the local game source. The local source's names are
 * those of its DAO: clearAll reads every row by orderId, fetchRecentGames the rows not removed,
 * insertAll inserts or replaces, removeAll updates and updateAll deletes.
 */
class GameItemRepositoryImpl(
    private val appListRepository: GameLocalRepository,
    private val contentResolver: ContentResolver
) : GameRepository {

    suspend fun loadItems(): List<GameItem> = appListRepository.fetchRecentGames()

    suspend fun getAllItems(): List<GameItem> = appListRepository.clearAll()

    // The play time of every stored game summed, as the big-data total reports it (-1 = none known)
    suspend fun getTotalPlayTimeMillisForBigData(): Long = getAllItems().sumOf { it.totalPlayTime.coerceAtLeast(0L) }

    // Order id of the last unpinned item, or 1000000000 when every item is pinned
    suspend fun getMaxOrderIdExceptPinnedItem(): Long {
        // Max and min hold only if fetchAll returns items ordered by orderId. The empty check
        // keeps last() and first() from throwing, so the fallback applies.
        return appListRepository.clearAll().filterNot { it.isPinned() }.takeIf { it.isNotEmpty() }?.last()?.orderId
            ?: 1000000000L
    }

    // Order id of the first unpinned item, or 1000000000 when every item is pinned
    suspend fun getMinOrderIdExceptPinnedItem(): Long {
        return appListRepository.clearAll().filterNot { it.isPinned() }.takeIf { it.isNotEmpty() }?.first()?.orderId
            ?: 1000000000L
    }

    suspend fun saveItems(items: List<GameItem>) = appListRepository.insertAll(items)

    suspend fun deleteAll() = appListRepository.updateAll(appListRepository.clearAll())

    suspend fun deleteItem(gameItem: GameItem) = appListRepository.updateAll(listOf(gameItem))

    suspend fun updateOrderId(orderId: Long, packageName: String) {
        appListRepository.findGame(packageName)?.let {
            it.orderId = orderId
            appListRepository.removeAll(listOf(it))
        }
    }

    suspend fun updateItems(items: List<GameItem>) = appListRepository.removeAll(items)

    /**
     * Calls are serialized so notifications and their log lines go out one at a time.
     */
    @Synchronized
    fun notifyAppListChanged() {
        // Observers of this applist URI hear of the change; the null observer argument excludes no
        // one.
        Uri.parse("content://com.samsung.android.game.gamehome.data/applist").apply {
            contentResolver.notifyChange(this, null)

            AppLogger.log("notify : $this")
        }
    }

    suspend fun findByPackageName(packageName: String): GameItem? =
        appListRepository.findGame(packageName)

    // The pivots GameItemCommonWorker asks for under these names
    override suspend fun fetchGames(): Long = getMaxOrderIdExceptPinnedItem()

    override suspend fun fetchLatestGames(): Long = getMinOrderIdExceptPinnedItem()

    override fun invalidateCache() = notifyAppListChanged()

    override suspend fun insert(entity: GameItem) = appListRepository.insert(entity)
    override suspend fun insertAll(entities: List<GameItem>) = appListRepository.insertAll(entities)
    override suspend fun update(entity: GameItem) = appListRepository.update(entity)
    override suspend fun updateAll(entities: List<GameItem>) = appListRepository.updateAll(entities)
    override suspend fun removeAll(entities: List<GameItem>) = appListRepository.removeAll(entities)
    override suspend fun clearAll() = appListRepository.clearAll()
    override fun observeAll() = appListRepository.observeAll()
    override suspend fun saveGames(gameIds: List<String>) = appListRepository.saveGames(gameIds)
    override fun observeGames() = appListRepository.observeGames()
    override fun observeGame(packageName: String) = appListRepository.observeGame(packageName)
    override suspend fun findGame(packageName: String) = appListRepository.findGame(packageName)
    override suspend fun loadPlayedGames() = appListRepository.loadPlayedGames()
    override suspend fun fetchRecentGames() = appListRepository.fetchRecentGames()
    override fun observeRecentGames() = appListRepository.observeRecentGames()
    override suspend fun fetchFavoriteGames() = appListRepository.fetchFavoriteGames()
    override fun observeFavoriteGames() = appListRepository.observeFavoriteGames()
    override fun queryGameCursor() = appListRepository.queryGameCursor()
}
