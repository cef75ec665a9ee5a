/*
 * Stores DetailGroupGameResponse rows in the DetailGroup table and reads them back. Reads return
 * either every row at once, synchronously, or one row per package name as LiveData.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.DetailGroupGameResponse

@Dao
interface DetailGroupGameDao {

    /**
     * REPLACE makes a second insert with the same primary key overwrite the cached row instead of
     * throwing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(detailGroupGameResponse: DetailGroupGameResponse)

    @Delete
    fun delete(detailGroupGameResponse: DetailGroupGameResponse)

    /**
     * Runs on the calling thread and returns an empty list when nothing is cached.
     */
    @Query("SELECT * FROM DetailGroup")
    fun getAll(): List<DetailGroupGameResponse>

    /**
     * The argument is compared with packageName. Emits null until a matching row is cached.
     */
    @Query("SELECT * FROM DetailGroup WHERE packageName = :packageName LIMIT 1")
    fun getAsLiveData(packageName: String): LiveData<DetailGroupGameResponse?>
}
