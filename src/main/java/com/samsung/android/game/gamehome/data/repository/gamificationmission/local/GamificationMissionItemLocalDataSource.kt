/*
 * Defines the local storage contract for gamification mission items, adding user-id filtered list
 * queries to the shared local data source operations.
 */
package com.samsung.android.game.gamehome.data.repository.gamificationmission.local

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.db.entity.GamificationMissionItem
import com.samsung.android.game.gamehome.data.repository.BaseLocalDataSource

interface GamificationMissionItemLocalDataSource : BaseLocalDataSource<GamificationMissionItem> {

    fun getListByUserId(userId: String): List<GamificationMissionItem>
    fun getListByUserIdAsLiveData(userId: String): LiveData<List<GamificationMissionItem>>
}
