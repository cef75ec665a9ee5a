/*
 * Works on the achievement items of the account GUID: it opens the first locked item, or, when
 * eventValue is true, first moves the in-progress item to its next mission. All repository work
 * runs on the IO thread, and each path posts exactly one Resource to the returned liveData. The
 * error paths post NO_ITEMS for an empty list or when no item is locked, and NOT_SUPPORTED_STATE
 * when an item is already in progress and eventValue is false.
 */
package com.samsung.android.game.gamehome.ui.test.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.db.entity.AchievementItem
import com.samsung.android.game.gamehome.data.repository.achievement.AchievementItemRepository
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

/**
 * Opens the next locked achievement item. With [eventValue] set, the achievement in progress
 * is first moved on to its next mission, or completed when it has none left.
 */
class OpenNextAchievementMissionItemTask @JvmOverloads constructor(forceNextOpen: Boolean? = null)
    : UseCase<Resource<Unit>, Boolean>(forceNextOpen) {

    /**
     * Koin injection is lazy, so both are resolved on first use inside the IO block.
     */
    private val achievementItemRepository: AchievementItemRepository by inject()
    private val saSettingProvider: SamsungAccountSettingProvider by inject()

    override fun doTask(eventValue: Boolean) = liveData.also {
        onIoThread {
            val userId = saSettingProvider.getGuid()
            val achievementItems = achievementItemRepository.getListByUserId(userId)
            if (achievementItems.isEmpty()) {
                postResult(Resource.error(ErrorType.NO_ITEMS))
                return@onIoThread
            }

            if (eventValue) {
                // Only the first in-progress item is handled; the mission it is on is marked
                // successful first.
                achievementItems.find { it.isInProgress() }?.also {
                    it.inProgressMissionItem?.also { missionItem ->
                        missionItem.setSuccess()
                        it.updateMissionSuccessTime()
                    }
                    if (!it.trySetInProgressNextMission()) {
                        it.setSuccess()
                        // This leaves only the also block, so the finished item falls through to
                        // opening the next locked item and is saved with the list there.
                        return@also
                    }
                    it.setNewRead()
                    it.updateMissionSuccessTime()
                    // Only this item is saved on this path, because the return below skips the
                    // locked-item step.
                    achievementItemRepository.update(it)
                    postResult(Resource.success(Unit))
                    return@onIoThread
                }
            } else if (achievementItems.any { it.isInProgress() }) {
                GLog.d("have inProgress badge")
                postResult(Resource.error(ErrorType.NOT_SUPPORTED_STATE))
                return@onIoThread
            }
            // The first locked item in the repository's list order is the one that gets opened.
            val nextItem = achievementItems.find { it.isLocked() }

            if (nextItem == null) {
                GLog.d("there is no next item")
                postResult(Resource.error(ErrorType.NO_ITEMS))
                return@onIoThread
            }

            nextItem.setInProgress()
            nextItem.setNewRead()
            // getOrNull lets an item with no missions still be set in progress, just without an
            // active mission.
            nextItem.missionItemList.getOrNull(0)?.apply {
                setInProgress()
            }
            // Saves the whole list, which also holds any item that was completed above.
            achievementItemRepository.update(achievementItems)
            postResult(Resource.success(Unit))
        }
    }
}
