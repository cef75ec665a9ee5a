/*
 * Caches YoutubeMoreResponse rows in gl_youtube_more. Reads by package_name alone return a list,
 * while reads by package_name plus request_key return at most one row, either synchronously or as
 * LiveData. Insert replaces on conflict, and update and delete work by primary key.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.YoutubeMoreResponse

@Dao
interface YoutubeMoreDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(youtubeMoreResponse: YoutubeMoreResponse)

    /**
     * Changes only an existing row matched by primary key; insert, by contrast, adds the row or
     * replaces it.
     */
    @Update
    fun update(youtubeMoreResponse: YoutubeMoreResponse)

    @Delete
    fun delete(youtubeMoreResponse: YoutubeMoreResponse)

    @Query("SELECT * FROM gl_youtube_more")
    fun getAll(): List<YoutubeMoreResponse>

    /**
     * Returns an empty list when the package has no rows.
     */
    @Query("SELECT * FROM gl_youtube_more WHERE package_name = :packageName")
    fun get(packageName: String): List<YoutubeMoreResponse>

    /**
     * LIMIT 1 picks one row even if several share both keys; returns null when none does.
     */
    @Query("SELECT * FROM gl_youtube_more WHERE package_name = :packageName AND request_key = :requestKey LIMIT 1")
    fun get(packageName: String, requestKey: String): YoutubeMoreResponse?

    @Query("SELECT * FROM gl_youtube_more WHERE package_name = :packageName AND request_key = :requestKey LIMIT 1")
    fun getAsLiveData(packageName: String, requestKey: String): LiveData<YoutubeMoreResponse?>
}
