package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

/**
 * The recommendations that the instant games list holds (GET /game/instant/list without a
 * recommendation id gives every instant game), in the server's order: one entry a
 * recommendation, its id then its title.
 */
class GetInstantGameRecommendationIdListTask(initValue: Unit? = null) :
    UseCase<Resource<List<Pair<String, String>>>, Unit>(initValue) {

    private val gameLauncherServiceRepository: GameLauncherServiceRepository by inject()

    override fun doTask(eventValue: Unit): LiveData<Resource<List<Pair<String, String>>>> =
        gameLauncherServiceRepository.getInstantGameListByRecommendationId(null, 0).asStatusLiveData()
            .map { resource ->
                val recommendations = resource.data?.instantGameList
                    ?.filter { it.recommendationId.isNotBlank() }
                    ?.distinctBy { it.recommendationId }
                    ?.map { it.recommendationId to it.recommendationTitle }
                Resource(resource.status, recommendations, resource.error)
            }
}
