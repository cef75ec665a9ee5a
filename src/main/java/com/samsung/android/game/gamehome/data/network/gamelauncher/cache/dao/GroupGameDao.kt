/*
 * Stores GroupInfo rows in group_game and looks them up by the pair of type and id, either
 * synchronously or as LiveData.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo

@Dao
interface GroupGameDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(group: GroupInfo)

    @Delete
    fun delete(groupInfo: GroupInfo)

    @Query("SELECT * FROM group_game")
    fun getAll(): List<GroupInfo>

    /**
     * There is no LIMIT here, so when several rows match, Room keeps the first row the query
     * returns; returns null when none matches.
     */
    @Query("SELECT * FROM group_game WHERE type = :type AND id = :id")
    fun get(type: String, id: String): GroupInfo?

    @Query("SELECT * FROM group_game WHERE type = :type AND id = :id LIMIT 1")
    fun getAsLiveData(type: String, id: String): LiveData<GroupInfo?>
}
