/*
 * Declares the repository contract for GameItem data. It covers whole-entity reads and writes plus
 * reads projected into GameItemSub types for recent, library, detail, package-name and play-time
 * views. Reads come either as lists returned at call time or as LiveData that callers observe, and
 * hidden games come back as a raw Cursor. Compared with GameItemLocalDataSource, its package
 * lookup is nullable, and it adds updateItemType, notifyChange and order-id bounds that skip
 * pinned items.
 */
package com.samsung.android.game.gamehome.data.repository.game

import android.database.Cursor

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubDetailInfo
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubLibrary
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubPackageName
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubPackagePlayTime
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubRecent

interface GameItemRepository {

    fun insert(itemList: List<GameItem>)

    fun insert(gameItem: GameItem)

    /**
     * Null when no row holds the package.
     */
    fun getItemByPackageName(packageName: String): GameItem?

    fun getList(): List<GameItem>

    fun getListExceptRemoved(): List<GameItem>

    fun getListExceptRemovedAsLiveData(): LiveData<List<GameItem>>

    fun getRecentItemListAsLiveData(): LiveData<List<GameItemSubRecent>>

    fun getLibraryItemList(): List<GameItemSubLibrary>

    fun getLibraryItemListExceptRemovedAsLiveData(): LiveData<List<GameItemSubLibrary>>

    fun getDetailItemList(): List<GameItemSubDetailInfo>

    fun getDetailItemListAsLiveData(): LiveData<List<GameItemSubDetailInfo>>

    fun getPackageNameItemListAsLiveData(): LiveData<List<GameItemSubPackageName>>

    fun getPackagePlayTimeListAsLiveData(): LiveData<List<GameItemSubPackagePlayTime>>

    /**
     * The caller owns the returned Cursor and, as with any android.database.Cursor, must close it
     * once done reading.
     */
    fun getGameHiddenListAsCursor(): Cursor

    fun update(itemList: List<GameItem>)

    fun update(item: GameItem)

    fun updateItemType(item: GameItem, itemType: Int)

    fun deleteByPackageName(packageName: String)

    fun deleteList(itemList: List<GameItem>)

    fun notifyChange()

    fun getMaxOrderIdExceptPinnedItem(): Long

    fun getMinOrderIdExceptPinnedItem(): Long
}
