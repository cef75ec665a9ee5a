/*
 * Maps the signed-in account's GUID to a Resource<Boolean>, switching to a new source on each GUID
 * change. An empty GUID gives success(false) at once. Any other GUID follows the status LiveData
 * of the LONG_TERM score list, passing on its status and error and taking the flag from
 * isReadBadge. The account setting observer is registered when the task is built and unregistered
 * in onRelease.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.type.UserScoreRefreshType
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

/**
 * Whether the user's scores carry the new badge that ReadUserScoreNewBadgeTask clears; followed while the task lives.
 * Signed out: no badge.
 */
class GetUserScoreNewBadgeTask(initValue: Unit? = null) : UseCase<Resource<Boolean>, Unit>(initValue) {

    private val saSettingProvider: SamsungAccountSettingProvider by inject()
    private val gameLauncherServiceRepository: GameLauncherServiceRepository by inject()

    init {
        // Paired with the unregister call in onRelease, so each task instance registers once and
        // unregisters once.
        saSettingProvider.registerSettingObserver()
    }

    override fun doTask(eventValue: Unit): LiveData<Resource<Boolean>> =
        saSettingProvider.guidAsLiveData.switchMap { guid ->
            if (guid.isEmpty()) {
                MutableLiveData(Resource.success(false))
            } else {
                // While the list is still loading, data can be null, so the Resource carries a
                // null flag with the loading status rather than false.
                gameLauncherServiceRepository.getUserScoreList(UserScoreRefreshType.LONG_TERM).asStatusLiveData()
                    .map { Resource(it.status, it.data?.isReadBadge, it.error) }
            }
        }

    override fun onRelease() {
        super.onRelease()
        saSettingProvider.unregisterSettingObserver()
    }
}
