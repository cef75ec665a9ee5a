/*
 * Declares the repository contract for gamification mission items: the shared item operations from
 * BaseItemRepository, plus two lookups filtered by user id.
 */
package com.samsung.android.game.gamehome.data.repository.gamificationmission

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.db.entity.GamificationMissionItem
import com.samsung.android.game.gamehome.data.repository.BaseItemRepository

interface GamificationMissionItemRepository : BaseItemRepository<GamificationMissionItem> {

    fun getListByUserId(userId: String): List<GamificationMissionItem>
    /**
     * Same filter as getListByUserId, but returned as an observable LiveData holder instead of a
     * one-off list.
     */
    fun getListByUserIdAsLiveData(userId: String): LiveData<List<GamificationMissionItem>>
}
