/*
 * Room reads of gamification mission rows, all rows or one user's, each as a plain list or
 * observable LiveData.
 */
package com.samsung.android.game.gamehome.data.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import com.samsung.android.game.gamehome.data.db.entity.GamificationMissionItem

@Dao
interface GamificationMissionItemDao : BaseDao<GamificationMissionItem> {
    @Query("SELECT * FROM $TABLE_GAMIFICATION_MISSION_ITEM")
    fun getList(): List<GamificationMissionItem>

    /**
     * Room re-runs LiveData variants and emits again whenever this table changes.
     */
    @Query("SELECT * FROM $TABLE_GAMIFICATION_MISSION_ITEM")
    fun getListAsLiveData(): LiveData<List<GamificationMissionItem>>

    /**
     * userId must match exactly; an id with no rows yields an empty list.
     */
    @Query("SELECT * FROM $TABLE_GAMIFICATION_MISSION_ITEM where userId==:userId")
    fun getListByUserId(userId: String): List<GamificationMissionItem>

    @Query("SELECT * FROM $TABLE_GAMIFICATION_MISSION_ITEM where userId==:userId")
    fun getListByUserIdAsLiveData(userId: String): LiveData<List<GamificationMissionItem>>
}
