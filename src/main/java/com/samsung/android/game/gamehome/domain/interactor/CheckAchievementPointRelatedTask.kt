/*
 * Checks achievements for a list of event params on the IO thread and publishes the checked items
 * as a success Resource through liveData. Koin injects the two repositories and the setting
 * provider, and all three are handed to one CheckAchievementItems instance. doTask returns at
 * once, and the result reaches observers later.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.AchievementItem
import com.samsung.android.game.gamehome.data.repository.achievement.AchievementItemRepository
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.domain.subclass.achievement.AchievementEventParam
import com.samsung.android.game.gamehome.domain.subclass.achievement.CheckAchievementItems
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CheckAchievementPointRelatedTask(achieveParamList: List<AchievementEventParam>?) :
    UseCase<Resource<List<AchievementItem>>, List<AchievementEventParam>>(achieveParamList), KoinComponent {
    private val achievementItemRepository by inject<AchievementItemRepository>()
    private val settingProvider by inject<GameLauncherSettingProvider>()
    private val gameItemRepository by inject<GameItemRepository>()

    /**
     * Lazy, so the injected dependencies are resolved the first time a check runs inside the
     * onIoThread block.
     */
    private val checkAchievementItems by lazy {
        CheckAchievementItems(
            gameItemRepository,
            achievementItemRepository,
            settingProvider
        )
    }

    override fun doTask(eventValue: List<AchievementEventParam>): LiveData<Resource<List<AchievementItem>>> {
        onIoThread {
            val list = checkAchievementItems.checkItemListWithParam(eventValue)
            // postValue is used because this runs off the main thread, where setValue would throw.
            liveData.postValue(Resource.success(list))
        }
        // This is returned before the background check finishes, so observers receive nothing
        // until the post above lands.
        return liveData
    }
}
