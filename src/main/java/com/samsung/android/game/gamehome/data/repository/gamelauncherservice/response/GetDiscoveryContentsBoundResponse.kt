/*
 * Serves discovery contents for one favorite genre and one recently played package name. They are
 * read from local storage and fetched remotely when absent or when CacheTimeManager judges them
 * stale under the "discovery" key. The same two values select the stored record, go into the
 * remote request and are written into the response body. saveCallResult stamps the item before
 * inserting it.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkBoundResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.DiscoveryContentsResponse
import com.samsung.android.game.gamehome.utility.AppExecutors

class GetDiscoveryContentsBoundResponse(
    private val localDataSource: GameLauncherServiceLocalDataSource,
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val cacheTimeManager: CacheTimeManager,
    appExecutors: AppExecutors,
    private val favoriteGenre: String,
    private val recentPlayedPackageName: String
) : GameLauncherNetworkBoundResource<DiscoveryContentsResponse, DiscoveryContentsResponse>(appExecutors) {
    override fun loadFromDb(): LiveData<DiscoveryContentsResponse> {
        return localDataSource.getDiscoveryContents(favoriteGenre, recentPlayedPackageName)
    }

    override fun shouldFetch(data: DiscoveryContentsResponse?): Boolean {
        if (data == null) {
            return true
        }

        return cacheTimeManager.shouldFetch("discovery", data)
    }

    override fun createCall(): LiveData<ApiResponse<DiscoveryContentsResponse>> {
        return remoteDataSource.getDiscoveryContents(favoriteGenre, recentPlayedPackageName)
    }

    override fun processResponse(response: ApiSuccessResponse<DiscoveryContentsResponse>): DiscoveryContentsResponse {
        // The body is tagged with the genre and package name this request was made for. These are
        // the same values loadFromDb passes to the local source, so the stored record can be
        // matched to them.
        response.body.genre = favoriteGenre
        response.body.packageName = recentPlayedPackageName
        return response.body
    }

    override fun saveCallResult(item: DiscoveryContentsResponse) {
        // The item is stamped before the insert so that the stored item carries the timestamp
        // shouldFetch later checks.
        cacheTimeManager.setTimeStampAsNew(item)
        localDataSource.insertDiscoveryContents(item)
    }
}
