/*
 * Sends a progress update for one mission to the game launcher service and exposes the result as a
 * LiveData holding the egg from the response. The caller builds the task with an EventParam.
 * doTask first checks for a stored access token, and only when one exists does it call the
 * repository and map each status the repository emits onto the task's own LiveData. On success it
 * also records the current time as the gamification update time before posting the egg.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.account.setting.AccountSettings
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Egg
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.UpdateMissionResponse
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus
import org.koin.core.component.inject

class UpdateMissionTask(eventParam: EventParam) :
    UseCase<Resource2<Egg?>, UpdateMissionTask.EventParam>(eventParam) {

    /**
     * These values go unchanged to the repository's updateMission in the order declared: id,
     * status type, managed-by type, current progress and goal.
     */
    data class EventParam(
        val id: String,
        val missionStatusType: String,
        val missionManagedByType: String,
        val currentProgress: Int,
        val goal: Int
    )

    private val accountSettings: AccountSettings by inject()
    private val gameLauncherRepository: GameLauncherServiceRepository by inject()
    private val gameLauncherSettings: GameLauncherSettings by inject()

    override fun doTask(eventValue: EventParam): LiveData<Resource2<Egg?>> {
        /**
         * An empty token means the user is signed out, so the task fails with
         * AccountSignOutStatusException and makes no network call.
         */
        if(accountSettings.getAccessToken().isEmpty()){
            setResult(Resource2.error(AccountSignOutStatusException()))
        } else {
            UseCaseRunner.observeSource(
                gameLauncherRepository.updateMission(
                    eventValue.id,
                    eventValue.missionStatusType,
                    eventValue.missionManagedByType,
                    eventValue.currentProgress,
                    eventValue.goal
                ).asResourceLiveData()
            ) {
                when (it.status) {
                    ResourceStatus.LOADING -> liveData.postValue(Resource2.loading())
                    ResourceStatus.ERROR -> liveData.postValue(Resource2.error(it.error))
                    ResourceStatus.SUCCESS -> {
                        // The timestamp is stored before the egg is posted, so any observer
                        // reacting to success already has the new update time.
                        gameLauncherSettings.setGamificationUpdateTime(System.currentTimeMillis())

                        // A null response, or a response without an egg, still gives a success
                        // whose data is null.
                        val data = (it.data as UpdateMissionResponse?)?.egg
                        liveData.postValue(Resource2.success(data))
                    }
                    else -> {}
                }
            }
        }
        /**
         * This returns at once. Results reach this LiveData later, through setResult or
         * postValue.
         */
        return liveData
    }
}
