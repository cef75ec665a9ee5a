/*
 * Room access to game_item, alone or joined with usage_stats_item. Most reads keep only rows with
 * a nonzero isGame. Narrow projections fill the GameItemSub* classes, and LiveData variants let
 * observers receive a fresh list whenever a queried table changes. Writes are plain inserts,
 * updates and deletes, plus removal by packageName.
 */
package com.samsung.android.game.gamehome.data.db.dao

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubDetailInfo
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubLibrary
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubPackageName
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubPackagePlayTime
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubRecent

@Dao
interface GameItemDao {
    /**
     * Returns a raw Cursor over the rows with a nonzero isHidden; the caller reads it and must
     * close it.
     */
    @Query("SELECT * FROM game_item WHERE isHidden != 0")
    fun getGameHiddenListAsCursor(): Cursor

    /**
     * Room's default conflict strategy aborts, so inserting an item whose primary key already
     * exists fails instead of replacing the row.
     */
    @Insert
    fun insert(gameItem: GameItem)

    @Insert
    fun insert(gameItemList: List<GameItem>)

    @Update
    fun update(gameItem: GameItem)

    @Update
    fun update(gameItemList: List<GameItem>)

    /**
     * Rows are matched by primary key, and items with no matching row are skipped.
     */
    @Delete
    fun deleteList(gameItemList: List<GameItem>)

    @Query("DELETE FROM game_item WHERE packageName = :packageName")
    fun deleteByPackageName(packageName: String)

    @Query("SELECT * FROM game_item WHERE packageName = :packageName")
    fun getByPackageName(packageName: String): GameItem

    @Query("SELECT * FROM game_item")
    fun getList(): List<GameItem>

    /**
     * Keeps only rows whose isGame is nonzero; getList above returns every row.
     */
    @Query("SELECT * FROM game_item WHERE isGame != 0")
    fun getListExceptRemoved(): List<GameItem>

    @Query("SELECT * FROM game_item WHERE isGame != 0")
    fun getListExceptRemovedAsLiveData(): LiveData<List<GameItem>>

    /**
     * The LEFT OUTER JOIN keeps games that have no usage row, and IFNULL gives them 0 for all
     * three usage values. ORDER BY sorts on the aliased lastUsedTime, so a game last used at 500
     * comes before one with no usage row (0). A package with several usage rows appears once per
     * row.
     */
    @Query("SELECT g.*, IFNULL(u.playTime, 0) as playTime, IFNULL(u.dataUsage, 0) as dataUsage, IFNULL(u.lastUsedTime, 0) as lastUsedTime " +
            "FROM game_item as g LEFT OUTER JOIN usage_stats_item as u ON g.packageName = u.packageName WHERE g.isGame !=0 ORDER BY lastUsedTime DESC")
    fun getLibraryGameList(): List<GameItemSubLibrary>

    @Query("SELECT g.*, IFNULL(u.playTime, 0) as playTime, IFNULL(u.dataUsage, 0) as dataUsage, IFNULL(u.lastUsedTime, 0) as lastUsedTime " +
            "FROM game_item as g LEFT OUTER JOIN usage_stats_item as u ON g.packageName = u.packageName WHERE g.isGame !=0 ORDER BY lastUsedTime DESC")
    fun getLibraryGameListExceptRemovedAsLiveData(): LiveData<List<GameItemSubLibrary>>

    /**
     * Fills GameItemSubPackageName with only these columns and has no isGame filter, so every row
     * is included.
     */
    @Query("SELECT packageName, specDownPoint, tempSpec, isActive, isPin, isPinStatusSet, isAutoOptimize, autoOptimizeMode, isStartingScreen, isActivating" +
            " FROM game_item")
    fun getPackageNameItemListAsLiveData(): LiveData<List<GameItemSubPackageName>>

    @Query("SELECT packageName, gameCategory FROM game_item ")
    fun getPackagePlayTimeListAsLiveData(): LiveData<List<GameItemSubPackagePlayTime>>

    /**
     * Sorting by gameId descending with LIMIT 1 yields at most one element: the row with the
     * highest gameId.
     */
    @Query("SELECT * FROM game_item ORDER BY gameId DESC LIMIT 1 ")
    fun getRecentGameListAsLiveData(): LiveData<List<GameItemSubRecent>>

    /**
     * Projects the detail columns for rows with a nonzero isGame; the LiveData twin below uses the
     * same SQL.
     */
    @Query("SELECT packageName, gameCategory, isOfflineMode, sharedUid, type, specDownPoint FROM game_item where isGame != 0")
    fun getDetailItemList(): List<GameItemSubDetailInfo>

    @Query("SELECT packageName, gameCategory, isOfflineMode, sharedUid, type, specDownPoint FROM game_item where isGame != 0")
    fun getDetailItemListAsLiveData(): LiveData<List<GameItemSubDetailInfo>>
}
