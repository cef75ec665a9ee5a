/*
 * Makes sure the signed-in account has an achievement item for every badge in
 * AchievementBadgeInfo.badges, creating one with one mission entry per mission id for any badge
 * the user lacks. The block passed to createSwitchMap gets the account guid from the settings
 * provider. An empty guid posts a sign-out error; otherwise the work runs on the IO thread and
 * posts success or ALREADY_EXISTS. The settings observer is registered in init and unregistered in
 * onRelease, so it stays active for the task's whole lifetime.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.db.entity.AchievementItem
import com.samsung.android.game.gamehome.data.repository.achievement.AchievementItemRepository
import com.samsung.android.game.gamehome.model.AchievementBadgeInfo
import com.samsung.android.game.gamehome.utility.resource.AccountErrorType
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource

import org.koin.core.component.inject

class AddAchievementItemToLoginUserTask(
    initValue: Unit? = null
) : UseCase<Resource<Unit>, Unit>(initValue) {

    private val achievementItemRepository by inject<AchievementItemRepository>()
    private val saSettingProvider by inject<SamsungAccountSettingProvider>()

    init {
        saSettingProvider.registerSettingObserver()
    }

    override fun doTask(eventValue: Unit): LiveData<Resource<Unit>> {
        return saSettingProvider.guidAsLiveData.createSwitchMap { guid, _ ->
            if (guid.isEmpty()) {
                postResult(Resource.error(AccountErrorType.SIGN_OUT_STATUS))
                return@createSwitchMap
            }
            onIoThread {
                val existedList: Map<String, AchievementItem> =
                    achievementItemRepository.getListByUserId(guid).associateBy { it.badgeId }
                val insertingList = ArrayList<AchievementItem>()

                // Only badges the user has no item for yet get a fresh entry
                AchievementBadgeInfo.badges.forEach {
                    val id = it.badgeId
                    if (!existedList.containsKey(id)) {
                        insertingList.add(
                            AchievementItem(
                                userId = guid,
                                missionItemList = it.missionIds.map { missionId -> AchievementItem.MissionItem(missionId = missionId) }.toMutableList(),
                                badgeId = id
                            )
                        )
                    }
                }

                // Example: with three badges defined and two stored for the user, one item is
                // inserted and success is posted; once all exist, a rerun posts ALREADY_EXISTS
                // instead.
                if (insertingList.isNotEmpty()) {
                    achievementItemRepository.insert(insertingList)
                    postResult(Resource.success(Unit))
                } else {
                    postResult(Resource.error(ErrorType.ALREADY_EXISTS))
                }
            }
        }
    }

    override fun onRelease() {
        // The base release runs before the observer registered in init is removed.
        super.onRelease()
        saSettingProvider.unregisterSettingObserver()
    }
}
