package com.samsung.android.game.gamehome.data.repository.game

import android.content.ContentResolver
import android.net.Uri
import appdb.repository.AppListRepository
import logging.AppLogger
import app.game.model.GameItem

class GameItemRepositoryImpl(
    private val appListRepository: AppListRepository,
    private val contentResolver: ContentResolver
) {

    suspend fun loadItems(): List<GameItem> = appListRepository.fetchAll()

    suspend fun getAllItems(): List<GameItem> = appListRepository.getAll()

    // Order id of the last unpinned item, or 1000000000 when every item is pinned
    suspend fun getMaxOrderIdExceptPinnedItem(): Long {
        // Max and min hold only if fetchAll returns items ordered by orderId. The empty check
        // keeps last() and first() from throwing, so the fallback applies.
        return appListRepository.fetchAll().filterNot { it.isPinned }.takeIf { it.isNotEmpty() }?.last()?.orderId
            ?: 1000000000L
    }

    // Order id of the first unpinned item, or 1000000000 when every item is pinned
    suspend fun getMinOrderIdExceptPinnedItem(): Long {
        return appListRepository.fetchAll().filterNot { it.isPinned }.takeIf { it.isNotEmpty() }?.first()?.orderId
            ?: 1000000000L
    }

    suspend fun saveItems(items: List<GameItem>) = appListRepository.upsert(items)

    suspend fun deleteAll() = appListRepository.deleteAll()

    suspend fun deleteItem(gameItem: GameItem) = appListRepository.delete(gameItem)

    suspend fun updateOrderId(orderId: Long, packageName: String) = appListRepository.updateOrderId(orderId, packageName)

    suspend fun updateItems(items: List<GameItem>) = appListRepository.update(items)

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
        appListRepository.findByPackageName(packageName)
}
