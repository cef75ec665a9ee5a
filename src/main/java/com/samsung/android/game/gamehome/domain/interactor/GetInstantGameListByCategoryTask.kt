/*
 * Maps the repository's status LiveData instead of using the inherited liveData, so status and
 * error pass through unchanged and only the data is wrapped in Result.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGame
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

/**
 * The first page of the instant games of a category, a recommendation id such as
 * "RCU_GTG_PSNL_GAME" (GET /game/instant/list).
 */
class GetInstantGameListByCategoryTask(category: String? = null) :
    UseCase<Resource<GetInstantGameListByCategoryTask.Result>, String>(category) {

    private val gameLauncherServiceRepository: GameLauncherServiceRepository by inject()

    /**
     * Null data gives a null Result; data without a list gives Result(null).
     */
    data class Result(val instantGameList: List<InstantGame>?)

    /**
     * Page 0 is requested. The map step runs on each emission of the source while the returned
     * LiveData is observed.
     */
    override fun doTask(eventValue: String): LiveData<Resource<Result>> =
        gameLauncherServiceRepository.getInstantGameListByRecommendationId(eventValue, 0).asStatusLiveData()
            .map { Resource(it.status, it.data?.let { response -> Result(response.instantGameList) }, it.error) }
}
