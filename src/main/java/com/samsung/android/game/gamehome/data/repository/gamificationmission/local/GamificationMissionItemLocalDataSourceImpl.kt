/*
 * Backs the gamification mission local source with the DAO taken from the app database, forwarding
 * each operation one-to-one. The DAO is fetched once at construction and reused for all calls, and
 * the database handle itself is not kept. Single-item and list methods map to separate DAO calls,
 * such as insert and insertList.
 */
package com.samsung.android.game.gamehome.data.repository.gamificationmission.local

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.db.AppDatabase
import com.samsung.android.game.gamehome.data.db.entity.GamificationMissionItem

class GamificationMissionItemLocalDataSourceImpl constructor(
    db: AppDatabase
) : GamificationMissionItemLocalDataSource {

    /**
     * Resolved once per instance; every method below relies on it.
     */
    private val dao = db.gamificationMissionItemDao()

    override fun insert(item: GamificationMissionItem) {
        dao.insert(item)
    }

    override fun insertList(itemList: List<GamificationMissionItem>) {
        dao.insertList(itemList)
    }

    override fun getList(): List<GamificationMissionItem> {
        return dao.getList()
    }

    override fun getListAsLiveData(): LiveData<List<GamificationMissionItem>> {
        return dao.getListAsLiveData()
    }

    override fun getListByUserId(userId: String): List<GamificationMissionItem> {
        return dao.getListByUserId(userId)
    }

    override fun getListByUserIdAsLiveData(userId: String): LiveData<List<GamificationMissionItem>> {
        return dao.getListByUserIdAsLiveData(userId)
    }

    override fun update(item: GamificationMissionItem) {
        dao.update(item)
    }

    override fun updateList(itemList: List<GamificationMissionItem>) {
        dao.updateList(itemList)
    }

    override fun delete(item: GamificationMissionItem) {
        dao.delete(item)
    }

    override fun deleteList(itemList: List<GamificationMissionItem>) {
        dao.deleteList(itemList)
    }
}
