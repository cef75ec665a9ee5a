/*
 * Stores ReleasedPpsResponse in released_pps and reads it back as one nullable object, either
 * synchronously or as LiveData. deleteAll empties the table.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedPpsResponse

@Dao
interface ReleasedPpsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(releasedPpsResponse: ReleasedPpsResponse)

    @Query("DELETE FROM released_pps")
    fun deleteAll()

    /**
     * Returns the first row of the table, or null when the table is empty.
     */
    @Query("SELECT * FROM released_pps")
    fun getAll(): ReleasedPpsResponse?

    @Query("SELECT * FROM released_pps")
    fun getAllAsLiveData(): LiveData<ReleasedPpsResponse?>
}
