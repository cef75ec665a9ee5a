/*
 * Serves GameItem objects over ServiceDao rows, converting in both directions. Reads map rows
 * through toItem. Writes map items through toRow, which first looks up the stored row so its cid
 * and last usage event type survive an insert or update. Each blocking call wraps a suspending DAO
 * method in runBlocking. The LiveData methods start from the DAO's flows and map them into the
 * entity or one of its Sub projections, while allAsLiveData uses a flow only as a change signal
 * and re-reads everything.
 */
package com.samsung.android.game.gamehome.data.repository.game

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.samsung.android.game.gamehome.data.db.app.AppDatabase
import com.samsung.android.game.gamehome.data.db.app.dao.ServiceDao
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubDetailInfo
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubLibrary
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubPackageName
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubPackagePlayTime
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubRecent
import kotlinx.coroutines.runBlocking
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem as GameRow

/**
 * The Koin-era GameItemRepository over the app database's GameItem table, the rows the Hilt
 * GameItemRepositoryImpl reads through the same DAO (whose names are shrunk: deleteAll reads every
 * row by orderId, getFirst / observeLatest the rows not removed, deleteByKey finds by package,
 * replaceItems updates, deleteItems deletes). Fields map by name; the columns that table lacks
 * (todayPlayTime, hiddenStatus, ...) keep the entity's defaults, and a row's cid and usage event
 * type stay as stored. Calls block: the tasks run them on their IO thread.
 */
class GameItemRepositoryImpl2(db: AppDatabase, private val contentResolver: ContentResolver) : GameItemRepository {
    private val dao: ServiceDao = db.getPivotTimeDao()

    /**
     * toRow is suspending and does one stored-row lookup per item, all inside the same
     * runBlocking.
     */
    override fun insert(itemList: List<GameItem>) = runBlocking { dao.insertItems(itemList.map { toRow(it) }) }

    override fun insert(gameItem: GameItem) = insert(listOf(gameItem))

    /**
     * Returns null when the package has no row.
     */
    override fun getItemByPackageName(packageName: String): GameItem? =
        runBlocking { dao.deleteByKey(packageName) }?.let(::toItem)

    override fun getList(): List<GameItem> = runBlocking { dao.deleteAll() }.map(::toItem)

    override fun getListExceptRemoved(): List<GameItem> = runBlocking { dao.getFirst() }.map(::toItem)

    override fun getListExceptRemovedAsLiveData(): LiveData<List<GameItem>> =
        dao.observeLatest().asLiveData().map { it.map(::toItem) }

    /**
     * Removed rows are already filtered out upstream. Fields that the GameItemSubRecent
     * constructor lacks are copied in apply.
     */
    override fun getRecentItemListAsLiveData(): LiveData<List<GameItemSubRecent>> =
        getListExceptRemovedAsLiveData().map { list ->
            list.map {
                GameItemSubRecent(it.packageName, it.gameName, it.itemType, it.lastPlayTime, it.totalPlayTime,
                    it.gameIconUrl, it.hiddenStatus, it.removed).apply {
                    genre = it.genre
                    installTime = it.installTime
                    installationSource = it.installationSource
                    link = it.link
                }
            }
        }

    override fun getLibraryItemList(): List<GameItemSubLibrary> = getList().map(::toLibrary)

    override fun getLibraryItemListExceptRemovedAsLiveData(): LiveData<List<GameItemSubLibrary>> =
        getListExceptRemovedAsLiveData().map { it.map(::toLibrary) }

    override fun getDetailItemList(): List<GameItemSubDetailInfo> = getList().map(::toDetail)

    /**
     * Unlike the library LiveData, this one includes removed rows, because allAsLiveData re-reads
     * the whole table.
     */
    override fun getDetailItemListAsLiveData(): LiveData<List<GameItemSubDetailInfo>> =
        allAsLiveData().map { it.map(::toDetail) }

    /**
     * Each emitted row is reduced to its package name and removed flag.
     */
    override fun getPackageNameItemListAsLiveData(): LiveData<List<GameItemSubPackageName>> =
        dao.observeCount().asLiveData().map { list -> list.map { GameItemSubPackageName(it.packageName, it.removed) } }

