/*
 * Implements the achievement repository by forwarding every call unchanged to an
 * AchievementItemLocalDataSource, which in turn wraps the database DAO. The repository adds no
 * caching, threading or validation of its own.
 */
package com.samsung.android.game.gamehome.data.repository.achievement

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.AchievementItem
import com.samsung.android.game.gamehome.data.repository.achievement.local.AchievementItemLocalDataSource

/**
 * local is the only dependency and the sole source of data, so substituting another
 * implementation, for example in tests, changes the behaviour of every method.
 */
class AchievementItemRepositoryImpl(private val local: AchievementItemLocalDataSource) :
    AchievementItemRepository {

    override fun insert(item: AchievementItem) = local.insert(item)

    override fun insert(itemList: List<AchievementItem>) = local.insert(itemList)

    override fun getList(): List<AchievementItem> = local.getList()

    override fun getListAsLiveData(): LiveData<List<AchievementItem>?> = local.getListAsLiveData()

    override fun getListByUserId(userId: String): List<AchievementItem> =
        local.getListByUserId(userId)

    /**
     * Hands back the data source's own LiveData object rather than a copy or a transformed stream.
     */
    override fun getListByUserIdAsLiveData(userId: String): LiveData<List<AchievementItem>?> =
        local.getListByUserIdAsLiveData(userId)

    override fun update(item: AchievementItem) = local.update(item)

    override fun update(itemList: List<AchievementItem>) = local.update(itemList)

    override fun delete(item: AchievementItem) = local.delete(item)

    override fun delete(itemList: List<AchievementItem>) = local.delete(itemList)

}
