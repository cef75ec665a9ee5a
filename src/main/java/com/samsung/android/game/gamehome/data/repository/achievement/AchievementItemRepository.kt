/*
 * Extends the generic repository for AchievementItem with two reads filtered by a user id string,
 * one returning a list directly and one returning LiveData.
 */
package com.samsung.android.game.gamehome.data.repository.achievement

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.AchievementItem
import com.samsung.android.game.gamehome.data.repository.BaseItemRepository

interface AchievementItemRepository : BaseItemRepository<AchievementItem> {
    fun getListByUserId(userId: String): List<AchievementItem>
    fun getListByUserIdAsLiveData(userId: String): LiveData<List<AchievementItem>?>
}
