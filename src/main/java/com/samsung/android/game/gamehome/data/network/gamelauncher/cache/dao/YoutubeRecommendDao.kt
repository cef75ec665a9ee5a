/*
 * Caches YoutubeRecommendResponse rows in gl_youtube_recommend and reads at most one row per
 * package_name, either synchronously or as LiveData. It also has a replacing insert, an update and
 * a delete.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.YoutubeRecommendResponse

@Dao
interface YoutubeRecommendDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(youtubeRecommendResponse: YoutubeRecommendResponse)

    /**
     * Update and delete match on the primary key and leave the table unchanged if no row matches.
     */
    @Update
    fun update(youtubeRecommendResponse: YoutubeRecommendResponse)

    @Delete
    fun delete(youtubeRecommendResponse: YoutubeRecommendResponse)

    @Query("SELECT * FROM gl_youtube_recommend")
    fun getAll(): List<YoutubeRecommendResponse>

    /**
     * LIMIT 1 returns a single row even if several share the package name; returns null when none
     * does.
     */
    @Query("SELECT * FROM gl_youtube_recommend WHERE package_name = :packageName LIMIT 1")
    fun get(packageName: String): YoutubeRecommendResponse?

    @Query("SELECT * FROM gl_youtube_recommend WHERE package_name = :packageName LIMIT 1")
    fun getAsLiveData(packageName: String): LiveData<YoutubeRecommendResponse?>
}
