package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.domain.data.GamificationSummary
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.Resource2.ResourceFactory
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus
import org.koin.core.component.inject

/**
 * Loads the gamification summary again whenever the gamification update time changes. The Boolean
 * parameter (default false) is the event that starts the task.
 */
class GetGamificationSummaryTask(defaultParam: Boolean = false) :
    UseCase<Resource2<GamificationSummary>, Boolean>(defaultParam) {

    private val repository: GameLauncherServiceRepository by inject()

    private val settings: GameLauncherSettings by inject()

    /**
     * This is paired with unregisterSettingObserver() in onRelease, so settings stay observed for this
     * task's whole lifetime.
     */
    init {
        settings.registerSettingObserver()
    }

    override fun doTask(eventValue: Boolean): LiveData<Resource2<GamificationSummary>> {
        // Loads the summary again whenever the trigger emits
        return createSwitchMap(settings.observeGamificationUpdateTime()) { _: Long, _: Boolean ->
            UseCaseRunner.observe(repository.getSummary().asResourceLiveData()) {
                when (it.status) {
                    ResourceStatus.LOADING -> {
                        liveData.postValue(ResourceFactory.loading())
                    }
                    ResourceStatus.SUCCESS -> {
                        val data = it.data
                        // A success without a body is reported as an error, so observers never
                        // receive a success with no summary.
                        if (data == null) {
                            liveData.postValue(ResourceFactory.error(NetworkNoDisplayDataException()))
                        } else {
                            liveData.postValue(
                                ResourceFactory.success(
                                    GamificationSummary(
                                        data.eggReadyCount,
                                        data.missionCompletedCount,
                                        data.missionInProgressCount,
                                        data.tutorialFinished
                                    )
                                )
                            )
                        }
                    }
                    ResourceStatus.ERROR -> {
                        liveData.postValue(ResourceFactory.error(it.error))
                    }
                }
            }
        }
    }

    /**
     * The observer is unregistered after the base cleanup, balancing the registration made at
     * construction.
     */
    override fun onRelease() {
        super.onRelease()
        settings.unregisterSettingObserver()
    }
}
