/*
 * Tracks ViewedVideo rows in viewed_videos by videoId and packageName. All of its reads are
 * synchronous; none return LiveData.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.game.gamehome.data.network.gamelauncher.model.ViewedVideo

@Dao
interface ViewedVideoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(viewedVideo: ViewedVideo)

    /**
     * Deletes each listed entity by its primary key, and skips entities with no matching row.
     */
    @Delete
    fun delete(viewedVideoList: List<ViewedVideo>)

    @Query("DELETE FROM viewed_videos WHERE videoId = :videoId")
    fun delete(videoId: String)

    @Query("SELECT * FROM viewed_videos WHERE videoId = :videoId")
    fun get(videoId: String): ViewedVideo?

    @Query("SELECT * FROM viewed_videos")
    fun getAll(): List<ViewedVideo>

    /**
     * Returns the video ids of one package, oldest first. For example, timestamps 30, 10 and 20
     * come back in the order 10, 20, 30.
     */
    @Query("SELECT videoId FROM viewed_videos WHERE packageName = :packageName ORDER BY timestamp ASC")
    fun getVideoIdList(packageName: String): List<String>
}
