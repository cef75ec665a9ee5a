/*
 * Serves the list of instant game tags from the local cache or the remote service. The list takes
 * no key, so a single cached response covers every request. A missing list always leads to a
 * fetch, and a present one is judged by the cache-time manager under "instant_tag". A successful
 * reply is stored as it arrives, after being marked new.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkBoundResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameTagListResponse
import com.samsung.android.game.gamehome.utility.AppExecutors

class GetInstantGameTagListBoundResponse(
    private val localDataSource: GameLauncherServiceLocalDataSource,
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val cacheTimeManager: CacheTimeManager,
    appExecutors: AppExecutors
) : GameLauncherNetworkBoundResource<InstantGameTagListResponse, InstantGameTagListResponse>(appExecutors) {
    override fun shouldFetch(data: InstantGameTagListResponse?): Boolean {
        return if (data == null) {
            true
        } else {
            cacheTimeManager.shouldFetch("instant_tag", data)
        }
    }

    override fun loadFromDb(): LiveData<InstantGameTagListResponse> {
        // No parameters are passed, so every instance reads and replaces the same cached tag list.
        return localDataSource.getInstantGameTagListResponse()
    }

    override fun createCall(): LiveData<ApiResponse<InstantGameTagListResponse>> {
        return remoteDataSource.getInstantGameTagList()
    }

    override fun processResponse(response: ApiSuccessResponse<InstantGameTagListResponse>): InstantGameTagListResponse? {
        // The body is returned unchanged, since the cache stores the response type itself.
        return response.body
    }

    override fun saveCallResult(item: InstantGameTagListResponse) {
        // Marking comes before insertion, so any change it makes to the item is stored with it.
        cacheTimeManager.setTimeStampAsNew(item)
        localDataSource.insertInstantGameTagListResponse(item)
    }
}
