/*
 * Rechecks the achievement items for a list of ids whenever the icon-hidden, notification-badge or
 * game-mute setting changes. The constructor registers a setting observer that only release
 * unregisters, so every instance must be released. doTask merges the three setting LiveData
 * streams and switch-maps each emission into a fresh check on the IO thread. The result is posted
 * as a success Resource.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.AchievementItem
import com.samsung.android.game.gamehome.data.repository.achievement.AchievementItemRepository
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.domain.subclass.achievement.CheckAchievementItems
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.extension.combineLatestWith
import com.samsung.android.game.gamehome.utility.extension.distinctUntilChanged
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CheckAchievementSettingRelatedTask @JvmOverloads constructor(achieveIdList: List<String>?) : UseCase<Resource<List<AchievementItem>>, List<String>>(achieveIdList), KoinComponent {
    private val achievementItemRepository by inject<AchievementItemRepository>()
    private val settingProvider by inject<GameLauncherSettingProvider>()
    private val gameItemRepository by inject<GameItemRepository>()

    /**
     * This block must stay below the settingProvider declaration, because property initializers
     * and init blocks run in source order.
     */
    init {
        settingProvider.registerSettingObserver()
    }

    private val checkAchievementItems by lazy { CheckAchievementItems(gameItemRepository, achievementItemRepository, settingProvider) }
    override fun doTask(eventValue: List<String>): LiveData<Resource<List<AchievementItem>>> {
        // The nested combine pairs icon-hidden with a (badge, mute) pair. distinctUntilChanged on
        // each stream keeps a repeated equal value from starting another check. The lambda ignores
        // the combined setting values and uses paramList as the id list.
        return settingProvider.isGameIconHiddenAsLiveData().distinctUntilChanged().combineLatestWith(
            settingProvider.getGameNotificationBadgeEnabledAsLiveData().distinctUntilChanged()
                .combineLatestWith(
                    settingProvider.getGameMuteOnAsLiveData().distinctUntilChanged()
                )
        ).createSwitchMap { _, paramList ->
            onIoThread {
                val list = checkAchievementItems.checkItemList(paramList)
                liveData.postValue(Resource.success(list))
            }
        }
    }

    override fun release() {
        // The observer is removed before the base release runs, balancing the registration in
        // init.
        settingProvider.unregisterSettingObserver()
        super.release()
    }
}
