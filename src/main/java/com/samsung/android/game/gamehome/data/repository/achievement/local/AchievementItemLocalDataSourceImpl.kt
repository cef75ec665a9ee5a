/*
 * Backs the achievement data source with the AchievementItemDao taken from AppDatabase. Every
 * method passes its arguments straight to the matching DAO call and returns that result, so query
 * behaviour, threading requirements and conflict handling are whatever the DAO defines.
 */
package com.samsung.android.game.gamehome.data.repository.achievement.local

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.app.AppDatabase
import com.samsung.android.game.gamehome.data.db.dao.AchievementItemDao
import com.samsung.android.game.gamehome.data.db.entity.AchievementItem

class AchievementItemLocalDataSourceImpl(db: AppDatabase) : AchievementItemLocalDataSource {
    /**
     * The DAO is fetched once at construction and reused for all calls, so the database must
     * already exist when this object is created.
     */
    private val dao: AchievementItemDao = db.achievementItemDao()

    override fun insert(item: AchievementItem) = dao.insert(item)

    override fun insert(itemList: List<AchievementItem>) = dao.insert(itemList)

    override fun getList(): List<AchievementItem> = dao.getList()

    override fun getListAsLiveData(): LiveData<List<AchievementItem>?> = dao.getListAsLiveData()

    override fun getListByUserId(userId: String): List<AchievementItem> = dao.getListByUserId(userId)

    override fun getListByUserIdAsLiveData(userId: String): LiveData<List<AchievementItem>?> =
        dao.getListByUserIdAsLiveData(userId)

    override fun update(item: AchievementItem) = dao.update(item)

    override fun update(itemList: List<AchievementItem>) = dao.update(itemList)

    override fun delete(item: AchievementItem) = dao.delete(item)

    override fun delete(itemList: List<AchievementItem>) = dao.delete(itemList)

}
