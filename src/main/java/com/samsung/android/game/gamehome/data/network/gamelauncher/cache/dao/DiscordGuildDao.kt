/*
 * Caches Guild rows in discord_guilds. It inserts lists with replacement, updates or deletes
 * single rows by primary key, and observes the rows whose package_name is in a given list.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.Guild

@Dao
interface DiscordGuildDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(gameInfoList: List<Guild>)

    /**
     * Update and delete match on the entity's primary key and change nothing when no row matches.
     */
    @Update
    fun update(gameInfo: Guild)

    @Delete
    fun delete(gameInfo: Guild)

    @Query("SELECT * FROM discord_guilds")
    fun getAll(): List<Guild>

    @Query("SELECT * FROM discord_guilds WHERE package_name IN (:packageNameList)")
    fun getAsLiveData(packageNameList: List<String>): LiveData<List<Guild>>
}
