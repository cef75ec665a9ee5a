/*
 * Sends a list of mission keys to the game launcher repository to mark them done, and publishes
 * the outcome as Resource2 states on the use case's LiveData. doTask first checks for an access
 * token and, if it is empty, posts a sign-out error without calling the repository. Otherwise each
 * repository emission passes through handleMissionListResult, which turns a missing or empty
 * success payload into an error and records the completion time only when at least one key
 * succeeded.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.account.setting.AccountSettings
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.DoneClientMissionListResponse
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus
import org.koin.core.component.inject

class DoneClientMissionListTask(missionKeyList: List<String>) :
    UseCase<Resource2<List<String>>, List<String>>(missionKeyList) {

    private val gameLauncherRepository by inject<GameLauncherServiceRepository>()
    private val accountSetting by inject<AccountSettings>()
    private val gameLauncherSettings by inject<GameLauncherSettings>()

    /**
     * Processes the network result of completing mission list from the repository.
     *
     * This method converts the raw [Resource2] from the network/repository layer into
     * the task's own result states and stores the completion time on success.
     *
     * @param resource The raw resource containing [DoneClientMissionListResponse] from the server.
     */
    private fun handleMissionListResult(resource: Resource2<*>) {
        when (resource.status) {
            ResourceStatus.LOADING -> {
                setResult(Resource2.loading())
            }

            ResourceStatus.ERROR -> {
                setResult(Resource2.error(resource.exception))
            }

            ResourceStatus.SUCCESS -> {
                // Success with null data is reported as NetworkNoDisplayDataException rather than
                // as a success.
                val response = resource.data as DoneClientMissionListResponse?
                if (response == null) {
                    setResult(Resource2.error(NetworkNoDisplayDataException()))
                    return
                }

                val missionKeyList = response.succeededMissionKeyList
                // A success whose succeeded-key list is empty, such as the server accepting none
                // of three requested keys, becomes NoItemsException, and lastDoneMissionTime stays
                // unchanged.
                if (missionKeyList.isEmpty()) {
                    setResult(Resource2.error(NoItemsException()))
                    return
                }
                gameLauncherSettings.lastDoneMissionTime = System.currentTimeMillis()
                // The published keys are the server's succeeded keys, which may be fewer than the
                // keys that were sent.
                setResult(Resource2.success(data = missionKeyList))
            }

            else -> {}
        }
    }

    override fun doTask(eventValue: List<String>): LiveData<Resource2<List<String>>> {
        // An empty token returns the same liveData at once and never starts the request.
        if (accountSetting.accessToken.isEmpty()) {
            liveData.postValue(Resource2.error(AccountSignOutStatusException()))
            return liveData
        }
        // Every emission, LOADING included, is mapped through the handler.
        UseCaseRunner.observe(gameLauncherRepository.completeMission(eventValue)) { result ->
            handleMissionListResult(result)
        }
        return liveData
    }
}
