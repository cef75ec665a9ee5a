/*
 * Switch-maps the account guid LiveData, so each guid change drops the previous score request and
 * makes a new one. The settings observer is registered in init and unregistered in onRelease, so
 * the account is watched for the whole life of the task, even before doTask runs.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.type.UserScoreRefreshType
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserScoresResponse
import com.samsung.android.game.gamehome.utility.resource.AccountErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

/**
 * The signed-in user's instant-game scores as the server lists them (the records screen's detail: SHORT_TERM), followed
 * while the task lives and asked again when the account changes. Signed out: SIGN_OUT_STATUS.
 */
open class GetUserScoreListTask(
    initValue: Unit? = null,
    private val refreshType: String = UserScoreRefreshType.SHORT_TERM
) : UseCase<Resource<List<UserScoresResponse.Score>>, Unit>(initValue) {

    private val saSettingProvider: SamsungAccountSettingProvider by inject()
    private val gameLauncherServiceRepository: GameLauncherServiceRepository by inject()

    /**
     * Registered at construction; onRelease must run to balance it.
     */
    init {
        saSettingProvider.registerSettingObserver()
    }

    /**
     * An empty guid means signed out.
     */
    override fun doTask(eventValue: Unit): LiveData<Resource<List<UserScoresResponse.Score>>> =
        saSettingProvider.guidAsLiveData.switchMap { guid ->
            if (guid.isEmpty()) {
                // A fixed error LiveData; no request is made for a signed-out account.
                MutableLiveData(Resource.error(AccountErrorType.SIGN_OUT_STATUS))
            } else {
                // refreshType comes from the constructor. Status and error pass through unchanged,
                // and the data is cut down to scoreList.
                gameLauncherServiceRepository.getUserScoreList(refreshType).asStatusLiveData()
                    .map { Resource(it.status, it.data?.scoreList, it.error) }
            }
        }

    override fun onRelease() {
        super.onRelease()
        // Unregistered after the base release, pairing with the registration in init.
        saSettingProvider.unregisterSettingObserver()
    }
}
