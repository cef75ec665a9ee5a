/*
 * Caches the mission response in the GamificationMission table, which only the 18-to-19 migration
 * creates. Reads observe the row with id 1, and deleteAll empties the table.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.GetMissionResponse

@Dao
interface GamificationMissionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(missionResponse: GetMissionResponse)

    /**
     * Emits null while no row with id 1 exists, for example right after deleteAll.
     */
    @Query("select * from GamificationMission where id=1")
    fun getAllAsLiveData(): LiveData<GetMissionResponse?>

    @Query("delete from GamificationMission")
    fun deleteAll()
}
