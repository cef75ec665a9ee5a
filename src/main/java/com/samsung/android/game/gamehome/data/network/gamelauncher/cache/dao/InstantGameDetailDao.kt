/*
 * Caches InstantGameDetail rows in instant_game_detail and reads them by game_id. Reads run either
 * once on the calling thread or as LiveData that refreshes after inserts and deletes.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameDetail

@Dao
interface InstantGameDetailDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(instantGameDetail: InstantGameDetail)

    @Delete
    fun delete(instantGameDetail: InstantGameDetail)

    @Query("SELECT * FROM instant_game_detail")
    fun getAll(): List<InstantGameDetail>

    /**
     * Null when no row has this id; if several do, Room keeps the first row returned.
     */
    @Query("SELECT * FROM instant_game_detail WHERE game_id = :gameId")
    fun get(gameId: String): InstantGameDetail?

    @Query("SELECT * FROM instant_game_detail WHERE game_id = :gameId")
    fun getAsLiveData(gameId: String): LiveData<InstantGameDetail?>
}
