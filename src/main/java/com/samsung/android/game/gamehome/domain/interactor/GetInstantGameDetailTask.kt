package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameDetail
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

/**
 * The detail of one instant game (GET /game/instant/{id}/detail), handed on as the load goes:
 * loading, then the detail or the error of the request.
 */
class GetInstantGameDetailTask(contentId: String? = null) : UseCase<Resource<InstantGameDetail>, String>(contentId) {

    private val gameLauncherServiceRepository by inject<GameLauncherServiceRepository>()

    override fun doTask(eventValue: String): LiveData<Resource<InstantGameDetail>> {
        UseCaseRunner.run(gameLauncherServiceRepository.getInstantGameDetailInfo(eventValue).asStatusLiveData()) {
            liveData.value = Resource(it.status, it.data, it.error)
        }
        return liveData
    }
}
