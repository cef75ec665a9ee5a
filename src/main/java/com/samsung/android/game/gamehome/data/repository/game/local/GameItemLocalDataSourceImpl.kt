/*
 * Implements GameItemLocalDataSource as a thin layer over the GameItemDao obtained from the
 * AppDatabase at construction. Each override makes a single call to one DAO method with the same
 * arguments. Results, LiveData and Cursor included, are returned exactly as the DAO gives them.
 * Three reads map to DAO methods with different names: recent items go to
 * getRecentGameListAsLiveData, library items to getLibraryGameList, and the filtered library
 * LiveData to getLibraryGameListExceptRemovedAsLiveData.
 */
package com.samsung.android.game.gamehome.data.repository.game.local

import android.database.Cursor

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.db.AppDatabase
import com.samsung.android.game.gamehome.data.db.dao.GameItemDao
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubDetailInfo
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubLibrary
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubPackageName
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubPackagePlayTime
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubRecent

class GameItemLocalDataSourceImpl(db: AppDatabase) : GameItemLocalDataSource {

    /**
     * Fetched once when the object is built; every override uses this same DAO, so swapping
     * databases means building a new instance.
     */
    private val gameItemDao: GameItemDao = db.gameItemDao()

    override fun insert(gameItemList: List<GameItem>) {
        gameItemDao.insert(gameItemList)
    }

    override fun insert(gameItem: GameItem) {
        gameItemDao.insert(gameItem)
    }

    /**
     * Expression body passes the DAO's result straight through under the non-null GameItem type of
     * the interface.
     */
    override fun getByPackageName(packageName: String): GameItem =
        gameItemDao.getByPackageName(packageName)

    override fun getList(): List<GameItem> = gameItemDao.getList()

    override fun getListExceptRemoved(): List<GameItem> = gameItemDao.getListExceptRemoved()

    /**
     * The DAO's LiveData is returned as is, so observers of this object receive whatever the DAO
     * emits and when it emits it.
     */
    override fun getListExceptRemovedAsLiveData(): LiveData<List<GameItem>> =
        gameItemDao.getListExceptRemovedAsLiveData()

    /**
     * Name differs from the DAO method it calls (getRecentGameListAsLiveData), which matters when
     * searching for the query behind it.
     */
    override fun getRecentItemListAsLiveData(): LiveData<List<GameItemSubRecent>> =
        gameItemDao.getRecentGameListAsLiveData()

    override fun getLibraryItemList(): List<GameItemSubLibrary> =
        gameItemDao.getLibraryGameList()

    override fun getLibraryItemListExceptRemovedAsLiveData(): LiveData<List<GameItemSubLibrary>> =
        gameItemDao.getLibraryGameListExceptRemovedAsLiveData()

    override fun getDetailItemList(): List<GameItemSubDetailInfo> =
        gameItemDao.getDetailItemList()

    override fun getDetailItemListAsLiveData(): LiveData<List<GameItemSubDetailInfo>> =
        gameItemDao.getDetailItemListAsLiveData()

    override fun getPackageNameItemListAsLiveData(): LiveData<List<GameItemSubPackageName>> =
        gameItemDao.getPackageNameItemListAsLiveData()

    override fun getPackagePlayTimeListAsLiveData(): LiveData<List<GameItemSubPackagePlayTime>> =
        gameItemDao.getPackagePlayTimeListAsLiveData()

    /**
     * The Cursor is neither read nor closed here; closing it falls to whoever calls this method.
     */
    override fun getGameHiddenListAsCursor(): Cursor = gameItemDao.getGameHiddenListAsCursor()

    override fun update(gameItemList: List<GameItem>) {
        gameItemDao.update(gameItemList)
    }

    override fun update(gameItem: GameItem) {
        gameItemDao.update(gameItem)
    }

    override fun deleteByPackageName(packageName: String) {
        gameItemDao.deleteByPackageName(packageName)
    }

    override fun deleteList(gameItemList: List<GameItem>) {
        gameItemDao.deleteList(gameItemList)
    }
}
