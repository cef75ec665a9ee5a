/*
 * Checks whether one achievement mission, given by its id, has just been completed for the
 * signed-in account and, if so, records it. Account and badge lookups fail fast on the calling
 * thread. The repository read, the checks and the update run inside onIoThread, so those results
 * are posted to liveData. Success carries the mission id paired with whether the whole badge is
 * now complete.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.repository.achievement.AchievementItemRepository
import com.samsung.android.game.gamehome.domain.subclass.achievement.AchievementSuccessConditionChecker
import com.samsung.android.game.gamehome.model.AchievementBadgeInfo
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource

import org.koin.core.component.inject

class CheckSuccessAchievementMissionTask(missionId: String? = null) :
    UseCase<Resource<Pair<String, Boolean>>, String>(missionId) {

    override fun doTask(eventValue: String): LiveData<Resource<Pair<String, Boolean>>> {

        val userId = saSettingProvider.guid
        // An empty guid means no account is signed in, so there is no user whose items could be
        // looked up.
        if (userId.isEmpty()) {
            setResult(Resource.error(ErrorType.NOT_SUPPORTED_STATE))
            return liveData
        }

        val badgeId = AchievementBadgeInfo.getBadgeIdByMissionId(eventValue)
        if (badgeId == null) {
            setResult(Resource.error(ErrorType.WRONG_PARAM))
            return liveData
        }

        onIoThread {
            val item = achievementItemRepository.getListByUserId(userId)
                .firstOrNull { it.badgeId == badgeId }

            // A missing badge item, or one whose missions are all done, gives NO_ITEMS, so a
            // finished badge is never updated again.
            if (item == null || item.isAllMissionSuccess()) {
                postResult(Resource.error(ErrorType.NO_ITEMS))
                return@onIoThread
            }

            val missionItem = item.getMissionItem(eventValue)
            if (missionItem == null) {
                postResult(Resource.error(ErrorType.NO_ITEMS))
                return@onIoThread
            }

            // Only a mission currently in progress can be completed, and any other state reports
            // ALREADY_EXISTS.
            if (!missionItem.isInProgress()) {
                postResult(Resource.error(ErrorType.ALREADY_EXISTS))
                return@onIoThread
            }

            // When the condition is not met nothing is posted, so observers get no new value for
            // this event.
            if (AchievementSuccessConditionChecker.isSuccess(eventValue).not()) {
                return@onIoThread
            }

            // The mission is marked done before trySetInProgressNextMission and
            // isAllMissionSuccess run, so completing the last mission makes allSuccess true and
            // marks the badge itself successful.
            missionItem.setSuccess()
            item.updateMissionSuccessTime()
            item.setNewRead()
            item.trySetInProgressNextMission()

            val allSuccess = item.isAllMissionSuccess()
            if (allSuccess) {
                item.setSuccess()
            }

            // The item is saved once, only after all changes, and the result is posted after the
            // save.
            achievementItemRepository.update(item)
            postResult(Resource.success(eventValue to allSuccess))
        }

        return liveData
    }

    private val achievementItemRepository: AchievementItemRepository by inject()
    private val saSettingProvider: SamsungAccountSettingProvider by inject()
}
