/*
 * Opens the next achievement badge for the signed-in account when nothing blocks it. doTask
 * re-runs its check each time the account guid LiveData emits. An empty guid reports a sign-out
 * error at once. Otherwise the user's stored badges are read on an IO thread and checked in a
 * fixed order, and the first failing check posts its error. The settings observer registered at
 * construction is unregistered only in onRelease, so onRelease must be called to stop observing.
 */
package com.samsung.android.game.gamehome.domain.interactor

import org.koin.core.component.inject
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.repository.achievement.AchievementItemRepository
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.TimeUtil
import com.samsung.android.game.gamehome.utility.resource.AccountErrorType
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource

class CheckConditionToOpenAchievementBadgeTask(
    initValue: Unit? = null
) : UseCase<Resource<Unit>, Unit>(initValue) {

    private val achievementItemRepository: AchievementItemRepository by inject()
    private val saSettingProvider: SamsungAccountSettingProvider by inject()

    init {
        saSettingProvider.registerSettingObserver()
    }

    override fun doTask(eventValue: Unit): LiveData<Resource<Unit>> =
        createSwitchMap(saSettingProvider.guidAsLiveData) { userId, _ ->
            if (userId.isEmpty()) {
                // The sign-out error is set without touching the repository; results from inside
                // onIoThread go through postResult instead.
                setResult(Resource.error(AccountErrorType.SIGN_OUT_STATUS))
            } else {
                onIoThread {
                    val list = achievementItemRepository.getListByUserId(userId)
                    if (list.isEmpty()) {
                        postResult(Resource.error(ErrorType.NO_ITEMS))
                        return@onIoThread
                    }

                    // Only one badge may be in progress at a time, so any in-progress badge blocks
                    // opening another.
                    if (list.any { it.isInProgress() }) {
                        GLog.d("have inProgress badge")
                        postResult(Resource.error(ErrorType.NOT_SUPPORTED_STATE))
                        return@onIoThread
                    }

                    // A new badge opens only after the cool time since the latest success
                    val lastSuccessItem = list.maxBy { it.successTime }
                    val lastSuccessTime = lastSuccessItem?.successTime
                    // When no success time is found, the cool-time check is skipped and the next
                    // badge may open.
                    if (lastSuccessTime != null && TimeUtil.isIn7Days(lastSuccessTime)) {
                        GLog.d("next achievement in-coolTime")
                        postResult(Resource.error(ErrorType.NOT_SUPPORTED_STATE))
                        return@onIoThread
                    }

                    // The first locked item in repository order is the one opened, so that order
                    // decides the badge sequence.
                    val nextItem = list.firstOrNull { it.isLocked() }
                    if (nextItem == null) {
                        GLog.d("there is no next item")
                        postResult(Resource.error(ErrorType.NO_ITEMS))
                        return@onIoThread
                    }

                    nextItem.setInProgress()
                    nextItem.setNewRead()
                    // getOrNull lets a badge with no missions open without error; only its first
                    // mission is started.
                    nextItem.missionItemList.getOrNull(0)?.setInProgress()
                    // The badge and mission state changes above are persisted together by this
                    // single update.
                    achievementItemRepository.update(nextItem)

                    postResult(Resource.success(Unit))
                }
            }
        }

    override fun onRelease() {
        super.onRelease()
        saSettingProvider.unregisterSettingObserver()
    }
}
