/*
 * Turns the user's game list request into a Resource2 stream on the task's liveData. The service's
 * LiveData is mapped first: a success response carries the body's game list, an error response
 * carries its error, and any other response becomes success with null data. handleGameListResult
 * then re-posts each value. An empty list becomes NoItemsException and null data becomes
 * NetworkNoDisplayDataException, so observers see success only with at least one game.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.samsung.android.game.gamehome.network.ApiErrorResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetUserGamesResponse
import com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherApiService
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus
import org.koin.core.component.inject

/**
 * [GetUserGameListTask] fetches a user game list from server
 */
class GetUserGameListTask(initValue: Unit) : UseCase<Resource2<List<GetUserGamesResponse.Game>>, Unit>(initValue) {

    private val gameLauncherRepository by inject<GameLauncherApiService>()

    override fun doTask(eventValue: Unit): LiveData<Resource2<List<GetUserGamesResponse.Game>>> {

        UseCaseRunner.observe(gameLauncherRepository.getUserGameList().map {
            when (it) {
                is ApiSuccessResponse -> Resource2.success(it.body.gameList)
                is ApiErrorResponse -> Resource2.error(it.error)
                else -> Resource2.success<List<GetUserGamesResponse.Game>>(null)
            }
        }) { response ->
            handleGameListResult(response)
        }
        // The result is returned before any value arrives; later values come through postValue
        // from the observer.
        return liveData
    }

    private fun handleGameListResult(response: Resource2<List<GetUserGamesResponse.Game>>) {
        when (response.status) {
            ResourceStatus.LOADING -> {
                liveData.postValue(Resource2.loading())
            }
            ResourceStatus.ERROR -> {
                liveData.postValue(Resource2.error(cause = response.error))
            }
            ResourceStatus.SUCCESS -> {
                // The elvis branch runs only when data is null, because postValue inside let
                // returns Unit. For example, two games post success, an empty list posts
                // NoItemsException, and null posts NetworkNoDisplayDataException.
                response.data?.let {
                    if (it.isEmpty())
                        liveData.postValue(Resource2.error(cause = NoItemsException()))
                    else
                        liveData.postValue(Resource2.success(it))
                } ?: liveData.postValue(Resource2.error(cause = NetworkNoDisplayDataException()))

            }
        }
    }

}
