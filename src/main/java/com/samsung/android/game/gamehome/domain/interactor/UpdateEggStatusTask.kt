package com.samsung.android.game.gamehome.domain.interactor

import org.koin.core.component.inject
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.UpdateEggResponse
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus

/**
 * Task for updating the server with the current status of an egg.
 * Sends the specified egg status to the backend.
 */
class UpdateEggStatusTask(eventParam: EventParam) :
    UseCase<Resource2<UpdateEggResponse>, UpdateEggStatusTask.EventParam>(eventParam) {

    // Lazy initialization of the GameLauncherService repository
    @Suppress("DEPRECATION")
    private val gameLauncherService: Lazy<GameLauncherServiceRepository> = inject()

    // Lazy initialization of GameLauncherSettings for storing egg update timestamp
    @Suppress("DEPRECATION")
    private val gameLauncherSettings: Lazy<GameLauncherSettings> = inject()

    private val getGameLauncherService get() = gameLauncherService.value
    private val getGameLauncherSettings get() = gameLauncherSettings.value

    /**
     * Executes the task by sending the egg status update to the server.
     *
     * @param eventValue The event parameters containing egg ID and status.
     * @return LiveData containing the update result.
     */
    override fun doTask(eventValue: EventParam): LiveData<Resource2<UpdateEggResponse>> {
        // The egg ID and status go to the server unchanged; nothing here checks them.
        UseCaseRunner.observe(getGameLauncherService.updateEgg(eventValue.eggId, eventValue.status).asResourceLiveData()) { res ->
            when (res.status) {
                ResourceStatus.LOADING -> {
                    postResult(Resource2.loading())
                }

                ResourceStatus.ERROR -> {
                    // On failure the last egg update time is left unchanged.
                    postResult(Resource2.error(res.error))
                }

                // The time is the device clock at the moment the response arrives, written before
                // success is posted.
                ResourceStatus.SUCCESS -> {
                    // Update last egg update time on success
                    getGameLauncherSettings.setGamificationUpdateTime(System.currentTimeMillis())
                    // The response data is passed on as is, even when it is null.
                    postResult(Resource2.success(res.data))
                }
            }
        }

        return liveData
    }

    /**
     * Parameter data class used to represent egg event status.
     *
     * @property eggId The ID of the egg to update.
     * @property status The status of the egg event.
     */
    data class EventParam(
        val eggId: String,
        val status: String,
    )
}
