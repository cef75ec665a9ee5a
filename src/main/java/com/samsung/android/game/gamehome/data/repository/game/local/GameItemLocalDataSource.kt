/*
 * Declares the local storage contract for GameItem rows: batch and single insert and update,
 * deletion by package name or by list, and reads as plain lists, as observable LiveData or as a
 * Cursor for hidden games. Several reads return GameItemSub projection types rather than GameItem.
 */
package com.samsung.android.game.gamehome.data.repository.game.local

import android.database.Cursor

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubDetailInfo
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubLibrary
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubPackageName
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubPackagePlayTime
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubRecent

interface GameItemLocalDataSource {

    fun insert(gameItemList: List<GameItem>)

    fun insert(gameItem: GameItem)

    /**
     * Declared to return a non-null GameItem, unlike GameItemRepository.getItemByPackageName, so
     * what a missing package yields depends on the implementation.
     */
    fun getByPackageName(packageName: String): GameItem

    fun getList(): List<GameItem>

    fun getListExceptRemoved(): List<GameItem>

    /**
     * The LiveData reads let callers observe changes instead of polling; the plain list reads
     * return what is stored at the moment of the call.
     */
    fun getListExceptRemovedAsLiveData(): LiveData<List<GameItem>>

    fun getRecentItemListAsLiveData(): LiveData<List<GameItemSubRecent>>

    fun getLibraryItemList(): List<GameItemSubLibrary>

    fun getLibraryItemListExceptRemovedAsLiveData(): LiveData<List<GameItemSubLibrary>>

    fun getDetailItemList(): List<GameItemSubDetailInfo>

    fun getDetailItemListAsLiveData(): LiveData<List<GameItemSubDetailInfo>>

    fun getPackageNameItemListAsLiveData(): LiveData<List<GameItemSubPackageName>>

    fun getPackagePlayTimeListAsLiveData(): LiveData<List<GameItemSubPackagePlayTime>>

    fun getGameHiddenListAsCursor(): Cursor

    fun update(gameItemList: List<GameItem>)

    fun update(gameItem: GameItem)

    fun deleteByPackageName(packageName: String)

    fun deleteList(gameItemList: List<GameItem>)
}
