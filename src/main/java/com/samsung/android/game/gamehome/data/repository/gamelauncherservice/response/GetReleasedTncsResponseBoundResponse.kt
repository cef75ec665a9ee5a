/*
 * Provides the hooks of a GameLauncherNetworkBoundResource for the ReleasedTncsResponse. The
 * cached copy comes from the local data source and the network call from the remote data source.
 * CacheTimeManager, under the "basic" key, judges whether the cached copy needs a refetch. A
 * successful body is passed through unchanged, then time-stamped and inserted locally. The base
 * class, built with the AppExecutors, decides when each hook is invoked.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkBoundResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedTncsResponse
import com.samsung.android.game.gamehome.utility.AppExecutors

class GetReleasedTncsResponseBoundResponse(
    private val localDataSource: GameLauncherServiceLocalDataSource,
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val cacheTimeManager: CacheTimeManager,
    appExecutors: AppExecutors
) : GameLauncherNetworkBoundResource<ReleasedTncsResponse, ReleasedTncsResponse>(
    appExecutors
) {

    override fun loadFromDb(): LiveData<ReleasedTncsResponse> {
        return localDataSource.getReleasedTnCsResponse()
    }

    override fun shouldFetch(data: ReleasedTncsResponse?): Boolean {
        // A missing cached copy always triggers a fetch; only a present copy is handed to
        // CacheTimeManager, which decides from it and the "basic" key.
        return (data == null) || cacheTimeManager.shouldFetch("basic", data)
    }

    override fun createCall(): LiveData<ApiResponse<ReleasedTncsResponse>> {
        return remoteDataSource.getReleasedTncsResponse()
    }

    override fun processResponse(response: ApiSuccessResponse<ReleasedTncsResponse>): ReleasedTncsResponse {
        return response.body
    }

    override fun saveCallResult(item: ReleasedTncsResponse) {
        // The item is marked as new before it is inserted, so the stored copy is the stamped one
        // later judged by shouldFetch.
        cacheTimeManager.setTimeStampAsNew(item)
        localDataSource.insertReleaseTnCsResponse(item)
    }
}
