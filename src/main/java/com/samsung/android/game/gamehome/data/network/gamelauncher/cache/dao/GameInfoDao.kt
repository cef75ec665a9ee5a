/*
 * Caches GameInfo rows in game_list and reads them by package_name, one at a time or for a list,
 * either synchronously or as LiveData. get(List) and getAsLiveData(List) run the same SQL and
 * return the same type.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameInfo

@Dao
interface GameInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(gameInfoList: List<GameInfo>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(gameInfo: GameInfo)

    /**
     * Update matches on the primary key and leaves the table unchanged when no row matches; insert
     * would add the row instead.
     */
    @Update
    fun update(gameInfo: GameInfo)

    @Delete
    fun delete(gameInfo: GameInfo)

    @Query("SELECT * FROM game_list")
    fun getAll(): List<GameInfo>

    @Query("SELECT * FROM game_list WHERE package_name IN (:packageNameList)")
    fun get(packageNameList: List<String>): LiveData<List<GameInfo>>

    /**
     * Returns null when no row has this package name, and runs on the calling thread.
     */
    @Query("SELECT * FROM game_list WHERE package_name = :packageName")
    fun get(packageName: String): GameInfo?

    @Query("SELECT * FROM game_list WHERE package_name IN (:packageNameList)")
    fun getAsLiveData(packageNameList: List<String>): LiveData<List<GameInfo>>

    @Query("SELECT * FROM game_list WHERE package_name = :packageName")
    fun getAsLiveData(packageName: String): LiveData<GameInfo?>
}
