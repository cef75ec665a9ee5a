/*
 * Caches InstantGameVideoResponse rows in InstantGameYoutube. It has a replacing insert, a delete
 * by primary key, a synchronous full read and a LiveData lookup.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameVideoResponse

@Dao
interface InstantGameVideoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(instantGameVideoResponse: InstantGameVideoResponse)

    @Delete
    fun delete(instantGameVideoResponse: InstantGameVideoResponse)

    @Query("SELECT * FROM InstantGameYoutube")
    fun getAll(): List<InstantGameVideoResponse>

    /**
     * Both id and requestKey must match. Emits null until such a row exists, and re-emits after
     * writes to the table.
     */
    @Query("SELECT * FROM InstantGameYoutube WHERE id = :id AND requestKey = :requestKey LIMIT 1")
    fun getAsLiveData(id: String, requestKey: String): LiveData<InstantGameVideoResponse?>
}
