/*
 * Keeps the gamification summary as one cached row with id 1. Inserts replace it by primary key,
 * it can be read as LiveData or synchronously, and deleteAll clears the whole table.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.GetSummaryResponse

@Dao
interface GamificationSummaryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(summaryResponse: GetSummaryResponse)

    @Query("select * from GamificationSummary where id=1")
    fun getAllAsLiveData(): LiveData<GetSummaryResponse?>

    /**
     * Synchronous read that returns null when the table has no row with id 1.
     */
    @Query("select * from GamificationSummary where id=1")
    fun getAll(): GetSummaryResponse?

    @Query("delete from GamificationSummary")
    fun deleteAll()
}
