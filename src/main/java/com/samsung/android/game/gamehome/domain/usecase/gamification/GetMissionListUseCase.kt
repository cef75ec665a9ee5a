/*
 * Produces the mission list as a flow that reloads whenever the account guid, the gamification
 * update time or a refresh trigger emits. Each reload checks the guid, then waits for the mission
 * request to finish and turns the result into the list or into an exception, which ends the flow.
 * refresh() feeds the trigger a fresh value to force a reload.
 */
package com.samsung.android.game.gamehome.domain.usecase.gamification

import androidx.lifecycle.asFlow
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.utility.model.LoadState
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class GetMissionListUseCase constructor(
    private val settingRepository: GameLauncherSettings,
    private val samsungAccountSettingProvider: SamsungAccountSettingProvider,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
) {
    // A new value here makes the combined flow load the missions again.
    private val refreshTrigger = MutableStateFlow(Any())

    fun observeMissionList(
        forceRefresh: Boolean = false,
    ) = combine(
        samsungAccountSettingProvider.guidAsLiveData.asFlow(),
        settingRepository.observeGamificationUpdateTime().asFlow(),
        refreshTrigger,
    ) { samsungAccountToken, _, _ ->
        if (samsungAccountToken.isEmpty()) {
            throw AccountSignOutStatusException()
        }

        gameLauncherServiceRepository.getMission().filter {
            it !is LoadState.Loading
        }.map {
            // A failure throws its own exception.
            if (it is LoadState.Error) throw it.exception

            val data = (it as LoadState.Success).data
            if (data != null){
                if (data.missionList.isEmpty()) throw (NoItemsException())

                data.missionList
            } else {
                throw (NetworkNoDisplayDataException())
            }
        }.first()
    }

    suspend fun refresh() {
        refreshTrigger.emit(Any())
    }

}
