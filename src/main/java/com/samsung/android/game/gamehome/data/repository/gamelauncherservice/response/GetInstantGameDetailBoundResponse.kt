/*
 * Serves the detail of one instant game, keyed by game id, from the local cache or the remote
 * service. A missing cached detail always leads to a fetch, and a present one is judged by the
 * cache-time manager under "instant_detail". The detail taken from a successful reply is marked
 * new and then inserted locally.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkBoundResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameDetail
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameDetailResponse
import com.samsung.android.game.gamehome.utility.AppExecutors

class GetInstantGameDetailBoundResponse(
    private val localDataSource: GameLauncherServiceLocalDataSource,
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val cacheTimeManager: CacheTimeManager,
    appExecutors: AppExecutors,
    private val gameId: String
) : GameLauncherNetworkBoundResource<InstantGameDetail, InstantGameDetailResponse>(appExecutors) {
    override fun loadFromDb(): LiveData<InstantGameDetail> {
        return localDataSource.getInstantGameDetail(gameId)
    }

    override fun shouldFetch(data: InstantGameDetail?): Boolean {
        // No cached detail for this id, so a fetch is the only way to get one.
        return if (data == null) {
            true
        } else {
            // The key "instant_detail" selects which cache-time rule the manager applies to this
            // entry.
            cacheTimeManager.shouldFetch("instant_detail", data)
        }
    }

    override fun createCall(): LiveData<ApiResponse<InstantGameDetailResponse>> {
        return remoteDataSource.getInstantGameDetail(gameId)
    }

    override fun processResponse(response: ApiSuccessResponse<InstantGameDetailResponse>): InstantGameDetail? {
        // The reply's detail is passed on unchanged and may be null.
        return response.body.detail
    }

    override fun saveCallResult(item: InstantGameDetail) {
        // Marking comes before insertion, so any change it makes to the item is stored with it.
        cacheTimeManager.setTimeStampAsNew(item)
        localDataSource.insertInstantGameDetail(item)
    }
}
