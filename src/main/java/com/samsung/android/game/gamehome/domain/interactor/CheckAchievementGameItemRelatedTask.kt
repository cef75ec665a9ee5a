/*
 * Checks achievements against a list of achievement ids and publishes the checked items as a
 * success resource. The repositories and the setting provider are fetched lazily from the Koin
 * root scope the first time they are used, and one shared CheckAchievementItems is built from
 * them. doTask ties the check to the recent game list LiveData through createSwitchMap, so each
 * new emission runs the check again on the IO thread.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.db.entity.AchievementItem
import com.samsung.android.game.gamehome.data.repository.achievement.AchievementItemRepository
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.domain.subclass.achievement.CheckAchievementItems
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.resource.Resource

class CheckAchievementGameItemRelatedTask @JvmOverloads constructor(
    achieveIdList: List<String>? = null
) : UseCase<Resource<List<AchievementItem>>, List<String>>(achieveIdList) {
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

    /**
     * Reading this first triggers the three lazy lookups above, so the checker and the task share
     * the same repository instances.
     */
    private val checkAchievementItems: CheckAchievementItems by lazy {
        CheckAchievementItems(
            gameItemRepository,
            achievementItemRepository,
            settingProvider
        )
    }

    // Re-checks the given achievements whenever the recent game list changes
    override fun doTask(eventValue: List<String>): LiveData<Resource<List<AchievementItem>>> {
        // The emitted recent-item value is ignored; only paramList decides which achievements are
        // checked, and the emission serves just as the trigger.
        return createSwitchMap(gameItemRepository.getRecentItemListAsLiveData()) { _, paramList ->
            onIoThread {
                val list = checkAchievementItems.checkItemList(paramList)
                // postValue is required here because the result arrives from the IO thread, not
                // the main thread.
                liveData.postValue(Resource.success(list))
            }
        }
    }
}
