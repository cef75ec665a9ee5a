/*
 * Caches RecentGroupGameResponse rows in recent_group_game. It has a replacing insert, a delete by
 * primary key, a synchronous full read and a LiveData lookup.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.RecentGroupGameResponse

@Dao
interface RecentGroupGameDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(recentGroupGameResponse: RecentGroupGameResponse)

    @Delete
    fun delete(recentGroupGameResponse: RecentGroupGameResponse)

    @Query("SELECT * FROM recent_group_game")
    fun getAll(): List<RecentGroupGameResponse>

    /**
     * The packageName argument is compared with the group_id column. Emits null until a matching
     * row exists.
     */
    @Query("SELECT * FROM recent_group_game WHERE group_id = :packageName LIMIT 1")
    fun getAsLiveData(packageName: String): LiveData<RecentGroupGameResponse?>
}
