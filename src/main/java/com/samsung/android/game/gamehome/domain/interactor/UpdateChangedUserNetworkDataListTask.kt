package com.samsung.android.game.gamehome.domain.interactor

import org.koin.core.component.inject
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus

/**
 * Task for fetching the latest user change data from the backend.
 * The event update time from the response is stored locally and events are
 * marked as updated when the server's time is newer.
 */
class UpdateChangedUserNetworkDataListTask(initValue: Unit) :
    UseCase<Resource2<Unit>, Unit>(initValue) {
    /**
     * Lazy initialization of the GameLauncherServiceRepository to handle backend communication.
     */
    @Suppress("DEPRECATION")
    private val gameLauncherService: Lazy<GameLauncherServiceRepository> = inject()

    /**
     * Lazy initialization of GameLauncherSettings to track last update timestamps.
     */
    @Suppress("DEPRECATION")
    private val gameLauncherSettings: Lazy<GameLauncherSettings> = inject()

    private val getGameLauncherService get() = gameLauncherService.value
    private val getGameLauncherSettings get() = gameLauncherSettings.value

    /**
     * Executes the use case by querying the service for user change update timestamps.
     *
     * @param eventValue Unused input value for this use case.
     * @return LiveData containing either loading, success, or error state.
     */
    override fun doTask(eventValue: Unit): LiveData<Resource2<Unit>> {
        UseCaseRunner.observe(getGameLauncherService.getUserChange().asResourceLiveData()) { res ->
            when (res.status) {
                ResourceStatus.LOADING -> {
                    postResult(Resource2.loading())
                }

                ResourceStatus.ERROR -> {
                    postResult(Resource2.error(res.error))
                }

                ResourceStatus.SUCCESS -> {
                    // Both a missing body and a missing time count as no event time.
                    val hasEventTime = res.data?.eventLatestUpdateTime != null
                    if (hasEventTime) {
                        val serverEventRefTime = res.data?.eventLatestUpdateTime!!
                        val localEventRefTime = getGameLauncherSettings.getEventHistoryUpdateTime()

                        // If the server's event update time is newer than the local one,
                        // mark events as updated and store the new time.
                        if (serverEventRefTime > localEventRefTime) {
                            // This task only sets the flag to true; nothing here clears it.
                            getGameLauncherSettings.setEventHistoryNewBadge(true)

                            getGameLauncherSettings.setEventHistoryUpdateTime(serverEventRefTime)
                        }
                        // Success is posted whether or not the server time was newer.
                        postResult(Resource2.success(Unit))
                    } else {
                        // Exceptional case
                        postResult(Resource2.error(NetworkNoDisplayDataException()))
                    }
                }
            }
        }

        return liveData
    }
}
