/*
 * Streams the achievement items of the signed-in account. It combines the account guid LiveData
 * with the repository's full item list, and each time either one changes it filters the list by
 * guid. An empty guid reports SIGN_OUT_STATUS instead. The settings observer registered in init is
 * removed in onRelease.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.db.entity.AchievementItem
import com.samsung.android.game.gamehome.data.repository.achievement.AchievementItemRepository
import com.samsung.android.game.gamehome.utility.extension.combineLatestWith
import com.samsung.android.game.gamehome.utility.resource.AccountErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource

import org.koin.core.component.inject

class GetAchievementItemListTask(initValue: Unit? = null) :
    UseCase<Resource<List<AchievementItem>>, Unit>(initValue) {

    override fun doTask(eventValue: Unit): LiveData<Resource<List<AchievementItem>>> {
        return createSwitchMap(saSettingProvider.guidAsLiveData.combineLatestWith(achievementItemRepository.getListAsLiveData())) { triggerData, _ ->
            val userId = triggerData.first

            if (userId.isEmpty()) {
                postResult(Resource.error(AccountErrorType.SIGN_OUT_STATUS))
                return@createSwitchMap
            }

            // A null list counts as empty, so a signed-in user with no stored items gets success
            // with an empty list. Items stored for two users yield only those whose userId equals
            // the current guid.
            val list = triggerData.second.orEmpty().filter { it.userId == userId }
            postResult(Resource.success(list))
        }
    }

    override fun onRelease() {
        super.onRelease()
        // Undoes the registration made in init, so the provider stops feeding guidAsLiveData for
        // this task.
        saSettingProvider.unregisterSettingObserver()
    }

    private val saSettingProvider: SamsungAccountSettingProvider by inject()

    private val achievementItemRepository: AchievementItemRepository by inject()

    /**
     * Kotlin runs initializers in declaration order, so the delegated properties above already
     * exist when registration runs here.
     */
    init {
        saSettingProvider.registerSettingObserver()
    }
}
