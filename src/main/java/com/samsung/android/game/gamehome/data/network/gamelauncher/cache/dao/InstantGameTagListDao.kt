/*
 * Keeps InstantGameTagListResponse in InstantGameTags and reads it back as one object, either
 * synchronously or as LiveData. deleteAll clears every row.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameTagListResponse

@Dao
interface InstantGameTagListDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(instantGameTagListResponse: InstantGameTagListResponse)

    @Query("DELETE FROM InstantGameTags")
    fun deleteAll()

    /**
     * This whole-table select maps to one nullable object, so it yields the first row, or null
     * when the table is empty.
     */
    @Query("SELECT * FROM InstantGameTags")
    fun getAll(): InstantGameTagListResponse?

    @Query("SELECT * FROM InstantGameTags")
    fun getAllAsLiveData(): LiveData<InstantGameTagListResponse?>
}
