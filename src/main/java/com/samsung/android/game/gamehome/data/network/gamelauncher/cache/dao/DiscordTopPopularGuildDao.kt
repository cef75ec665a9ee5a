/*
 * Holds TopGuilds rows in discord_top_popular_guilds. deleteAll empties the table and insert
 * replaces conflicting rows, and observers of getAllAsLiveData see each such change.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.TopGuilds

@Dao
interface DiscordTopPopularGuildDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(gameInfoList: List<TopGuilds>)

    @Query("DELETE FROM discord_top_popular_guilds")
    fun deleteAll()

    @Query("SELECT * FROM discord_top_popular_guilds")
    fun getAllAsLiveData(): LiveData<List<TopGuilds>>
}
