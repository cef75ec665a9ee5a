/*
 * Implements the gamification mission repository by passing every call straight to the injected
 * local data source, with no caching, mapping or extra checks. Reads, writes and the user-id
 * lookups all end in that one source, so any validation, threading or error handling lives below
 * this class. The single-item and list overloads of insert, update and delete each forward their
 * argument unchanged.
 */
package com.samsung.android.game.gamehome.data.repository.gamificationmission

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.db.entity.GamificationMissionItem
import com.samsung.android.game.gamehome.data.repository.gamificationmission.local.GamificationMissionItemLocalDataSource

/**
 * The local source is the only dependency, so swapping it changes where every operation lands.
 */
class GamificationMissionItemRepositoryImpl constructor(
    private val local: GamificationMissionItemLocalDataSource,
) : GamificationMissionItemRepository {

    override fun insert(item: GamificationMissionItem) {
        local.insert(item)
    }

    override fun insert(itemList: List<GamificationMissionItem>) {
        local.insert(itemList)
    }

    override fun getList(): List<GamificationMissionItem> {
        return local.getList()
    }

    override fun getListAsLiveData(): LiveData<List<GamificationMissionItem>?> {
        return local.getListAsLiveData()
    }

    override fun getListByUserId(userId: String): List<GamificationMissionItem> {
        return local.getListByUserId(userId)
    }

    override fun getListByUserIdAsLiveData(userId: String): LiveData<List<GamificationMissionItem>> {
        return local.getListByUserIdAsLiveData(userId)
    }

    override fun update(item: GamificationMissionItem) {
        local.update(item)
    }

    override fun update(itemList: List<GamificationMissionItem>) {
        local.update(itemList)
    }

    override fun delete(item: GamificationMissionItem) {
        local.delete(item)
    }

    override fun delete(itemList: List<GamificationMissionItem>) {
        local.delete(itemList)
    }
}
