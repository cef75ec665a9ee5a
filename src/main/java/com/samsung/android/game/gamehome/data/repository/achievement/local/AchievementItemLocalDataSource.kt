/*
 * Data-source counterpart of AchievementItemRepository, with the same generic operations and the
 * same two user-id reads, so the repository can forward calls one to one.
 */
package com.samsung.android.game.gamehome.data.repository.achievement.local

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.AchievementItem
import com.samsung.android.game.gamehome.data.repository.BaseLocalDataSource

interface AchievementItemLocalDataSource : BaseLocalDataSource<AchievementItem> {
    fun getListByUserId(userId: String): List<AchievementItem>
    fun getListByUserIdAsLiveData(userId: String): LiveData<List<AchievementItem>?>
}
