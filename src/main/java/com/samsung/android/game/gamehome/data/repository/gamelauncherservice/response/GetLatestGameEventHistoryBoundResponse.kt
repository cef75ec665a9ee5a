/*
 * Serves the game event history from local storage and refreshes it from the network when the
 * cache is behind or old. The bound base class loads the cached value through loadFromDb and
 * consults shouldFetch. When a refresh is needed, it runs createCall, passes a success through
 * processResponse and stores the result through saveCallResult. latestEventTime is a time supplied
 * by the caller that the cached history must already have reached.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkBoundResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GameEventHistoryResponse
import com.samsung.android.game.gamehome.utility.AppExecutors

class GetLatestGameEventHistoryBoundResponse(
    private val localDataSource: GameLauncherServiceLocalDataSource,
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val cacheTimeManager: CacheTimeManager,
    appExecutors: AppExecutors,
    private val latestEventTime: Long
) : GameLauncherNetworkBoundResource<GameEventHistoryResponse, GameEventHistoryResponse>(appExecutors) {

    override fun shouldFetch(data: GameEventHistoryResponse?): Boolean {
        // An absent cache always leads to a request.
        if (data == null) return true
        return refreshGameEventList(data)
    }

    override fun loadFromDb(): LiveData<GameEventHistoryResponse> {
        return localDataSource.getGameEventHistory()
    }

    override fun createCall(): LiveData<ApiResponse<GameEventHistoryResponse>> {
        return remoteDataSource.getGameHistoryEvent()
    }

    override fun processResponse(response: ApiSuccessResponse<GameEventHistoryResponse>): GameEventHistoryResponse {
        return response.body
    }

    override fun saveCallResult(item: GameEventHistoryResponse) {
        cacheTimeManager.setTimeStampAsNew(item)
        localDataSource.insertGameEventHistory(item)
    }

    private fun refreshGameEventList(data: GameEventHistoryResponse): Boolean {
        // The first entry of eventList is taken as the cached event time. An empty list gives 0,
        // so any positive latestEventTime forces a fetch.
        val eventTime = data.eventList.firstOrNull()?.eventTime ?: 0L
        // Example: with latestEventTime at 1500 and a cached first event at 1200, the cache is
        // behind and a fetch is requested. With a cached first event at 1500 or later, the
        // decision passes to the age check below.
        if (latestEventTime > eventTime) {
            return true
        }
        return cacheTimeManager.shouldFetch("game_event_history", data)
    }
}
