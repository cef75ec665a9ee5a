/*
 * Serves one batch of video contents for an instant game from the local cache or the remote
 * service. Each batch is picked by game id and a next key, and both the local lookup and the
 * remote request use that same pair. The cache-time manager decides freshness under
 * "instant_video". Before the reply is stored, it is stamped with the requested game id.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkBoundResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameVideoResponse
import com.samsung.android.game.gamehome.utility.AppExecutors

class GetInstantGameVideoContentsBoundResponse(
    private val localDataSource: GameLauncherServiceLocalDataSource,
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val cacheTimeManager: CacheTimeManager,
    appExecutors: AppExecutors,
    private val gameId: String,
    private val nextKey: String
) : GameLauncherNetworkBoundResource<InstantGameVideoResponse, InstantGameVideoResponse>(appExecutors) {
    override fun loadFromDb(): LiveData<InstantGameVideoResponse> {
        // Each (gameId, nextKey) pair is read as its own cached entry.
        return localDataSource.getInstantGameVideoContents(gameId, nextKey)
    }

    override fun shouldFetch(data: InstantGameVideoResponse?): Boolean {
        return if (data == null) {
            true
        } else {
            // A present entry is refetched only when the cache-time manager says so under
            // "instant_video".
            cacheTimeManager.shouldFetch("instant_video", data)
        }
    }

    override fun createCall(): LiveData<ApiResponse<InstantGameVideoResponse>> {
        return remoteDataSource.getInstantGameVideoContents(gameId, nextKey)
    }

    override fun processResponse(response: ApiSuccessResponse<InstantGameVideoResponse>): InstantGameVideoResponse? {
        // Only the game id is written onto the body, and nextKey is left as the reply gives it.
        response.body.id = gameId
        return response.body
    }

    override fun saveCallResult(item: InstantGameVideoResponse) {
        // Marking comes before insertion, so any change it makes to the item is stored with it.
        cacheTimeManager.setTimeStampAsNew(item)
        localDataSource.insertInstantGameVideoContent(item)
    }
}
