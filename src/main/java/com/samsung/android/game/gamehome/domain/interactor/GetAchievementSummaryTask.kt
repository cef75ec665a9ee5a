/*
 * Publishes an achievement summary for the signed-in account, recomputed whenever the account guid
 * or the achievement list emits. The setting observer is registered at construction and
 * unregistered in onRelease, so guid updates arrive in between. An empty guid yields a sign-out
 * error and no missions for that guid yields a no-items error. Otherwise the summary carries
 * either an in-progress item or the latest success time.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.repository.achievement.AchievementItemRepository
import com.samsung.android.game.gamehome.domain.data.AchievementSummaryData
import com.samsung.android.game.gamehome.utility.extension.combineLatestWith
import com.samsung.android.game.gamehome.utility.resource.AccountErrorType
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

class GetAchievementSummaryTask(
    initValue: Unit? = null
) : UseCase<Resource<AchievementSummaryData>, Unit>(initValue) {

    private val saSettingProvider: SamsungAccountSettingProvider by inject()
    private val achievementItemRepository: AchievementItemRepository by inject()

    init {
        saSettingProvider.registerSettingObserver()
    }

    override fun doTask(eventValue: Unit): LiveData<Resource<AchievementSummaryData>> {
        return saSettingProvider.guidAsLiveData
                .combineLatestWith(achievementItemRepository.getListAsLiveData())
                .createSwitchMap { triggerData, _ ->
                    val guid = triggerData.first
                    val allMissionItems = triggerData.second.orEmpty()

                    if (guid.isEmpty()) {
                        return@createSwitchMap postResult(Resource.error(AccountErrorType.SIGN_OUT_STATUS))
                    }

                    // Only items whose userId equals the current guid count toward the summary.
                    val missionItems = allMissionItems.filter { it.userId == guid }

                    // Return error if it doesn't have any mission item.
                    if (missionItems.isEmpty()) {
                        return@createSwitchMap postResult(Resource.error(ErrorType.NO_ITEMS))
                    }

                    // Takes the first in-progress mission in list order; if it yields no
                    // in-progress item, the completed-summary branch is used instead.
                    val inProgressMission = missionItems.firstOrNull { it.isInProgress() }
                    val inProgressMissionItem = inProgressMission?.getInProgressMissionItem()
                    val achievementSummaryData = if (inProgressMissionItem == null) {
                        // maxBy cannot return null here because missionItems was checked non-empty
                        // above; with success times 40 and 100 the summary holds 100.
                        val latestSuccessTime = missionItems.maxBy { it.successTime }!!.successTime
                        AchievementSummaryData(missionItems, null, latestSuccessTime)
                    } else {
                        AchievementSummaryData(missionItems, inProgressMissionItem, null)
                    }

                    return@createSwitchMap postResult(Resource.success(achievementSummaryData))
                }
    }

    override fun onRelease() {
        super.onRelease()
        // Pairs with the registration in init; without it the setting observer would stay
        // registered after release.
        saSettingProvider.unregisterSettingObserver()
    }
}
