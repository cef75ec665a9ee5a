/*
 * Runs a one-off achievement check for a single fixed id and publishes the checked items as a
 * success resource. Its dependencies come lazily from the Koin root scope and are wrapped in one
 * CheckAchievementItems, as in the list-driven task. Here doTask ignores its Unit argument, starts
 * the check on the IO thread and returns liveData at once.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.db.entity.AchievementItem
import com.samsung.android.game.gamehome.data.repository.achievement.AchievementItemRepository
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.domain.subclass.achievement.CheckAchievementItems
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.resource.Resource

class CheckAchievementPlayTimeRelatedTask(initValue: Unit? = null) :
    UseCase<Resource<List<AchievementItem>>, Unit>(initValue) {

    private val rootScope = getKoin()

    private val gameItemRepository: GameItemRepository by lazy {
        rootScope.get()
    }

    private val achievementItemRepository: AchievementItemRepository by lazy {
        rootScope.get()
    }

    private val settingProvider: GameLauncherSettingProvider by lazy {
        rootScope.get()
    }

    private val checkAchievementItems: CheckAchievementItems by lazy {
        CheckAchievementItems(
            gameItemRepository,
            achievementItemRepository,
            settingProvider
        )
    }

    override fun doTask(eventValue: Unit): LiveData<Resource<List<AchievementItem>>> {
        onIoThread {
            // The id list is fixed in code rather than taken from eventValue, so every call checks
            // the same single achievement.
            val list = checkAchievementItems.checkItemList(listOf("C"))
            liveData.postValue(Resource.success(list))
        }
        // Returned before the background check finishes, so observers keep whatever liveData
        // already held until postValue delivers the result.
        return liveData
    }
}