    override fun getPackagePlayTimeListAsLiveData(): LiveData<List<GameItemSubPackagePlayTime>> =
        allAsLiveData().map { list ->
            list.map { GameItemSubPackagePlayTime(it.packageName, it.totalPlayTime, it.lastPlayTime, it.removed) }
        }

    /**
     * The DAO's cursor is returned as is, and the caller must close it.
     */
    override fun getGameHiddenListAsCursor(): Cursor = dao.getCursor()

    override fun update(itemList: List<GameItem>) = runBlocking { dao.replaceItems(itemList.map { toRow(it) }) }

    override fun update(item: GameItem) = update(listOf(item))

    /**
     * Copies the item with the new itemType and saves the copy through update; the passed item
     * keeps its old type.
     */
    override fun updateItemType(item: GameItem, itemType: Int) = update(item.copy(itemType = itemType))

    /**
     * Only the package name is filled in on the row handed to delete; its other fields are the row
     * class's defaults.
     */
    override fun deleteByPackageName(packageName: String) = runBlocking { dao.deleteItem(GameRow(packageName)) }

    override fun deleteList(itemList: List<GameItem>) = runBlocking { dao.deleteItems(itemList.map { GameRow(it.packageName) }) }

    override fun notifyChange() {
        // A null observer means no registered observer is left out of the notice. None of the
        // write methods here call this, so it must be called separately to tell content observers.
        contentResolver.notifyChange(Uri.parse("content://com.samsung.android.game.gamehome.data/applist"), null)
    }

    /**
     * This takes the last unpinned row, which is the highest only if getList returns rows in
     * ascending orderId. For example, orderIds 1 (pinned), 3 and 7 give 7 here and 3 in the method
     * below. With no unpinned rows, both methods fall back to GameItem.ITEM_ORDER_ID.
     */
    override fun getMaxOrderIdExceptPinnedItem(): Long =
        getList().filterNot { it.isPinned() }.lastOrNull()?.orderId ?: GameItem.ITEM_ORDER_ID

    override fun getMinOrderIdExceptPinnedItem(): Long =
        getList().filterNot { it.isPinned() }.firstOrNull()?.orderId ?: GameItem.ITEM_ORDER_ID

    // Every row (removed ones too), re-read whenever the table changes
    private fun allAsLiveData(): LiveData<List<GameItem>> =
        dao.observeCount().asLiveData().map { getList() }

    /**
     * Named arguments let the parameters without a row value keep their defaults. link and
     * isSuspended have no constructor slot, so they are set after construction.
     */
    private fun toItem(row: GameRow) = GameItem(
        row.packageName, row.itemType, row.orderId, row.gameName, row.installationSource, row.genre, row.gameId,
        row.installTime, row.addedTime, row.lastPlayTime, totalPlayTime = row.totalPlayTime, pinned = row.pinned,
        removed = row.removed, gameIconUrl = row.gameIconUrl
    ).apply {
        link = row.link
        isSuspended = row.isSuspended
    }

    private suspend fun toRow(item: GameItem): GameRow {
        // The stored row, or null for a new package. Its cid goes into the constructor, and its
        // lastUsageEventType is set afterward, defaulting to 0.
        val stored = dao.deleteByKey(item.packageName)
        return GameRow(
            item.packageName, item.itemType, item.orderId, item.gameName, item.installationSource, item.genre,
            item.gameId, item.installTime, item.addedTime, item.lastPlayTime, item.totalPlayTime, item.pinned,
            item.removed, item.gameIconUrl, stored?.cid
        ).apply {
            lastUsageEventType = stored?.lastUsageEventType ?: 0
            link = item.link
            isSuspended = item.isSuspended
        }
    }

    private fun toLibrary(it: GameItem) = GameItemSubLibrary(
        it.packageName, it.gameName, it.orderId, it.itemType, it.removed, it.gameIconUrl, it.pinned, it.hiddenStatus
    )

    /**
     * Only the fields set here are copied; everything else keeps GameItemSubDetailInfo's defaults.
     */
    private fun toDetail(it: GameItem) = GameItemSubDetailInfo(it.packageName, it.genre).apply {
        gameName = it.gameName
        installationSource = it.installationSource
        gameId = it.gameId
        pinned = it.pinned
        removed = it.removed
        itemType = it.itemType
        installTime = it.installTime
        addedTime = it.addedTime
    }
}
