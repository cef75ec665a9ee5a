/*
 * Keeps a locally stored ReleasedPpsResponse in step with the server through
 * GameLauncherNetworkBoundResource. The stored copy is read from the local source. A remote fetch
 * is requested when none exists or CacheTimeManager deems it stale under the "basic" key. The
 * fetched body is stored unchanged after it gets a new timestamp. Neither the local lookup nor the
 * remote request takes any parameter.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkBoundResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedPpsResponse
import com.samsung.android.game.gamehome.utility.AppExecutors

class GetReleasedPpsResponseBoundResponse(
    private val localDataSource: GameLauncherServiceLocalDataSource,
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val cacheTimeManager: CacheTimeManager,
    appExecutors: AppExecutors
) : GameLauncherNetworkBoundResource<ReleasedPpsResponse, ReleasedPpsResponse>(appExecutors) {

    override fun loadFromDb(): LiveData<ReleasedPpsResponse> {
        return localDataSource.getReleasedPpsResponse()
    }

    override fun shouldFetch(data: ReleasedPpsResponse?): Boolean {
        return when (data) {
            null -> true
            else -> {
                // A non-null stored copy is refetched only when the "basic" staleness check says
                // so.
                cacheTimeManager.shouldFetch("basic", data)
            }
        }
    }

    override fun createCall(): LiveData<ApiResponse<ReleasedPpsResponse>> {
        return remoteDataSource.getReleasedPps()
    }

    override fun processResponse(response: ApiSuccessResponse<ReleasedPpsResponse>): ReleasedPpsResponse {
        // No field is adjusted, so the stored copy is exactly what the server returned.
        return response.body
    }

    override fun saveCallResult(item: ReleasedPpsResponse) {
        // Stamping comes before the insert, so the saved copy carries its new timestamp.
        cacheTimeManager.setTimeStampAsNew(item)
        localDataSource.insertReleasePpsResponse(item)
    }
}
