/*
 * Holds the game event history response as the cached row with id 1. insert replaces a row by
 * primary key, delete removes the given row by its key, and both reads return only the id 1 row.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GameEventHistoryResponse

@Dao
interface GameEventHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(gameEventHistoryResponse: GameEventHistoryResponse)

    @Delete
    fun delete(gameEventHistoryResponse: GameEventHistoryResponse)

    @Query("select * from GameEventHistory where id=1")
    fun getAllAsLiveData(): LiveData<GameEventHistoryResponse>

    /**
     * Synchronous read that returns null when no row with id 1 exists.
     */
    @Query("select * from GameEventHistory where id=1")
    fun getAll(): GameEventHistoryResponse?
}
